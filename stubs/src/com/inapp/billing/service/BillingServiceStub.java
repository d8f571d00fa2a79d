// Stand-in for the store's in-app billing service binder. The store's side extends it; a binder
// from another process is not read.
package com.inapp.billing.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BillingServiceStub extends Binder implements BillingService {
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    protected BillingServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /** The service behind the binder, or null when it is not one */
    public static BillingService asInterface(IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof BillingService ? (BillingService) local : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
