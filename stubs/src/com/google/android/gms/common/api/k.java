// Stand-in for Google Play services: told when the client fails to connect.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface k {
    void a(ConnectionResult result);
}
