/*
 * Click handler for the menu ad. It records the click in preferences under the ad's storage key
 * and clears the controller's menu ad state. It then tracks the click, opens the promoted app's
 * store page and closes ads with closeAds(false, false, true).
 */
package com.obbevel.common.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.tracking.Tracker;

class MenuAdClickListener implements View.OnClickListener {
    final AdController owner;
    final String storageKey;
    final String query;

    MenuAdClickListener( AdController adController, String storageKey, String query ) {

        this.owner = adController;
        this.storageKey = storageKey;
        this.query = query;
    }

    @Override
    public void onClick( View view ) {
        // The flag is stored under adClickedPrefix plus the key, as the string "true" rather than
        // a boolean.
        owner.preferences.putString(AdController.adClickedPrefix + this.storageKey, "true");
        owner.menuAdActive = false;
        owner.menuAdInfo = null;
        String lnk;
        lnk = "http://studio.example/adforwarder.php?" + query
                + "&target=" + AdController.getMarket(owner.activity) + "&premium=1";
        // Same link rule as the exit ad but with the menuad campaign: the query from its first '='
        // becomes the id, so the query must contain '='.
        if ("market".equals(AdController.getMarket(owner.activity))) {
            lnk = "https://play.google.com/store/apps/details?id"
                    + query.substring(query.indexOf("="))
                    + "&referrer=utm_source%3D" + DataProvider.getInstance().getSource() + "%26utm_medium%3Downgame%26utm_campaign%3Dmenuad";

        }
        Tracker.getInstance().trackEvent("Ad", "Click", "Menu", 0);
        owner.activity.startActivity(new Intent("android.intent.action.VIEW", Uri
                .parse(lnk)));
        owner.menuAd = null;
        owner.closeAds(false, false, true);
    }
}
