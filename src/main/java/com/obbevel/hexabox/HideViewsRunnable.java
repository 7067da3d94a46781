package com.obbevel.hexabox;

import android.view.View;

class HideViewsRunnable implements Runnable {


    final HexaBox hexaBox;

    HideViewsRunnable(HexaBox hexaBox) {
        this.hexaBox = hexaBox;
    }

    @Override
    public void run() {
        if (hexaBox.likeButton != null) {
            hexaBox.likeButton.setVisibility(View.INVISIBLE);
        }
        if (hexaBox.dislikeButton != null) {
            hexaBox.dislikeButton.setVisibility(View.INVISIBLE);
        }
        // The text stays visible while the thank-you is showing. HideLikeTextRunnable later hides it
        // and clears the flag.
        if (hexaBox.likeText != null && !hexaBox.thankYouShown) {
            hexaBox.likeText.setVisibility(View.INVISIBLE);
        }
    }
}
