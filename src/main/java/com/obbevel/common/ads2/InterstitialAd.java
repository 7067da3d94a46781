/*
 * Wraps an AppLovin MaxInterstitialAd and turns its events into AdManager calls. A load hands the
 * unit to setInterstitial, a load or display failure asks scheduleInterstitial for a retry after
 * retryDelay ms, a display starts the lifecycle, and a hide calls reloadInterstitial to load the
 * next ad and stop it.
 */
package com.obbevel.common.ads2;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class InterstitialAd implements InterstitialUnit, MaxAdListener {
    boolean initialized = false;
    String adUnitId;
    Activity activity;
    long retryDelay;// Миллисекунды
    AdManager owner;
    MaxInterstitialAd interstitialAd;

    InterstitialAd(String id, Activity activity, long retryMillis, AdManager owner){
        adUnitId = id;
        this.activity = activity;
        retryDelay = retryMillis;
        this.owner = owner;
        initialized = false;
		// The SDK object gets no listener until AdManager calls attach.
		interstitialAd = new MaxInterstitialAd( adUnitId, activity );
    }

    public void attach(AdManager adManager) {
        interstitialAd.setListener(this);
    }

    public void markInitialized() {
        initialized = true;
    }

    @Override
	public void onAdLoaded(final MaxAd advertisement) {
		owner.setInterstitial(this);
    }
	
	@Override
	public void onAdLoadFailed(final String adUnitId, final int errorCode) {
        owner.scheduleInterstitial(this);
	}
	
	@Override
	public void onAdDisplayed(final MaxAd ad) {
        owner.onInterstitialShown();
	}
	
	@Override
	public void onAdDisplayFailed(final MaxAd ad, final int errorCode) {
        owner.scheduleInterstitial(this);
	}
	
	@Override
	public void onAdHidden(final MaxAd ad) {
        owner.reloadInterstitial();
	}
	
	@Override
	public void onAdClicked(final MaxAd ad) {}
	
	
    public void destroy() {
        interstitialAd.destroy();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isLoaded() {
			// Readiness is asked of the SDK on each call; nothing is cached here.
			return interstitialAd.isReady();
    }

    public void loadAd() {
        interstitialAd.loadAd();
    }

    public void show() {
        // AdManager.showInterstitialIfReady checks isLoaded before calling this.
        interstitialAd.showAd();
    }

    public long getRetryDelay() {
    	return retryDelay;
    }
}
