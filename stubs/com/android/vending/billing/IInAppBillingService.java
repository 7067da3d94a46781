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
     * Buys one product at once, with no store screen: "RESPONSE_CODE" 0 when it is paid.
     */
    Bundle getBuyIntent(int apiVersion, String packageName, String productId, String type,
            String developerPayload) throws RemoteException;

    abstract class Stub {
        public static IInAppBillingService asInterface(IBinder binder) {
            return StandInBillingService.INSTANCE;
        }
    }
}
