package com.obbevel.common.billing;

import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.tracking.ObbevelCBAndTrackActivity;

/**
 * Whether the player owns a purchase, as the billing service or this device last knew it. A player
 * who owns one sees no ads.
 */
public class Inventory {
    final ObbevelBillingActivity activity;
    final GamePreferences preferences;
    boolean loaded = false;
    boolean owned = false;

    Inventory(ObbevelBillingActivity activity, GamePreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    void load(boolean owned) {
        this.owned = owned;
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Keeps an owned purchase on this device and turns the ads off, then refreshes the ad front on
     * the main thread.
     */
    public void update() {
        if (owned) {
            preferences.markOwned();
            ObbevelCBAndTrackActivity.fullVersionPurchased = true;
        }
        activity.runOnUiThread(new BillingRefreshTaskA(activity));
    }
}
