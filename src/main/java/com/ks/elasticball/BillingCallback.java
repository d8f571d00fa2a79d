package com.ks.elasticball;

import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;

/**
 * The interface to be implemented by AndroidLauncher.
 * <p/>
 * Allows the {@link BillingHelper} class to use methods provided by the
 * launcher without depending on the {@link AndroidLauncher} class.
 */
public interface BillingCallback {

    /**
     * Unbind a service previously registered with BillingHelper.
     *
     * @param client {@link ServiceConnection} used in the bind procedure
     */
    void unbindService2(ServiceConnection client);

    /**
     * Bind a service published by another application.
     *
     * @param service The Intent used to find the service.
     * @param client  The ServiceConnection object associated with your Intent
     */
    void bindService2(Intent service, ServiceConnection client);

    /**
     * Launch the billing procedure.
     *
     * @param purchaseIntent The IntentSender returned by Billing server
     * @return whether the purchase flow was started
     */
    boolean launchPurchaseFlow(IntentSender purchaseIntent);

    /**
     * Called when the ad removal has already been purchased.
     */
    void onAdRemovalUnavailable();
}
