package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for a Google Mobile Ads banner: a plain empty view; loading, pausing and resuming do
 * nothing.
 */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }
}
