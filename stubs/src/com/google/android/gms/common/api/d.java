// Stand-in for Google Play services: the builder of an API's client; nothing of it is called.
package com.google.android.gms.common.api;

public abstract class d {
}
