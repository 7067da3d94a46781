package com.obbevel.hexabox;

import android.widget.LinearLayout;

import com.obbevel.common.ObbevelActivity;

class RemoveViewRunnable implements Runnable {


    final HexaBox hexaBox;
    final LinearLayout splashLayout;
    final LinearLayout layout;

    RemoveViewRunnable(HexaBox hexaBox, LinearLayout backgroundLayout, LinearLayout splashLayout) {
        this.hexaBox = hexaBox;
        this.layout = backgroundLayout;
        this.splashLayout = splashLayout;
    }

    @Override
    public void run() {
        layout.removeView(splashLayout);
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
