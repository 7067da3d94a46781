package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stand-in for the store's in-app billing service interface (no store here). Every binding gets the
 * one StandInBillingService. Answers carry "RESPONSE_CODE" (0 is OK).
 */
public interface IInAppBillingService {
    /**
     * The products the player owns, in "INAPP_PURCHASE_ITEM_LIST".
     */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    /**
     * The store's buy screen for one product, a PendingIntent in "BUY_INTENT"; the purchase comes
     * back to the activity that starts it.
     */
    Bundle getBuyIntent(int apiVersion, String packageName, String productId, String type,
            String developerPayload) throws RemoteException;

    /**
     * Uses up an owned product by its purchase token, so that it can be bought again.
     */
    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub {
        public static IInAppBillingService asInterface(IBinder binder) {
            return StandInBillingService.INSTANCE;
        }
    }
}
