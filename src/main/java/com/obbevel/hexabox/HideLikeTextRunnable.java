/*
 * Hides the like text if it exists and clears thankYouShown, which ends the state that keeps that
 * text visible.
 */
package com.obbevel.hexabox;

import android.view.View;

class HideLikeTextRunnable implements Runnable {


    final HexaBox hexaBox;

    HideLikeTextRunnable(HexaBox hexaBox) {
        this.hexaBox = hexaBox;
    }

    @Override
    public void run() {
        if (hexaBox.likeText != null) {
            hexaBox.likeText.setVisibility(View.INVISIBLE);
        }
        hexaBox.thankYouShown = false;
    }
}
