/*
 * Click handler for a menu ad described by JSON. It builds a store link from the ad's pkg field
 * with a campaign referrer, opens it, and tracks the click under the label's current text.
 */
package com.obbevel.common.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.tracking.Tracker;
import com.obbevel.common.ui.AutoResizeTextViewNew;

import org.json.JSONException;
import org.json.JSONObject;

class JsonAdClickListener implements View.OnClickListener {
    final AdController owner;
    final JSONObject adJson;
    final AutoResizeTextViewNew label;

    JsonAdClickListener( AdController adController, JSONObject adJson, AutoResizeTextViewNew label ) {

        this.owner = adController;
        this.adJson = adJson;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        String lnk = null;
        try {
            // The referrer source comes from DataProvider, which must be initialised first or
            // getInstance throws IllegalStateException.
            lnk = "https://play.google.com/store/apps/details?id=" + this.adJson.get("pkg").toString() + "&referrer=utm_source%3D" + DataProvider.getInstance().getSource()
                    + "%26utm_medium%3Downgame%26utm_campaign%3Dbanneradnew";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(lnk)));
        // The label's text at click time becomes the event label, so the tracked name follows
        // whatever the view shows.
        Tracker.getInstance().trackEvent("MenuAd", "Click", this.label.getText().toString(), 0);
    }
}
