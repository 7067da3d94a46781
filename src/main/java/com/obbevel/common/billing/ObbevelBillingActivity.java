package com.obbevel.common.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.obbevel.common.ObbevelBaseActivity;
import com.obbevel.common.ads.AdController;
import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.storage.GamePreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity level that holds the ads and the billing service.
 */
public abstract class ObbevelBillingActivity extends ObbevelBaseActivity {
    public AdController adController;
    /**
     * Null while the store's billing service is not bound.
     */
    public IInAppBillingService billingService;
    /**
     * Made by queryPurchases, once the billing service has bound.
     */
    public Inventory inventory;
    BillingServiceConnection billingConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingConnection = new BillingServiceConnection(this);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        bindService(intent, billingConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        unbindService(billingConnection);
        super.onDestroy();
    }

    /**
     * Reads what the player owns from the billing service into a new inventory, which stays
     * unloaded when the service gives no list. Runs off the main thread.
     */
    void queryPurchases() {
        inventory = new Inventory(this, new GamePreferences(this, DataProvider.getInstance().getSource(), false));
        if (billingService == null) {
            return;
        }
        try {
            Bundle owned = billingService.getPurchases(3, getPackageName(), "inapp", null);
            if (owned.getInt("RESPONSE_CODE") == 0) {
                inventory.load(!owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").isEmpty());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without the service's list, a purchase that this device has seen before still counts.
     */
    void restorePurchases() {
        inventory.load(inventory.preferences.isOwned());
    }

    /**
     * The request code of the store's buy screen.
     */
    static final int BUY_REQUEST = 1001;

    /**
     * Opens the store's buy screen for one product. Nothing is granted here: the store's answer
     * comes back to onActivityResult.
     */
    public void purchase(String productId) {
        if (billingService == null) {
            return;
        }
        try {
            Bundle answer = billingService.getBuyIntent(3, getPackageName(), productId, "inapp", null);
            if (answer.getInt("RESPONSE_CODE") == 0) {
                PendingIntent buyIntent = answer.getParcelable("BUY_INTENT");
                startIntentSenderForResult(buyIntent.getIntentSender(), BUY_REQUEST, new Intent(), 0, 0, 0);
            }
        } catch (RemoteException | IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Grants a product only when the store answers it paid: RESULT_OK, RESPONSE_CODE 0 and the
     * purchase's data. A product that onPurchased used up is consumed, so that it can be bought
     * again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        if (requestCode != BUY_REQUEST || resultCode != RESULT_OK || purchaseData == null
                || data.getIntExtra("RESPONSE_CODE", 1) != 0) {
            return;
        }
        try {
            JSONObject purchase = new JSONObject(purchaseData);
            if (onPurchased(purchase.getString("productId"))) {
                billingService.consumePurchase(3, getPackageName(), purchase.getString("purchaseToken"));
            }
        } catch (JSONException | RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Grants a paid product; true when it is used up and so is to be consumed.
     */
    protected boolean onPurchased(String productId) {
        return false;
    }
}
