package com.ks.elasticball;

import android.app.AlertDialog;

/**
 * This task is dispatched to show an AlertDialog.
 */
final class DialogRunnable implements Runnable {

    /**
     * The launcher whose context shows the dialog.
     */
    private AndroidLauncher launcher;

    /**
     * The alert message.
     */
    private String message;

    /**
     * Constructor.
     */
    DialogRunnable(AndroidLauncher launcher, String message) {
        this.launcher = launcher;
        this.message = message;
    }

    @Override
    public final void run() {
        AlertDialog dialog = new AlertDialog.Builder(launcher.getContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(
                        launcher.getString(R.string.dialog_overwrite_ok), null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
