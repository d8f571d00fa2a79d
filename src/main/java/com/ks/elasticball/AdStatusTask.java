/*
 * Checks the ad-removal status on a background thread and applies the result. The code from
 * queryAdRemovalStatus picks the outcome: 0 calls onAdRemovalUnavailable, which hides the banner
 * and stores AD as 0. 1 calls enableAds, -1 changes nothing, and any other value is only logged.
 * showInterstitialIfDue starts this task.
 */
package com.ks.elasticball;

import android.os.AsyncTask;
import android.util.Log;

final class AdStatusTask extends AsyncTask
{
    private AndroidLauncher launcher;

    AdStatusTask(AndroidLauncher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public final Object doInBackground(Object[] obj)
    {
        int adStatus = launcher.billingHelper.queryAdRemovalStatus();
        switch (adStatus) {
            case -1:
                break;
            case 0:
                launcher.onAdRemovalUnavailable();
                break;
            case 1:
                AndroidLauncher.enableAds();
                break;
            default:
                Log.e("ApplicationBilling", "Background update Ad enable status unexpected code: " + adStatus);
                break;
        }

        return null;
    }
}
