/*
 * Receives the binding callbacks for the billing service that BillingHelper requests, and writes
 * the results straight into that helper's package-visible fields, which its billing queries read.
 */
package com.ks.elasticball;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.inapp.billing.service.BillingServiceStub;

/**
 * The service connection type for Billing.
 */
final class BillingServiceConnection implements ServiceConnection {

    /**
     * The BillingHelper whose service state is updated by this connection.
     */
    private BillingHelper helper;

    /**
     * Constructor.
     */
    BillingServiceConnection(BillingHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Log.i("BillingHelper", "Billing service connected");
        helper.billingService = BillingServiceStub.asInterface(service);
        try {
            // supported becomes true only when isBillingSupported returns response code 0; any
            // other code, or a RemoteException, marks billing as unsupported.
            helper.supported = helper.billingService.isBillingSupported(
                    3, helper.packageName, "inapp") == 0;
        } catch (RemoteException e) {
            Log.e("BillingHelper", "Remote Exception when checking support: " + e.getMessage());
            helper.supported = false;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Clearing the proxy makes BillingHelper.queryAdRemovalStatus return -1 until the service
        // connects again.
        helper.billingService = null;
        Log.i("BillingHelper", "Billing service disconnected");
    }
}
