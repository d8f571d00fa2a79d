// Stand-in for Google Play services: the status of a call.
package com.google.android.gms.common.api;

public final class Status {
    private final int code;
    private final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Whether the call succeeded */
    public boolean e() {
        return code == 0;
    }

    public String b() {
        return message;
    }

    public int f() {
        return code;
    }
}
