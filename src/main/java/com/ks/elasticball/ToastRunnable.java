package com.ks.elasticball;

import android.widget.Toast;

/**
 * This task is dispatched to show a Toast message.
 */
final class ToastRunnable implements Runnable {

    /**
     * The launcher whose context shows the Toast.
     */
    private AndroidLauncher launcher;

    /**
     * The alert message.
     */
    private String message;

    /**
     * Show a short message or not.
     */
    private boolean showShort;

    /**
     * Constructor.
     */
    ToastRunnable(AndroidLauncher launcher, String message, boolean showShort) {
        this.launcher = launcher;
        this.message = message;
        this.showShort = showShort;
    }

    @Override
    public final void run() {
        Toast.makeText(launcher.getBaseContext(), message,
                showShort ? Toast.LENGTH_SHORT
                        : Toast.LENGTH_LONG).show();
    }
}
