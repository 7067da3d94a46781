/*
 * Ad listener holding the activity; when an ad loads it only runs the base AdListener behaviour.
 */
package com.obbevel.common;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {

    final ObbevelActivity activity;

    AdLoadedListener(ObbevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
