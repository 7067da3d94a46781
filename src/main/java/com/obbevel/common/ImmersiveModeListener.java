/*
 * Listener tied to one activity and its decor view. All its work happens in the visibility
 * callback, which looks only at the fullscreen bit.
 */
package com.obbevel.common;

import android.view.View;

/**
 * Re-applies the immersive system UI flags whenever the system UI
 * leaves fullscreen.
 */
class ImmersiveModeListener implements View.OnSystemUiVisibilityChangeListener {

    final ObbevelActivity activity;
    final View decorView;

    ImmersiveModeListener(ObbevelActivity activity, View decorView) {
        this.activity = activity;
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A clear fullscreen bit means the system bars were shown. Setting the immersive flags
        // again hides them, and nothing is done while the bit stays set.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.setSystemUiVisibility(ObbevelActivity.IMMERSIVE_FLAGS);
        }
    }
}
