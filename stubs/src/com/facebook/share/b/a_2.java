// Stand-in for the Facebook SDK's share dialog: shares the link through the system's share sheet.
package com.facebook.share.b;

import android.app.Activity;
import android.content.Intent;

import com.facebook.r;
import com.facebook.share.model.a;

public final class a_2 {
    private a_2() {
    }

    /** Whether the share dialog can show: the SDK must be initialised */
    public static boolean d() {
        return r.a();
    }

    /** Shows the share dialog for the content. */
    public static void a(Activity activity, a content) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content.link)
                .putExtra("picture", content.picture);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
