// Stand-in for Google Play services: the connection callbacks of the client.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface j {
    /** The client has connected. */
    void a(Bundle connectionHint);

    /** The connection was suspended. */
    void a(int cause);
}
