// Stand-in for a Google+ internal that plus.d creates; nothing of it is called.
package com.google.android.gms.plus;

final class g {
}
