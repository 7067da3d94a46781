package com.obbevel.common.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.obbevel.common.ObbevelBaseActivity;
import com.obbevel.common.ads.AdController;
import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.storage.GamePreferences;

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
     * Buys one product for the shop: true only when the billing service reports it paid.
     */
    public boolean purchase(String productId) {
        if (billingService == null) {
            return false;
        }
        try {
            Bundle answer = billingService.getBuyIntent(3, getPackageName(), productId, "inapp", null);
            return answer.getInt("RESPONSE_CODE") == 0;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
