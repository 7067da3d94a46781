package com.obbevel.hexabox;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obbevel.hexabox.difficulty.PlacedPiece;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HexaBox as the launcher starts it, on a phone-sized screen, with the stand-in server: the start
 * that the HexaBox tests share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public abstract class StartedHexaBox {

    HttpServer server;
    String serverSetting;
    ActivityController<HexaBox> controller;
    HexaBox box;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        serverSetting = System.setProperty("obbevel.server", "http://127.0.0.1:" + server.getAddress().getPort());
        box = launch();
    }

    @After
    public void stop() {
        server.stop(0);
        if (serverSetting == null) System.clearProperty("obbevel.server");
        else System.setProperty("obbevel.server", serverSetting);
    }

    protected HexaBox launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        controller = Robolectric.buildActivity(HexaBox.class, launcher).setup();
        // The splash ends after 1500 ms, then the level is built.
        idle(2000);
        return controller.get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Places a figure of the hand that matches the solution's placement on its cells. */
    void place(PlacedPiece placement) {
        int slot = 0;
        while (!box.figureSlots.get(slot).sameAs(placement.getPiece()) || !box.handFigures.contains(box.figureSlots.get(slot))) slot++;
        box.selectedCells.addAll(HexaBoxTest.cells(placement));
        box.placeFigure(box.figureViews.get(slot), box.figureSlots.get(slot), false, 0, 0);
    }

    /** Places the level's solution and lets the next level start. */
    void solve() {
        for (PlacedPiece placement : new ArrayList<PlacedPiece>(box.level.getPlacements())) place(placement);
        idle(3000);
    }

    /** The text of the result popup that shows last. */
    static String solvedText() {
        return ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getText().toString().trim();
    }

    /** Lets the server threads and the main looper run until done holds (at most 10 s). */
    static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(done.call());
    }
}
