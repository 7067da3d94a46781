/*
 * Click listener for quitting: it logs a Quit event and a Session Stop from the menu, releases the
 * music player, and finishes the activity 50 ms later through FinishActivityRunnable.
 */
package com.obbevel.common;

import android.os.Handler;
import android.view.View;

import com.obbevel.common.sound.MusicPlayer;
import com.obbevel.common.tracking.Tracker;

class QuitClickListener implements View.OnClickListener {

    final ObbevelActivity activity;

    QuitClickListener(ObbevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Tracker.getInstance().trackEvent("Quit");
        Tracker.getInstance().track("Session", "Stop", "menu", 0L);

        MusicPlayer.getInstance().release();
        new Handler().postDelayed(new FinishActivityRunnable(this), 50);
    }

}
