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
            hexaBox.loadNextLevel(false);
        }
        hexaBox.refreshStats();
        // Help shows once, on the first start, while fullscreenEnabled is false. The prompt flag
        // is set before it shows.
        if (!hexaBox.preferences.isPromptShown() && !ObbevelActivity.fullscreenEnabled) {
            hexaBox.preferences.setPromptShown(true);
            hexaBox.showHelp();
        }
    }
}
