package com.obbevel.common;

import android.view.MotionEvent;
import android.view.View;

/**
 * The press animation of animateButton: the view shrinks while touched and comes back on release.
 * It never consumes the touch, so the click still reaches the view.
 */
class ButtonPressListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
        }
        return false;
    }
}
