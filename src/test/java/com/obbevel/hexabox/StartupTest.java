/*
 * Tests what a launch of HexaBox sets going, on the start that StartedHexaBox shares. Firing the
 * reminder alarm is followed through its service to the posted notification. A crash passed to the
 * default handler is offered as a mail at the next launch. An update is offered at one launch and
 * not again at the next. putBack restores the static state these tests change, so later tests
 * start from their defaults.
 */
package com.obbevel.hexabox;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.obbevel.common.Ids;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.ResourceIds;
import com.obbevel.common.highscore.OnlineRecord;
import com.obbevel.notification.NotificationService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.UpdateHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the start sets going: the reminder alarm, the offer of crash reports, the update offer.
 */
public class StartupTest extends StartedHexaBox {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read when the test instance is built, before the launch in start() runs, so putBack can
     * restore the default handler that the whole JVM shares.
     */
    final Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void putBack() {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        UpdateHandler.latestVersion = 0;
        // The update dialog keeps the help of a first start away; the next tests start anew.
        ObbevelActivity.fullscreenEnabled = false;
    }

    /** Fires the armed reminder alarm, runs the service it starts and returns the notification. */
    Notification remind() throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Sending the alarm's PendingIntent delivers its broadcast; idle(0) lets the main looper
        // run the receiver.
        shadowOf(alarms).peekNextScheduledAlarm().operation.send();
        idle(0);
        Intent started;
        // Other services may have been started as well, so this skips them until it finds one for
        // NotificationService; an intent without a component counts as no match.
        do started = shadowOf(app).getNextStartedService();
        while (!NotificationService.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName()));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cleared so that get(0) below returns the notification of this run and not one left from
        // an earlier remind().
        manager.cancelAll();
        // The posting may come after startCommand returns, hence the polling with until() below.
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        until(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void reminderShowsTheRankAndOpensHexaBox() throws Exception {
        // One better total (500) and one worse (300) around the player's 400 give place 2, the
        // text the second reminder must show.
        new OnlineRecord("hexabox", "total", "other1", "Ann", 500, null).storeRecord();
        new OnlineRecord("hexabox", "total", "other2", "Bob", 300, null).storeRecord();
        box.preferences.setTotalSavedScore(400);
        // The first reminder has no earlier place to compare with; the next one (the job arms the
        // same alarm again) shows the place.
        assertEquals(app.getString(ResourceIds.push_text), remind().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Notification reminder = remind();
        assertEquals(app.getString(ResourceIds.push_record_text, "2"), reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        reminder.contentIntent.send();
        assertEquals(HexaBox.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCrashIsOfferedAtTheNextStartAndSent() {
        // The no-op is the default before launching; the call two lines down goes to whatever
        // handler launch() leaves as the default.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> { });
        launch();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("board lost"));
        // The second launch finds the stored crash and shows the offer dialog checked below.
        launch();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // The started activity holds the mail in EXTRA_INTENT, as a chooser does.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("board lost"));
        // After the offer is taken, no .stacktrace file is left in the files directory.
        assertEquals(0, box.getFilesDir().list((dir, name) -> name.endsWith(".stacktrace")).length);
    }

    /** The update offers shown so far; the last one is kept in offer. */
    int updateOffers() {
        // ShadowDialog keeps the dialogs of all launches in this test, so the count covers every
        // launch so far, not only the last one.
        int offers = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = (TextView) dialog.findViewById(Ids.error_title);
            if (title != null && title.getText().toString().equals(app.getString(ResourceIds.update_title))) {
                offers++;
                offer = dialog;
            }
        }
        return offers;
    }

    Dialog offer;

    @Test
    public void anUpdateIsOfferedOnceWhenTheServerHasOne() throws Exception {
        // The first start's check finds no update.
        for (int i = 0; i < 25; i++) {
            // The check answers from a server thread; 25 rounds of 20 ms give it about half a
            // second to answer and post before the count.
            Thread.sleep(20);
            idle(0);
        }
        assertEquals(0, updateOffers());
        UpdateHandler.latestVersion = 5000;
        launch();
        until(() -> updateOffers() > 0);
        assertEquals(1, updateOffers());
        // A third launch must leave the count at 1, so the same update is not offered twice.
        launch();
        assertEquals(1, updateOffers());
        // The offer's close control opens the store page of the package.
        offer.findViewById(Ids.error_close).performClick();
        assertEquals("market://details?id=com.obbevel.hexabox", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
