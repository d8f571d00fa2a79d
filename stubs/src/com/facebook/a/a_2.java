// Stand-in for the Facebook SDK's app events: the app's activation and deactivation.
package com.facebook.a;

import android.content.Context;

public final class a_2 {
    /** Whether the app is active */
    public static volatile boolean active;

    private a_2() {
    }

    /** The app became active. */
    public static void a(Context context) {
        active = true;
    }

    /** The app became inactive. */
    public static void b(Context context) {
        active = false;
    }
}
