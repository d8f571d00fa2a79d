// Stand-in for App Invites: builds the Intent that sends an invitation.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

public final class b {
    private final Intent intent = new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE");

    public b(CharSequence title) {
        intent.putExtra("title", title);
    }

    public b a(CharSequence message) {
        intent.putExtra("message", message);
        return this;
    }

    public b a(Uri image) {
        intent.putExtra("image", image);
        return this;
    }

    public Intent a() {
        return intent;
    }
}
