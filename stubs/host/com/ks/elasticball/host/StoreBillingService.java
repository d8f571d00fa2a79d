// Store stand-in: the store's in-app billing service, which the host binds for the app. It
// supports billing, gives a buy intent, and answers unpaid: the user owns no product until a
// test's own call adds a purchase.
package com.ks.elasticball.host;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.inapp.billing.service.BillingServiceStub;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public final class StoreBillingService extends BillingServiceStub {
    private final ArrayList<String> purchases = new ArrayList<>();

    /** Adds the data of a purchase the user owns; only a test calls this. */
    public void addPurchase(String purchaseData) {
        purchases.add(purchaseData);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent purchase = new Intent("com.android.vending.billing.PURCHASE")
                .putExtra("sku", sku).putExtra("developerPayload", developerPayload);
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        response.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                purchase, PendingIntent.FLAG_IMMUTABLE));
        return response;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        response.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(purchases));
        return response;
    }
}
