/*
 * Wraps an AppLovin MaxAdView banner and forwards its events to AdManager. AdManager.loadBanner
 * attaches this object as the view's listener once and loads; onAdLoaded hands the unit to
 * showBanner, which keeps it up for refreshDelay ms before asking for the next one, while load and
 * display failures go to onBannerFailed for a retry after retryDelay ms. Display and hide events
 * go straight to the owner's VisibilityListener when one is set.
 */
package com.obbevel.common.ads2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.obbevel.common.Colors;

public class BannerAd implements AdUnit,MaxAdViewAdListener {
    private boolean loaded;
    boolean initialized = false;
    String adUnitId;
    Activity activity;
    long refreshDelay;
    long retryDelay;// Миллисекунды
	
    AdManager owner;
    MaxAdView adView;

    /**
     * refreshTime is how many ms a loaded banner stays shown. retryMillis is the wait before
     * reloading after a failure.
     */
    BannerAd(String id, Activity activity, long refreshTime, long retryMillis, AdManager owner)
    {
		adUnitId = id;
		this.activity = activity;
		refreshDelay = refreshTime;
		retryDelay = retryMillis;
		this.owner = owner;
		adView = new MaxAdView( adUnitId, activity );
		initialized = false;
		int width = ViewGroup.LayoutParams.MATCH_PARENT;
		// Tablets get a 90 dp strip and phones 50 dp; at a density of 2.0, 50 dp becomes 100 px.
		int heightDp = AppLovinSdkUtils.isTablet( activity ) ? 90 : 50;
		int heightPx = AppLovinSdkUtils.dpToPx( activity, heightDp );
		adView.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx ) );
		adView.setBackgroundColor(activity.getResources().getColor(Colors.banner_background_color));
    }
	
    public long getRefreshDelay() {
    	return refreshDelay;
    }

    public void markInitialized() {
		initialized = true;
    }
 
    @Override public void onAdLoaded(final MaxAd advertisement) {
		System.err.println("TEST!!! Loaded=" + advertisement.getAdUnitId());
		// The SDK's auto refresh is stopped so rotation follows showBanner's refreshDelay timer
		// instead.
		adView.stopAutoRefresh();
		loaded = true;
		owner.showBanner(this);
	}

    @Override public void onAdClicked(final MaxAd advertisement) 
		{
		}

    public boolean isLoaded() {
        return loaded;
    }
    
    public void destroy() {
        adView.destroy();
    }

    public long getRetryDelay() {
        return retryDelay;
    }
    
    public boolean isInitialized() {
        return initialized;
    }

    public void loadAd() {
    	adView.loadAd();
    }

    /**
     * Only registers the listener; events then reach the owner passed to the constructor.
     */
    public void attach(AdManager adManager) {
        adView.setListener(this);
    }

    public MaxAdView getView() {
        return adView;
    }

    @Override public void onAdLoadFailed(final String adUnitId, final int errorCode)
	{
		System.err.println("TEST!!! Failded=" + errorCode + "    " + adUnitId);
		owner.onBannerFailed(this);
    }

    @Override public void onAdDisplayed(final MaxAd ad) {
		if (owner.listener!=null) {
			owner.listener.onVisibilityChanged(true);
		}
    }

    @Override public void onAdHidden(final MaxAd ad) {
		if (owner.listener!=null) {
			owner.listener.onVisibilityChanged(false);
		}
    }

    @Override public void onAdExpanded(final MaxAd ad) {}

    @Override public void onAdCollapsed(final MaxAd ad) {}

    /**
     * A display failure is retried the same way as a load failure.
     */
    @Override public void onAdDisplayFailed(final MaxAd ad, final int errorCode) {
		owner.onBannerFailed(this);
	}
}
