package com.obbevel.common;

import android.app.Activity;

/**
 * Root of the app's activity chain.
 */
public abstract class ObbevelBaseActivity extends Activity {
}
