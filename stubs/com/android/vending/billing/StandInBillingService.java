package com.android.vending.billing;

import android.app.ActivityThread;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for the store's billing service: the player owns nothing, and its buy screen is one that
 * no store answers, so a purchase never comes back paid. Only a test hands the activity a paid
 * answer.
 */
public final class StandInBillingService implements IInAppBillingService {
    static final StandInBillingService INSTANCE = new StandInBillingService();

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
        Intent buyScreen = new Intent("com.android.vending.billing.PURCHASE").putExtra("productId", productId);
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(ActivityThread.currentApplication(), 0,
                buyScreen, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    /**
     * Nothing is owned here: RESPONSE_CODE 8, item not owned.
     */
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return 8;
    }
}
