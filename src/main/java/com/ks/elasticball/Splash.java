/*
 * Launch screen: it shows the splash layout, calls r.a with the application context, logs any App
 * Link target URL from the starting intent, and after 1200 ms posts a SplashRunnable built with
 * this activity.
 */
package com.ks.elasticball;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.facebook.r;

import bolts.AppLinks;

public class Splash extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);

        // Initialize the Facebook Framework
        r.a(getApplicationContext());

        // Read the App Link target URL
        Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
        // getTargetUrlFromInboundIntent returns null when the intent carries no App Link, so only
        // real targets are logged.
        if (targetUrl != null)
            Log.i("Splash", "App Link Target URL: " + targetUrl.toString());

        (new Handler()).postDelayed(new SplashRunnable(this), 1200L);
    }
}
