// Stand-in for the Facebook SDK: its initialisation and its request codes.
package com.facebook;

import android.content.Context;

public final class r {
    /** The first of the request codes the SDK starts its activities with */
    private static final int REQUEST_CODE_BASE = 0xface;
    /** How many request codes the SDK uses */
    private static final int REQUEST_CODE_COUNT = 100;

    static volatile boolean initialized;

    private r() {
    }

    /** Initialises the SDK. */
    public static void a(Context context) {
        initialized = true;
    }

    /** Whether the SDK was initialised */
    public static boolean a() {
        return initialized;
    }

    /** Whether a request code is one of the SDK's */
    public static boolean a(int requestCode) {
        return requestCode >= REQUEST_CODE_BASE && requestCode < REQUEST_CODE_BASE + REQUEST_CODE_COUNT;
    }
}
