package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for a Facebook Audience Network banner: a plain empty view; loading does nothing.
 */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd() {
    }
}
