// Stand-in for Google Play services: a call's result, waited for.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public final class PendingResult {
    private final q result;

    public PendingResult(q result) {
        this.result = result;
    }

    public q a(long time, TimeUnit unit) {
        return result;
    }
}
