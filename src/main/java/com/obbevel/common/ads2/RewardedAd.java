/*
 * Wraps an AppLovin MaxRewardedAd and forwards its events to AdManager and the game's AdCallbacks.
 * The listener is set in the constructor, so the SDK has it before attach, but loading starts only
 * when prepareRewarded runs with rewarded ads enabled. A load makes this the active unit, a hide
 * reports the close and reloads, failures report onRewardedFailed and retry after retryDelay ms,
 * and a granted reward reaches callbacks.onRewarded.
 */
package com.obbevel.common.ads2;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public class RewardedAd implements RewardedUnit, MaxRewardedAdListener {
	
		boolean initialized = false;
		String adUnitId;
		Activity activity;
		long retryDelay; // Миллисекунды
		AdManager owner;
		MaxRewardedAd rewardedAd;
	
		RewardedAd(String id, Activity activity, long retryMillis, AdManager owner){
			adUnitId = id;
			this.activity = activity;
			retryDelay = retryMillis;
			this.owner = owner;
			initialized = false;
			
            rewardedAd = MaxRewardedAd.getInstance(id, activity);
            rewardedAd.setListener( this );
		}
	
		public void attach(AdManager adManager) {
			rewardedAd.setListener(this);	
		}
	
		public void markInitialized() {
			initialized = true;
		}
	
		public void show() {
			// Without a ready ad the call is skipped silently.
			if (isReady()) {
				rewardedAd.showAd();
			}
		}
	
		public boolean isReady() {
			return rewardedAd!=null && rewardedAd.isReady();
		}

		@Override
		public void onAdLoaded(final MaxAd ad) {
			owner.setRewarded(this);
		}
		
		@Override
		public void onAdDisplayed(final MaxAd ad) {
			// Display, click and a finished load (via setRewarded) all report onRewardedShown.
			owner.callbacks.onRewardedShown();
		}
		
		@Override
		public void onAdClicked(final MaxAd ad) {
			owner.callbacks.onRewardedShown();
		}
		
		@Override
		public void onAdHidden(final MaxAd ad) {
			owner.onRewardedHidden();
		}
		
		@Override
		public void onAdLoadFailed(final String adUnitId, final int errorCode) {
			owner.scheduleRewarded(this);
		}
		
		@Override
		public void onAdDisplayFailed(final MaxAd ad, final int errorCode) {
			owner.scheduleRewarded(this);
		}
		
		@Override
		public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
			owner.notifyRewardGranted();
		}
		/**
		 * Video start and completion are not forwarded; the reward comes through onUserRewarded.
		 */
		public void onRewardedVideoStarted(final MaxAd ad) {}
		
		public void onRewardedVideoCompleted(final MaxAd ad) {}

		public void destroy() {
	        rewardedAd.destroy();
	    }
	
	    public boolean isInitialized() {
	        return initialized;
	    }
	
	    public void loadAd() {
	        rewardedAd.loadAd();
	    }

	    public long getRetryDelay() {
	    	return retryDelay;
	    }
}
