/*
 * Robolectric test of ObbevelBillingActivity's purchase path: it builds the shop, buys one product
 * and checks that, once the inventory has loaded, nothing is owned and the stored preferences
 * still show no full version.
 */
package com.obbevel.common.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.storage.GamePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    public static class ShopActivity extends ObbevelBillingActivity {
    }

    @Test
    public void purchaseThroughTheStandInGrantsNothing() throws Exception {
        DataProvider.init(null, "hexabox");
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // Idling the main looper runs the setup work the activity posted, after which
        // billingService must be set.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shop.billingService != null);

        shop.purchase("hexabox.hints10");
        // A recorded intent-sender request shows the purchase flow was launched.
        assertTrue(shadowOf(shop).getLastIntentSenderRequest() != null);
        // Polls up to 500 times 10 ms, about five seconds, for the inventory to load, without
        // idling the main looper.
        for (int i = 0; i < 500 && (shop.inventory == null || !shop.inventory.isLoaded()); i++) {
            Thread.sleep(10);
        }
        assertTrue(shop.inventory.isLoaded());
        assertFalse(shop.inventory.owned);
        assertFalse(new GamePreferences(shop, "hexabox", false).isFullVersion());
    }
}
