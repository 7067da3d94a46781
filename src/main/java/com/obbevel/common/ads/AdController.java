package com.obbevel.common.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obbevel.common.ads2.AdCallbacks;
import com.obbevel.common.ads2.AdLifecycle;
import com.obbevel.common.ads2.AdManager;
import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.tracking.ObbevelCBAndTrackActivity;
import com.obbevel.common.util.ServerAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad front that the app builds. Banner, interstitial and rewarded video belong to AdManager;
 * this gives the banner its place on screen and holds the ads back while a dialog or an
 * interstitial is up.
 */
public class AdController {
    GamePreferences preferences;
    /**
     * AdManager's banner container; showBanner puts it in the app's layout.
     */
    FrameLayout bannerLayout;
    AdManager adManager;
    /**
     * Ad views that the dialogs show above their content. None are made: the cross-promotion ads
     * that filled it stay out of the build.
     */
    final List<View> adViews = new ArrayList<View>();
    boolean running = true;

    /**
     * configUrl is the ad config (AdManager's info URL) and bannerTime how many ms each banner
     * stays up. appKey, appId and appSecret belong to no SDK in use and are not read. DataProvider
     * must be set up first: its source is the game id of the preferences.
     */
    public AdController(Activity activity, String bannerId, String interstitialId, String configUrl,
                        String appKey, long bannerTime, String appId, String appSecret) {
        preferences = new GamePreferences(activity, DataProvider.getInstance().getSource(), false);
        bannerLayout = new FrameLayout(activity);
        // Fetched settings are always taken (isIndiaNow true), or the config would be fetched for
        // nothing.
        adManager = new AdManager(activity, preferences, bannerLayout, ServerAddress.of(configUrl), true,
                bannerId, bannerTime, interstitialId, null);
        // While an interstitial is up, ad loads are held back.
        adManager.setLifecycle(new AdLifecycle() {
            public void start() {
                pause();
            }

            public void stop() {
                resume();
            }
        });
    }

    /**
     * The store the app came from, as the update check sends it.
     */
    public static String getMarket(Context context) {
        return "market";
    }

    public void setCallbacks(AdCallbacks callbacks) {
        adManager.setCallbacks(callbacks);
    }

    /**
     * The rewarded video's owner: setEnabled(true) lets it load, getRewardedUnit gives the ad.
     */
    public AdManager getVideoAds() {
        return adManager;
    }

    public void showBanner(ViewGroup layout) {
        layout.addView(bannerLayout);
    }

    /**
     * Shows the interstitial if one is ready, unless the player is ad-free: AdManager takes no new
     * one then, but keeps one loaded before the ads were bought away.
     */
    public void showInterstitial() {
        if (!isAdFree()) adManager.showInterstitialIfReady();
    }

    public boolean isAdFree() {
        return ObbevelCBAndTrackActivity.adsDisabled || preferences.isFullVersion();
    }

    /**
     * Takes the banner off the screen once the player is ad-free (after a purchase).
     */
    public void refresh() {
        if (isAdFree()) {
            bannerLayout.removeAllViews();
            bannerLayout.setVisibility(View.GONE);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void pause() {
        running = false;
        adManager.pauseBanner();
    }

    public void resume() {
        running = true;
        adManager.resumeBanner();
    }

    public List<View> getAdViews() {
        return adViews;
    }

    /**
     * No ad config sets the dialogs' button layout, so the dialogs keep their own.
     */
    public boolean hasButtonLayoutOption() {
        return false;
    }

    public boolean getButtonLayoutOption() {
        return false;
    }
}
