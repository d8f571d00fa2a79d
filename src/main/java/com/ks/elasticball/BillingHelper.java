package com.ks.elasticball;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.inapp.billing.service.BillingService;
import com.ks.elasticball.game.GameConfig;

import java.util.ArrayList;

/**
 * Encapsulates all the logic required for using Android In-app Billing.
 */
public final class BillingHelper {

    /**
     * The callback interface to be implemented by the launcher program.
     */
    private final BillingCallback client;

    /**
     * The application package name passed to the billing service.
     */
    final String packageName;

    /**
     * Whether In-app Billing is supported or not.
     */
    boolean supported;

    /**
     * The Billing service proxy.
     */
    BillingService billingService;

    /**
     * The Bundle returned by the buy intent request.
     */
    private Bundle buyIntentBundle;

    /**
     * The BillingServiceConnection object for the billing service.
     */
    private final ServiceConnection serviceConnection;

    /**
     * The unique developer payload that is randomly generated for an item
     * buy request.
     */
    private String developerPayload;

    /**
     * The singleton's instance, lazy-initialized.
     */
    private static BillingHelper instance;

    private BillingHelper(BillingCallback client, String packageName) {
        this.client = client;
        supported = true;
        this.packageName = packageName;
        Log.i("BillingHelper", "Start to have billing connection");
        serviceConnection = new BillingServiceConnection(this);
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        this.client.bindService2(serviceIntent, serviceConnection);
    }

    /**
     * Retrieve a reference to this Activity's BillingHelper instance.
     *
     * @param client      The callback interface to be implemented by the
     *                    launcher program.
     * @param packageName The application package name used for billing requests.
     * @return The singleton instance of the BillingHelper class
     */
    public static BillingHelper getInstance(BillingCallback client, String packageName) {
        if (instance == null) {
            instance = new BillingHelper(client, packageName);
        }
        return instance;
    }

    /**
     * Returns whether In-app Billing is supported or not.
     */
    public final boolean isBillingSupported() {
        return supported;
    }

    /**
     * Unbind the billing service and remove the singleton instance.
     * Should be called when the launcher object is being disposed.
     */
    public final void dispose() {
        if (billingService != null)
            client.unbindService2(serviceConnection);
        buyIntentBundle = null;

        // Destroy and remove the class instance
        instance = null;
    }

    /**
     * Retrieve developer payload information. Used for verification.
     *
     * @return The developer payload string.
     */
    public final String getDeveloperPayload() {
        return developerPayload;
    }

    /**
     * Method for making the ad removal purchase. Will bring up the purchase
     * confirm dialog provided by the built-in Android Market application.
     *
     * @return The result of the ad removal request. 0 means the purchase flow
     *         was launched, 1 means the request failed, -1 means the ads are
     *         already removed.
     */
    public final int purchaseAdRemoval() {
        Log.i("BillingHelper", "Check the ad status before purchase");
        if (queryAdRemovalStatus() == 0) {
            // ads are already removed
            client.onAdRemovalUnavailable();
            return -1;
        }

        Log.i("BillingHelper", "Ad removal requested");
        developerPayload = GameConfig.randomKey();
        // Request the buy intent for this Product ID
        try {
            buyIntentBundle = billingService.getBuyIntent(3, packageName,
                    "ad_removal", "inapp", developerPayload);
        } catch (RemoteException e) {
            Log.e("BillingHelper", "getBuyIntent exception: " + e.getMessage());
            return 1;
        }

        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
        // Start the purchase flow

        try {
            if (!client.launchPurchaseFlow(pendingIntent.getIntentSender()))
                return 1;
        } catch (NullPointerException e) {
            Log.e("BillingHelper", "buyAdRemoval() pendingIntent getting Null pointer exception: " + e.getMessage());
            return 1;
        }
        Log.i("BillingHelper", "Ad removal request sent");
        return 0;
    }

    /**
     * Query the ad removal status.
     *
     * @return the enable status for ads:
     *         <p/>
     *         1 ads are enabled and need to be disabled</br>
     *         0 ads are disabled</br>
     *         -1 there's an error and this logic will not be able to disable ads.
     */
    public final int queryAdRemovalStatus() {
        Log.i("BillingHelper", "Checking ad enable status");
        if (!supported)
            return 1;
        if (billingService == null)
            return -1;

        Bundle getPurchasesResponse;

        try {
            getPurchasesResponse = billingService.getPurchases(
                    3, packageName, "inapp", null);
        } catch (RemoteException e) {
            Log.e("BillingHelper", "getPurchases exception: " + e.getMessage());
            return -1;
        }

        if (getPurchasesResponse.getInt("RESPONSE_CODE") == 0) {
            ArrayList<String> purchaseDataList = getPurchasesResponse.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

            if (purchaseDataList != null) {
                // check all the purchased items
                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    String purchaseData = purchaseDataList.get(i);
                    Purchase purchase = new Purchase(purchaseData);
                    if (!purchase.isValid())
                        // Can not verify the ad removal item's legality.
                        return -1;
                    if ("0".equals(purchase.getPurchaseState())) {
                        if (purchase.getProductId().equals("ad_removal"))
                            // Found it: the ad removal has been purchased,
                            // no further operation is needed.
                            return 0;
                    }
                }
            } else {
                // failed to get the purchase list
                return 1;
            }
        } else {
            // failed to get the purchase list
            return -1;
        }
        // checked every single possibility, if the buy request hasn't been made,
        // the result of all tests should come to this point
        return 1;
    }
}
