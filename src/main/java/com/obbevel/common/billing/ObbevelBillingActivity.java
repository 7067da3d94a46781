package com.obbevel.common.billing;

import com.obbevel.common.ObbevelBaseActivity;

/**
 * Activity level that holds the ads and the billing service.
 */
public abstract class ObbevelBillingActivity extends ObbevelBaseActivity {
}
