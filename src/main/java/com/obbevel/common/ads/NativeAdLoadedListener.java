/*
 * Receives a loaded unified native ad and inflates the ad_unified layout for it. It hands both to
 * the controller's showNativeAd unless one of the controller's banner views is already tagged
 * "Native Banner".
 */
package com.obbevel.common.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obbevel.common.Layouts;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AdController owner;

    NativeAdLoadedListener( AdController adController ) {
        this.owner = adController;
    }

    @Override
    public void onUnifiedNativeAdLoaded( UnifiedNativeAd unifiedNativeAd ) {
        // Any exception from inflation, the cast or showNativeAd is swallowed, so a failed native
        // ad leaves the screen unchanged.
        try {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) owner.activity
                    .getLayoutInflater().inflate(Layouts.ad_unified, null);
            boolean found = false;
            for( int i = 0; i < owner.bannerViews.size(); i++ ) {
                if( owner.bannerViews.get(i).getTag() != null && String.valueOf(owner.bannerViews.get(i).getTag()).equals("Native Banner") ) {
                    found = true;
                }
            }
            // Only show the native ad when no native banner is already present
            if( !found ) {
                owner.showNativeAd(unifiedNativeAd, adView);
            }
        } catch( Exception e ) {
        }
    }
}
