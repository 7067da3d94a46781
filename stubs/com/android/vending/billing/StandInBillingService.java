package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for the store's billing service: the player owns nothing and every purchase comes back
 * not paid (RESPONSE_CODE 1). Only a test may set paid, to see a paid purchase.
 */
public final class StandInBillingService implements IInAppBillingService {
    static final StandInBillingService INSTANCE = new StandInBillingService();

    /**
     * Set by tests only.
     */
    public static boolean paid = false;

    private StandInBillingService() {
    }

    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        return answer;
    }

    public Bundle getBuyIntent(int apiVersion, String packageName, String productId, String type,
            String developerPayload) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", paid ? 0 : 1);
        return answer;
    }
}
