/*
 * Click handler for the exit ad. It clears the controller's exit ad flag, opens the promoted app's
 * store page, tracks the click and closes the ads with closeAds(true, false, false).
 */
package com.obbevel.common.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.tracking.Tracker;

class ExitAdClickListener implements View.OnClickListener {
    final AdController owner;
    final String query;

    ExitAdClickListener( AdController adController, String query ) {

        this.owner = adController;
        this.query = query;
    }

    @Override
    public void onClick( View view ) {
        owner.exitAdActive = false;
        String lnk;
        lnk = "http://studio.example/adforwarder.php?" + query
                + "&target=" + AdController.getMarket(owner.activity) + "&premium=1";
        // When getMarket returns "market", the forwarder link is replaced by a direct store link
        // built from the query from its first '=' on. For example, the query "pkg=a.b" gives
        // "id=a.b", so the query must contain '='.
        if ("market".equals(AdController.getMarket(owner.activity))) {
            lnk = "https://play.google.com/store/apps/details?id"
                    + query.substring(query.indexOf("="))
                    + "&referrer=utm_source%3D" + DataProvider.getInstance().getSource() + "%26utm_medium%3Downgame%26utm_campaign%3Dexitad";

        }
        owner.activity.startActivity(new Intent("android.intent.action.VIEW", Uri
                .parse(lnk)));
        Tracker.getInstance().trackEvent("Ad", "Click", "Exit", 0);
        owner.closeAds(true, false, false);

    }
}
