package com.obbevel.hexabox;

import android.widget.LinearLayout;

import com.obbevel.common.ObbevelActivity;

class RemoveViewRunnable implements Runnable {


    final HexaBox hexaBox;
    final LinearLayout business;
    final LinearLayout layout;

    RemoveViewRunnable(HexaBox hexaBox, LinearLayout backgroundLayout, LinearLayout business) {
        this.hexaBox = hexaBox;
        this.layout = backgroundLayout;
        this.business = business;
    }

    @Override
    public void run() {
        layout.removeView(business);
        // A handled deep link replaces the normal level reload.
        if (!hexaBox.handleDeepLink(hexaBox.getIntent(), true)) {
            hexaBox.reloadLevel(false);
        }
        hexaBox.refreshStats();
        // Help shows only for users who are not ad-free while fullscreenEnabled is false. The
        // prompt flag is set before it shows.
        if (!hexaBox.prefs.isAdFree() && !ObbevelActivity.fullscreenEnabled) {
            hexaBox.prefs.setPromptShown(true);
            hexaBox.showHelp();
        }
    }
}
