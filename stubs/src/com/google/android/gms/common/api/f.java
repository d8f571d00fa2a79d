// Stand-in for Google Play services: the key of an API's client; nothing of it is called.
package com.google.android.gms.common.api;

public final class f {
}
