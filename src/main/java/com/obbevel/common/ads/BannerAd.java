/*
 * Holds one banner ad slot. loadBanner builds a centred horizontal container around a new AdView,
 * posts the listener setup and request to the UI thread, and calls the ready callback at once. The
 * loaded flag starts false and is cleared on each loadBanner call. It is set only by
 * AdLoadListener when the ad arrives, and isLoaded and shouldShowNative read it.
 */
package com.obbevel.common.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obbevel.common.storage.GamePreferences;

import java.util.Vector;

public class BannerAd {
    String adTitle = null;
    String adImageUrl = null;
    Vector<String> adLabels = null;
    String adText=null;
    String nativeAdId =null;
    String adLink=null;
    Dialog dialog = null;
    ImageView imageView = null;
    LinearLayout bannerContainer =null;
    boolean loaded = false;

    public interface AdReadyCallback {
        public void onAdReady();
    }

    public BannerAd() {
        this.reset();
    }

    private void reset()
    {
        adTitle = null;
        adImageUrl = null;
        adLabels = null;
        nativeAdId =null;
        adText=null;
        adLink=null;
        dialog = null;
        imageView = null;
        bannerContainer =null;
        loaded = false;
    }

    public void loadBanner( Activity d,AdReadyCallback onAdReady,int w, String bannerId, boolean fullbanner ) {
        loaded = false;
        // Banners are only used on screens wider than 480 pixels
        if ( w<=480) {
            loaded = false;
            return;
        }

        bannerContainer = new LinearLayout(d);
        bannerContainer.setOrientation(LinearLayout.HORIZONTAL);
        bannerContainer.setGravity(Gravity.CENTER);

        AdView adView = new AdView(d);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdUnitId(bannerId);
        final AdLoadListener adLoadListener = new AdLoadListener(this);
        if(fullbanner){
            adView.setAdSize(AdSize.FULL_BANNER);
        }else {
            adView.setAdSize(AdSize.BANNER);
        }

        d.runOnUiThread(new AdLoadRunnable(this, adView,adLoadListener,adRequest));
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);

        // The callback fires right after posting, while the request is only queued, so callers
        // must check isLoaded for the real state.
        onAdReady.onAdReady();


    }


    /**
     * Returns false only when the banner is loaded, nativeAdId is set and the preference built
     * from that id is false or absent.
     */
    public boolean shouldShowNative(GamePreferences preferences) {
        return !loaded || nativeAdId==null
                || preferences.getBoolean( "nativead_impression_" + nativeAdId, false);
    }

    public boolean isLoaded() {
        return loaded;
    }
}
