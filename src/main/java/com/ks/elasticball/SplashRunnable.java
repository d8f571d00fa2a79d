package com.ks.elasticball;

import android.content.Intent;

/**
 * This task is dispatched to launch the main activity.
 */
final class SplashRunnable implements Runnable {

    /**
     * The splash activity that starts the main activity and then closes.
     */
    private Splash splash;

    /**
     * Constructor.
     */
    SplashRunnable(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        // Start the main Activity.
        Intent launchIntent = new Intent(splash, AndroidLauncher.class);
        splash.startActivity(launchIntent);
        splash.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Close the animation Activity so the user won't
        // see it when he/she presses the back button.
        splash.finish();
    }
}
