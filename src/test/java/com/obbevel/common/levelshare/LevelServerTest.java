package com.obbevel.common.levelshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obbevel.common.storage.GamePreferences;
import com.obbevel.hexabox.data.GameDataProvider;
import com.obbevel.hexabox.difficulty.LevelFactory;
import com.obbevel.hexabox.difficulty.LevelGenerator;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Level sharing against the stand-in level server, through the threads that LevelShare starts. */
@RunWith(RobolectricTestRunner.class)
public class LevelServerTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("obbevel.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.setProperty("obbevel.server", "http://127.0.0.1:9");
    }

    @Test
    public void sharedLevelComesBackEqualByItsCode() throws Exception {
        GamePreferences preferences = new GamePreferences(RuntimeEnvironment.getApplication(), "hexabox");
        GameDataProvider.initInstance(preferences, RuntimeEnvironment.getApplication());
        String level = LevelFactory.serializeLevel(LevelGenerator.generate());
        Message[] reply = new Message[1];
        new LevelShareThread(handler(reply), "hexabox", preferences.getDeviceId(), level).start();
        String code = "" + await(reply).obj;
        new LevelFetchThread(handler(reply), "hexabox", preferences.getDeviceId(), code).start();
        String fetched = "" + await(reply).obj;
        assertEquals(level, fetched);
        assertEquals(level, LevelFactory.serializeLevel(LevelFactory.deserializeLevel(fetched)));
    }

    @Test
    public void unknownCodeReportsFailure() throws Exception {
        Message[] reply = new Message[1];
        new LevelFetchThread(handler(reply), "hexabox", "device", "999999").start();
        assertNull(await(reply).obj);
    }

    private static Handler handler(Message[] reply) {
        reply[0] = null;
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = Message.obtain(msg);
            }
        };
    }

    private static Message await(Message[] reply) throws InterruptedException {
        for (int i = 0; i < 250 && reply[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }
}
