// Stand-in for the App Links helper: reads the target URL an App Link intent carries.
package applink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class AppLinkHelper {
    private AppLinkHelper() {
    }

    /** The target URL of the App Link data in the intent, or null when it carries none */
    public static Uri getTargetUrl(Activity activity, Intent intent) {
        Bundle appLinkData = intent == null ? null : intent.getBundleExtra("al_applink_data");
        String targetUrl = appLinkData == null ? null : appLinkData.getString("target_url");
        return targetUrl == null ? null : Uri.parse(targetUrl);
    }
}
