// Stand-in for the support library's helper that resolves a failed Google Play connection.
package android.support.v4.app;

import android.app.Activity;
import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.g;

public final class j {
    private j() {
    }

    /**
     * Starts the resolution of the failed connection when it has one, else shows the message.
     *
     * @return whether the resolution was started
     */
    public static boolean a(Activity activity, g client, ConnectionResult result, int requestCode, String message) {
        if (result.a()) {
            try {
                result.a(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                client.b();
                return false;
            }
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        return false;
    }
}
