package com.obbevel.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obbevel.common.ResourceIds;
import com.obbevel.common.highscore.OnlineRecord;
import com.obbevel.common.storage.GamePreferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The reminder alarm: its services look up the player's rank at the score server and post it. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("obbevel.server", "http://127.0.0.1:" + server.getAddress().getPort());
        GamePreferences preferences = new GamePreferences(app, "hexabox");
        preferences.setTotalSavedScore(100);
        preferences.setSavedPosition(1);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.setProperty("obbevel.server", "http://127.0.0.1:9");
    }

    @Test
    public void alarmPostsTheRankFromTheScoreServer() throws Exception {
        // The score column stores the player's total score under "total", beside two better ones.
        new OnlineRecord("hexabox", "total", "other1", "Bob", 5000, null).storeRecord();
        new OnlineRecord("hexabox", "total", "other2", "Cy", 3000, null).storeRecord();
        new OnlineRecord("hexabox", "total", new GamePreferences(app, "hexabox").getDeviceId(), "Ann", 100, null).storeRecord();
        Intent started = fireAlarm();
        NotificationService service = Robolectric.buildService(NotificationService.class, started).create().get();
        runWork(() -> service.onHandleIntent(started));
        // Two better records: place 3, two places down from the saved place 1.
        assertEquals(app.getString(ResourceIds.push_record_text, "3 (-2)"), postedText());
    }

    @Test
    public void failedLookUpPostsThePlainTextAndArmsTheNextAlarm() throws Exception {
        server.stop(0);
        Intent work = fireAlarm();
        MyJobIntentService service = Robolectric.buildService(MyJobIntentService.class).create().get();
        runWork(() -> service.onHandleWork(work));
        assertEquals(app.getString(ResourceIds.push_text), postedText());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent next = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), next.getComponent().getClassName());
        assertEquals("hexabox", next.getStringExtra("gamename"));
    }

    /** Fires the reminder alarm; returns the start of the service it hands on to. */
    private Intent fireAlarm() {
        Intent alarm = new Intent(app, AlarmReceiver.class);
        alarm.putExtra("gamename", "hexabox");
        alarm.putExtra("classname", Activity.class.getName());
        new AlarmReceiver().onReceive(app, alarm);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Runs the work on a worker thread, as the service does, until it returns (at most 5 s). */
    private static void runWork(Runnable work) throws InterruptedException {
        Thread worker = new Thread(work);
        worker.start();
        for (int i = 0; i < 250 && worker.isAlive(); i++) {
            worker.join(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the notification that the work posted before it returned. */
    private String postedText() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }
}
