/*
 * Drives banner, interstitial and rewarded ads through AppLovin MAX for one activity. The full
 * constructor initialises the SDK, then loads units from ids stored in GamePreferences, or else
 * from the passed ids and an optional JSON config that is saved for later launches. Each unit
 * calls back here on load and failure, and the manager shows, rotates or retries it through
 * Handler posts timed by that unit's delays. The paused flag holds off new loads of all three
 * kinds, and callbacks and lifecycle must be set before rewarded or interstitial events arrive.
 */
package com.obbevel.common.ads2;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.tracking.ObbevelCBAndTrackActivity;
import com.obbevel.common.util.JsonFetcher;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    /**
     * May be null; BannerAd reads it directly to report the banner shown or hidden.
     */
    VisibilityListener listener;
    View bannerView;

    GamePreferences settings;
    ViewGroup container;

    AdLifecycle lifecycle;
    Activity activity;
    /**
     * 40 s, the retry delay used with the ids passed to the constructor.
     */
    long defaultRetryDelay = 40000;
    /**
     * prepareRewarded does nothing until setEnabled(true), so loadRewarded alone only
     * creates the unit.
     */
    boolean rewardedEnabled = false;

    /**
     * What getRewardedUnit hands out: set as soon as loadRewarded creates a unit, before it loads,
     * and again by setRewarded on each load.
     */
    RewardedUnit activeRewardedUnit;
    AdUnit bannerUnit;
    /**
     * Holds only an interstitial that has loaded and passed setInterstitial's check; null until
     * then.
     */
    InterstitialUnit interstitialAd = null;
    InterstitialUnit interstitialUnit;
    RewardedUnit rewardedUnit;
    int pausedCheckDelay = 0;

    boolean rewardedPending = false;
    boolean rewardGranted = false;

    int bannerRetryCount = 0;
    int retryCount = 0;
    int rewardedRetryCount = 0;

    boolean destroyed = false;
    boolean bannerVisible = false;
    boolean paused = false;

    AdCallbacks callbacks;

    public AdManager(Activity activity, GamePreferences settings, ViewGroup container,
    	
	String infoUrl, boolean isIndiaNow, String mBannerId, long mBannerShowTime,
	String mInterstitialId, String mRewardedId) {
	this(activity, settings, container);
	AppLovinSdk.getInstance(activity).setMediationProvider("max");
	AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener(){

		public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
		    String bannerId = settings.getString("bannerId", null);
		    Long defaultTime = 0L;
		    // Stored ids win: the passed ids and the URL are used only while the banner or
		    // interstitial id is missing, and an applied config fills them for later launches.
		    if (bannerId == null || settings.getString("interId", null) == null) {
			// Заполняем новыми параметра.
			if (mBannerId!=null && !mBannerId.equals("") && mInterstitialId!=null && !mInterstitialId.equals("") && mBannerShowTime>0) {
			    // Both retry delays are the 40 s default; this runs only when both ids are set and
			    // the show time is positive.
			    loadBannerAndInterstitial(mBannerId, mBannerShowTime, defaultRetryDelay, mInterstitialId, defaultRetryDelay);
			}
			
			if (mRewardedId!=null && !mRewardedId.equals("")) {
			    loadRewarded(mRewardedId, defaultRetryDelay);
			}	
			
			
			if (infoUrl!=null && !infoUrl.equals("")) {
			    // Загружаем данные о рекламе в фоновом потоке
			    new Thread(new Runnable() {
				@Override
				public void run() {
				    try {
					JSONObject json = JsonFetcher.
					    fetchJson(infoUrl);
					// The result is applied on the UI thread because the load path creates
					// Handlers bound to the calling thread's Looper and touches views.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
						    // The fetched JSON is applied only when isIndiaNow is true; otherwise
						    // the units loaded from the passed ids stay.
						    if (isIndiaNow) {
							try {
							    // All five values are read before any is stored, so a missing key
							    // throws and leaves settings and running units as they were.
							    final String bannerId = json.getJSONObject("BannerInfo").getString("BannerId");
							    final long bannerShowTime = json.getJSONObject("BannerInfo").getLong("BannerSuccessTime");
							    // BannerFailedTime is passed on as the banner retry delay and
							    // InterstitialTime as the interstitial one, both in ms.
							    final long bannerRequestTime = json.getJSONObject("BannerInfo").getLong("BannerFailedTime");
							    final String interId = json.getJSONObject("InterstitialInfo").getString("InterstitialId");
							    final long interRequestTime = json.getJSONObject("InterstitialInfo").getLong("InterstitialTime");
							    settings.putString("bannerId", bannerId);
							    settings.putString("interId", interId);
							    settings.putLong("bannerShowTime", bannerShowTime);
							    settings.putLong("bannerRequestTime", bannerRequestTime);
							    settings.putLong("interRequestTime", interRequestTime);
							    // This destroys every current unit first, the rewarded one
							    // included. Without RewardedInfo the passed rewarded id is loaded
							    // again.
							    loadBannerAndInterstitial(bannerId, bannerShowTime, bannerRequestTime, interId, interRequestTime);
								//rewarded ads enabled
							    if (json.has("RewardedInfo")) {
								// A key missing here throws after banner and interstitial were
								// stored and reloaded, so the rewarded unit alone stays unloaded.
								final String rewardedId = json.getJSONObject("RewardedInfo").getString("RewardedId");
								final long rewardedTime = json.getJSONObject("RewardedInfo").getLong("RewardedTime");
								settings.putString("rewardedId", rewardedId);
								settings.putLong("rewardedRequestTime", rewardedTime);
								loadRewarded(rewardedId, rewardedTime);
							    } else {
								loadRewarded(mRewardedId, defaultRetryDelay);
							    }
							} catch (JSONException e) {
							    e.printStackTrace();
							}
						    }
						}});
				    } catch (IOException e) {
					// A failed fetch or parse is only printed; the units already loaded keep
					// running.
					e.printStackTrace();
				    } catch (JSONException e) {
					e.printStackTrace(); 
				    }
				}
			    }).start();
			    
							
			    
			}
		    } else {
			loadBannerAndInterstitial(settings.getString("bannerId", null),
						  settings.getLong("bannerShowTime", defaultTime),
						  settings
						  .getLong("bannerRequestTime", defaultTime),
						  settings.getString("interId", null),
						  settings
						  .getLong("interRequestTime", defaultTime));
			if (settings.getString("rewardedId", null)!=null) {
			    loadRewarded(settings.getString("rewardedId", null),
					 settings.getLong("rewardedRequestTime", defaultTime));
			}
		    }
		}});
    }

    public AdManager(Activity activity, GamePreferences settings,
		     ViewGroup container) {
	this.activity = activity;
	this.settings = settings;
	this.container = container;
    }

    public Object getInterstitial() {
        return interstitialAd;
    }

    /**
     * Posts the reload so it runs after the current callback returns; after markDestroyed nothing
     * is posted.
     */
    public void scheduleBanner(final AdUnit unit) {
        if (!destroyed) {
            new Handler().post(new Runnable() {
                @Override
                public void run(){
                    bannerRetryCount=0;
                    loadBanner(unit);
                }
            });
        }
    }

    /**
     * Attaches the unit on first use, then loads at once unless paused. While paused it checks
     * again after getRefreshDelay ms. A thrown exception is a failed load, handled by
     * onBannerFailed.
     */
    final void loadBanner(final AdUnit unit) {
		if (unit == null) return;
        if (!unit.isInitialized()) {
            prepareBanner(unit);
        }
        if (!paused) {
            try {
                unit.loadAd();
            }catch (Exception e) {
                e.printStackTrace();
                System.err.println("TEST!!! EXCEPTION=");
                onBannerFailed(unit);
            }
        } else {
			new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    loadBanner(unit);
                }
            }, unit.getRefreshDelay());
        }
    }

    public View getBannerView() {
        return bannerView;
    }

    private void prepareBanner(AdUnit unit) {
        unit.attach(this);
        unit.markInitialized();
    }

    public boolean isInterstitialLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    /**
     * Attaches once, then loads unless paused. A thrown load error retries the current
     * interstitialUnit after its retry delay unless destroyed; while paused the check repeats
     * every pausedCheckDelay ms, which at 0 means the next pass of the message queue.
     */
    private void prepareInterstitial(InterstitialUnit interstitial) {
    	if (interstitial==null) return;
        if (!interstitial.isInitialized()) {
            attachInterstitial(interstitial);
        }
        if (!paused) {
            try {
                interstitial.loadAd();
            } catch (Exception e) {
		if (!destroyed) {
		    new Handler().postDelayed(new Runnable() {
			    @Override
			    public void run(){
				retryCount=0;
				prepareInterstitial(interstitialUnit);
			    }
			}, interstitialUnit.getRetryDelay());
		}
            }
        } else {
	    new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        prepareInterstitial(interstitialUnit);
                    }
		}, pausedCheckDelay);
        }
    }

    /**
     * Creates a fresh unit for a non-empty id and makes it active at once, with
     * rewardedRequestTime as its retry delay in ms; whether it loads now depends on
     * rewardedEnabled.
     */
    public void loadRewarded(String mRewardedId, long rewardedRequestTime) {
        if (mRewardedId!=null && !mRewardedId.equals("")) {
	    rewardedUnit = new RewardedAd(mRewardedId, activity, rewardedRequestTime, this);
	    
	    if (rewardedUnit!=null) {
		rewardedPending = true;
	    }
	    if (rewardedPending) {
		rewardedRetryCount=0;
		prepareRewarded(rewardedUnit);
		activeRewardedUnit = rewardedUnit;
	    }
	}
    }
    
    /**
     * While rewarded ads are disabled this returns with nothing posted, so no later check happens.
     * Otherwise it attaches once and loads, retrying this same unit after its retry delay on a
     * thrown error, or re-checking every pausedCheckDelay ms while paused.
     */
    private void prepareRewarded(RewardedUnit rewarded) {
    	if (rewardedEnabled) {
    		if (rewarded==null) return;
    		
	    if (!rewarded.isInitialized()) {
		attachRewarded(rewarded);
	    }
	    if (!paused) {
		try{
		    rewarded.loadAd();
		} catch (Exception e) {
		    new Handler().postDelayed(new Runnable() {
			    @Override
			    public void run() {
				retryCount = 0;
				prepareRewarded(rewarded);
			    }
			}, rewarded.getRetryDelay());
		}
	    }else {
		new Handler().postDelayed(new Runnable() {
			@Override public void run() {
			    prepareRewarded(rewarded);
			}
		    }, pausedCheckDelay);
	    }    		
    	}
    }
    
    private void attachRewarded(RewardedUnit rewarded) {
	rewarded.attach(this);
	rewarded.markInitialized();	
    }

    /**
     * The unit may not have loaded yet; check isReady before relying on it.
     */
    public RewardedUnit getRewardedUnit() {
            return activeRewardedUnit;
        }

    /**
     * Runs when an interstitial closes: starts the next load, then calls lifecycle.stop to match
     * the start in onInterstitialShown.
     */
    public void reloadInterstitial() {
	retryCount = 0;
	prepareInterstitial(interstitialUnit);
	lifecycle.stop();
    }
 
    /**
     * Reloads only a Google or Facebook AdView; a MaxAdView stored by loadBannerAndInterstitial or
     * showBanner is left alone.
     */
    public void loadBannerView() {
	if (bannerView instanceof AdView) {
		((AdView) bannerView).loadAd(new AdRequest.Builder(). build());
	} else if (bannerView instanceof com.facebook.ads.AdView) {
		((com.facebook.ads.AdView) bannerView).loadAd();
	}
    }

    /**
     * Keeps the unit only when ads are not disabled and the game is not the full version;
     * otherwise the field keeps its old value.
     */
    public void setInterstitial(InterstitialUnit interstitial) {
	if (!ObbevelCBAndTrackActivity.adsDisabled && !settings.isFullVersion()) {
	    this.interstitialAd = interstitial;
	}
    }

    /**
     * Besides pausing a Google AdView, the flag stops new banner, interstitial and rewarded loads
     * from starting until resumeBanner.
     */
    public void pauseBanner() {
        paused = true;
        if (getBannerView()!=null && getBannerView() instanceof AdView) {
            ((AdView) getBannerView()).pause();
        }
    }

    public void resumeBanner() {
        paused = false;
        if (getBannerView()!=null && getBannerView() instanceof AdView) {
            ((AdView) getBannerView()).resume();
        }
    }

    /**
     * Reloads whatever rewardedUnit holds now, which can differ from the unit just hidden.
     */
    public void onRewardedHidden() {
        callbacks.onRewardedClosed();
        prepareRewarded(rewardedUnit);
    }

    /**
     * Runs when a rewarded unit finishes loading: fires onRewardedShown and makes that unit the
     * one getRewardedUnit returns.
     */
    public void setRewarded(RewardedUnit rewarded) {
        callbacks.onRewardedShown();
        activeRewardedUnit = rewarded;
    }

    public void onInterstitialShown() {
            lifecycle.start();
        }

    /**
     * Called on a banner load or display failure, the first load's included. It reports the
     * banner hidden and retries after the unit's retry delay.
     */
    public void onBannerFailed(final AdUnit unit) {
	if (listener!=null) {
            listener.onVisibilityChanged(false);
        }
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                loadBanner(unit);
            }
        }, unit.getRetryDelay());
    }

    public void scheduleInterstitial(final InterstitialUnit interstitial) {
    	if (!destroyed) {
	    new Handler().postDelayed(new Runnable() {
		    @Override public void run() {
			prepareInterstitial(interstitial);
		    }
		}, interstitial.getRetryDelay());
    	}
    }

    /**
     * Reports the failure, then retries the same unit after its delay; that retry loads only if
     * rewarded ads are still enabled.
     */
    public void scheduleRewarded(final RewardedUnit rewarded) {
                callbacks.onRewardedFailed();
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        prepareRewarded(rewarded);
                    }
                }, rewarded.getRetryDelay());
        }

    public void showInterstitialIfReady() {
        if (interstitialAd != null && isInterstitialLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Enabling starts no load by itself; the next prepareRewarded call, from loadRewarded, a hide
     * or a failure retry, does. Disabling makes pending retries end without loading.
     */
    public void setEnabled(boolean b) {
        rewardedEnabled = b;
    }

    /**
     * Both retry delays are in ms.
     * bannerShowTime is how long each banner stays up.
     */
    public void loadBannerAndInterstitial(String mBannerId, long bannerShowTime, long bannerRetryDelay, String mInterstitialId, long interstitialRetryDelay)
        {
            // Make sure any existing ads are destroyed before starting new ones.
            destroyAll();
            if (mBannerId!=null && !mBannerId.equals("")){
                bannerUnit = new BannerAd(mBannerId, activity, bannerShowTime, bannerRetryDelay, this);
                loadBanner(bannerUnit);
                bannerView = (MaxAdView) bannerUnit.getView();
            } 
            if (mInterstitialId!=null && !mInterstitialId.equals("")) {
	        interstitialUnit = new InterstitialAd(mInterstitialId, activity, interstitialRetryDelay, this);
	        retryCount = 0;
	        prepareInterstitial(interstitialUnit);
			}
        }

    /**
     * loadBannerView, pauseBanner and resumeBanner act on a Google AdView set here; the next
     * showBanner replaces it.
     */
    public void setBannerView(AdView adView) {
        bannerView = adView;
    }

    public void setCallbacks(AdCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Only scheduleBanner, scheduleInterstitial and prepareInterstitial's error retry check this
     * flag; no unit is destroyed.
     */
    public void markDestroyed() {
        destroyed = true;
    }

    public void notifyRewardGranted() {
            callbacks.onRewarded();
        }

    void setBannerVisible(boolean visible) {
        this.bannerVisible = visible;
    }

    /**
     * Runs on each banner load. With ads allowed it puts the view in the container, keeps it for
     * getRefreshDelay ms, then reloads; with ads disabled or the full version nothing is shown and
     * the rotation stops.
     */
    public void showBanner(final AdUnit unit) {
        if (!ObbevelCBAndTrackActivity.adsDisabled && !settings.isFullVersion()) {
            // Clearing first detaches the previous banner, possibly this same view, since addView
            // throws for a child that still has a parent.
            container.removeAllViews();
            container.setVisibility(View.VISIBLE);
            container.addView((MaxAdView) unit.getView());
            bannerView = (MaxAdView) unit.getView();

            // Marked visible only for refresh delays of at least 60 s: 30000 gives false, 60000
            // gives true.
            setBannerVisible(unit.getRefreshDelay() >= 60000);
            new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        setBannerVisible(false);
                        scheduleBanner(unit);
                    }
                }, unit.getRefreshDelay());
        }
    }

    private void attachInterstitial(InterstitialUnit interstitial) {
	interstitial.attach(this);
	interstitial.markInitialized();
    }

    public void destroyAll() {
				// Destroy banner ad
		if (bannerUnit != null) {
            bannerUnit.destroy();
        }
				// Destroy interstitial ad
		if (interstitialUnit != null) {
            interstitialUnit.destroy();
        }
		// Destroy rewarded ad
		if (rewardedUnit != null) {
            rewardedUnit.destroy();
        }
            }

    public void setLifecycle(AdLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
