// Stand-in for the store's in-app billing service interface, as the billing helper calls it.
package com.inapp.billing.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BillingService extends IInterface {
    /** 0 when the store supports billing of the type for the API version */
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    /** The response code and the PendingIntent that starts the purchase of a product */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    /** The response code and the data of the products the user owns */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;
}
