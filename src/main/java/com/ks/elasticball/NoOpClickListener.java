package com.ks.elasticball;

import android.content.DialogInterface;

/**
 * The OnClickListener used for simply close the Dialog.
 */
final class NoOpClickListener implements DialogInterface.OnClickListener {

    /**
     * Constructor.
     */
    NoOpClickListener(AndroidLauncher activity) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
