// Stand-in for the builder of the Google+ client, which plus.d creates; nothing of it is called.
package com.google.android.gms.plus;

final class e extends com.google.android.gms.common.api.d {
}
