/*
 * Forwards game milestones and ad impressions to Firebase Analytics through a process-wide
 * singleton that registers itself as the PerfTracker listener. initInstance builds it once. The
 * constructor computes an install-status string. Each milestone callback stores that string as a
 * user property before logging an event whose name includes the count.
 */
package com.obbevel.hexabox;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.wrappers.InstantApps;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obbevel.common.performance.PerfTracker;
import com.obbevel.common.performance.PerformanceListener;
import com.obbevel.common.saves.SavesHandler;

public class Performance implements PerformanceListener {

    Context context;
    /**
     * Set once in the constructor, from whether the app runs as an instant app, and not changed
     * after that.
     */
    private String status = "";
    static Performance INSTANCE;

    private Performance(Context context, SavesHandler savesHandler) {
        this.context = context;
        //init PerfTracker
        PerfTracker.initInstance(savesHandler, this);
        boolean isInstantApp = InstantApps.isInstantApp(context);
        if(isInstantApp) {
            status =  context.getString(R.string.status_instant);
        } else {
            status = context.getString(R.string.status_installed);
        }
    }

    /**
     * Only the first call creates the instance. Later calls are ignored even when they pass
     * another context or SavesHandler, and the singleton keeps a reference to the first context.
     */
    public static void initInstance(Context context, SavesHandler savesHandler) {
        if(INSTANCE == null) {
            INSTANCE = new Performance(context, savesHandler);
        }
    }

    /**
     * The event name is a prefix plus the count, so clicksPerformed(5) logs "AdClicks5" with no
     * parameters. Each distinct count therefore becomes its own event name.
     */
    @Override
    public void clicksPerformed(int clicks) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.setUserProperty(context.getString(R.string.analytics_user_prop), status);
        mFirebaseAnalytics.logEvent("AdClicks" + clicks, null);
    }

    @Override
    public void daysPerformed(int days) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.setUserProperty(context.getString(R.string.analytics_user_prop), status);
        mFirebaseAnalytics.logEvent("Days" + days, null);
    }

    @Override
    public void levelsPerformed(int levels) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.setUserProperty(context.getString(R.string.analytics_user_prop), status);
        mFirebaseAnalytics.logEvent("Levels" + levels, null);
    }

    /**
     * Logs each impression as a custom_ad event with a fixed MAX platform and USD currency. The
     * revenue goes into the value parameter unchanged, so 0.0025 is logged as 0.0025.
     */
    @Override
    public void adImpression(String adFormat, String networkName, String adUnit, double revenue) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString( "ad_platform", "MAX");
        params.putString( "ad_source", networkName);
        params.putString( "ad_format", adFormat );
        params.putString( "ad_unit_name", adUnit );
        params.putDouble( "value", revenue );
        params.putString( "currency", "USD" );
        mFirebaseAnalytics.logEvent( "custom_ad", params );
    }
}
