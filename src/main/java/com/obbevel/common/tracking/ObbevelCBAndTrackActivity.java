package com.obbevel.common.tracking;

import com.obbevel.common.billing.ObbevelBillingActivity;

/**
 * Activity level that holds the app-wide flags read by preferences, ads and prompts.
 */
public abstract class ObbevelCBAndTrackActivity extends ObbevelBillingActivity {
    public static boolean fullVersionActive = false;
    public static boolean fullVersionPurchased = false;
    public static boolean adsDisabled = false;
    public static boolean promptsDisabled = false;
    public static boolean promoEnabled = false;
    public static boolean purchasesEnabled = true;
}
