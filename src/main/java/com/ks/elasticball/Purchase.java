package com.ks.elasticball;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This holds information about a purchase from the billing service.
 */
public final class Purchase {
    /**
     * The developer payload.
     */
    private String developerPayload;

    /**
     * The product ID.
     */
    private String productId;

    /**
     * The purchase state flag. 0 means success.
     */
    private String purchaseState;

    /**
     * Is the purchase valid or not.
     */
    private boolean valid;

    /**
     * Constructor.
     *
     * @param jsonPurchaseInfo purchase info in JSON format obtained from the billing service
     */
    public Purchase(String jsonPurchaseInfo) {
        try {
            JSONObject jso = new JSONObject(jsonPurchaseInfo);
            developerPayload = jso.getString("developerPayload");
            jso.getString("packageName");
            productId = jso.getString("productId");
            jso.getString("orderId");
            purchaseState = jso.getString("purchaseState");
            valid = true;
        } catch (JSONException e) {
            Log.e("BillingHelper", "JSON exception when retrieving information: " + e.getMessage());
            valid = false;
        }
    }

    /**
     * Method to check the legality of this object.
     *
     * @return true if verification is successful, otherwise return false
     */
    public final boolean isValid() {
        return valid;
    }

    /**
     * Method to get the developer payload code.
     *
     * @return The developer payload code
     */
    public final String getDeveloperPayload() {
        return developerPayload;
    }

    /**
     * Get the product id.
     *
     * @return Product id in string format
     */
    public final String getProductId() {
        return productId;
    }

    /**
     * Get the status of this purchase.
     *
     * @return The purchase state
     */
    public final String getPurchaseState() {
        Log.i("BillingHelper", "Purchase state: " + purchaseState);
        return purchaseState;
    }
}
