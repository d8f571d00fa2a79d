// Stand-in for Google Play services: the result of a pending call.
package com.google.android.gms.common.api;

public interface q {
}
