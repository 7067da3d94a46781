/*
 * Tests of the hint shop, billing and ads on the started activity. openShop turns hints on and
 * presses the hint button with no hints, which opens the shop. buy clicks a tagged item and feeds
 * the store's answer to onActivityResult under the last intent sender request code. recordStore
 * wraps billingService to log each product asked and each token consumed. The tests check that
 * only a paid answer grants hints, that the 20 hints pack removes the banner and interstitials,
 * and that a rewarded video's hint is used at once.
 */
package com.obbevel.hexabox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.InterstitialAd;
import com.obbevel.common.ads2.AdLifecycle;
import com.obbevel.common.ads2.RewardedUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hint shop and the ads, through HexaBox as the launcher starts it.
 */
public class ShopTest extends StartedHexaBox {

    /** Turns hints on, as the settings toggle does, and opens the shop with the hint button (no hints left). */
    Dialog openShop() {
        box.preferences.setShowHint(true);
        box.updateHintCount();
        // With no hints left, the hint button opens the shop; the idle lets the dialog show.
        box.hintButton.performClick();
        idle(100);
        return ShadowDialog.getLatestDialog();
    }

    static View item(Dialog shop, String tag) {
        return shop.getWindow().getDecorView().findViewWithTag(tag);
    }

    @Test
    public void theVideoItemGivesOneHintThatIsUsedAtOnce() throws Exception {
        Dialog shop = openShop();
        assertTrue(shop.isShowing());
        // The video item is pressed only once the rewarded unit reports ready.
        until(() -> box.getAdObject() != null && ((RewardedUnit) box.getAdObject()).isReady());
        item(shop, "VIDEO").performClick();
        idle(1500);
        assertFalse(shop.isShowing());
        // The single hint is spent right away: one fixed figure is placed and the count is back to
        // 0.
        assertEquals(1, box.placedFigures.size());
        assertTrue(box.placedFigures.get(0).isFixed());
        assertEquals(0, box.preferences.getHints());
    }

    /** Keeps what the shop asks of the store: each product asked and each purchase token consumed. */
    List<String> recordStore() {
        final List<String> asked = new ArrayList<String>();
        // The current service is kept and every call is passed on to it, so the store answers as
        // before. getBuyIntent logs the product id, and consumePurchase logs "consume" plus the
        // token.
        final IInAppBillingService store = box.billingService;
        box.billingService = new IInAppBillingService() {
            public Bundle getPurchases(int apiVersion, String packageName, String type, String token) throws RemoteException {
                return store.getPurchases(apiVersion, packageName, type, token);
            }

            public Bundle getBuyIntent(int apiVersion, String packageName, String productId, String type, String payload) throws RemoteException {
                asked.add(productId);
                return store.getBuyIntent(apiVersion, packageName, productId, type, payload);
            }

            public int consumePurchase(int apiVersion, String packageName, String token) throws RemoteException {
                asked.add("consume " + token);
                return store.consumePurchase(apiVersion, packageName, token);
            }
        };
        return asked;
    }

    /** Buys the shop item with that tag; the store's buy screen answers with resultCode and data. */
    void buy(String tag, int resultCode, Intent data) {
        Dialog shop = openShop();
        item(shop, tag).performClick();
        idle(100);
        assertFalse(shop.isShowing());
        // The store's buy screen is not shown here; its result goes straight to the activity under
        // the request code of the last intent sender it started.
        shadowOf(box).callOnActivityResult(shadowOf(box).getLastIntentSenderRequest().requestCode, resultCode, data);
    }

    /** The store's answer for a paid purchase of productId. */
    static Intent paid(String productId, String token) {
        // RESPONSE_CODE 0, with purchase data naming the product and token, is the answer the shop
        // treats as paid.
        return new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + token + "\"}");
    }

    @Test
    public void aHintPackGivesItsHintsOnlyForThePaidAnswerAndIsConsumed() {
        List<String> asked = recordStore();
        // A cancelled screen and an OK result with RESPONSE_CODE 1 both ask for their product, but
        // grant nothing and leave ads on.
        buy("10Hints", Activity.RESULT_CANCELED, null);
        buy("20/25Hints", Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 1));
        assertEquals("[hexabox.hints10, hexabox.hints20noads]", asked.toString());
        assertEquals(0, box.preferences.getHints());
        assertFalse(box.adController.isAdFree());

        buy("10Hints", Activity.RESULT_OK, paid("hexabox.hints10", "t1"));
        assertEquals(10, box.preferences.getHints());
        // A paid hints10 gives 10 hints, and its token is the last thing consumed.
        assertEquals("consume t1", asked.get(asked.size() - 1));
        assertFalse(box.adController.isAdFree());
    }

    @Test
    public void theBannerAndInterstitialsShowUntilTheAdsAreBoughtAway() {
        // A player at level 5: level 6 is the first that startLevel picks for an interstitial.
        box.preferences.setTotalSavedGames(4);
        controller.pause().stop().destroy();
        box = launch();
        ViewGroup banner = (ViewGroup) ((ViewGroup) box.findViewById(R.id.adLayout)).getChildAt(0);
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        final int[] shown = {0};
        // The interstitial and the video lifecycle are replaced by counters, so one solve that
        // shows both adds 2 and the next solve adds none.
        box.interstitialAd = new InterstitialAd(box) {
            public void show() {
                shown[0]++;
            }
        };
        box.adController.getVideoAds().setLifecycle(new AdLifecycle() {
            public void start() {
                shown[0]++;
            }

            public void stop() {
            }
        });
        solve();
        assertEquals(2, shown[0]);
        solve();
        assertEquals(2, shown[0]);

        // The 20 hints pack takes the ads away and stays owned; only a test can have it paid.
        List<String> asked = recordStore();
        buy("20/25Hints", Activity.RESULT_OK, paid("hexabox.hints20noads", "t2"));
        // The 20 hints pack is asked for but never consumed, so it stays owned; it grants 20 hints
        // and empties the banner.
        assertEquals("[hexabox.hints20noads]", asked.toString());
        assertEquals(20, box.preferences.getHints());
        assertEquals(0, banner.getChildCount());
        solve();
        // After the purchase the next level, 8, shows neither ad.
        assertEquals("8", box.level.getLevelId());
        assertEquals(2, shown[0]);
    }
}
