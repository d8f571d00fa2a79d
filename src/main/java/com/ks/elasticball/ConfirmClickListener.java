/*
 * Positive-button handler of the overwrite dialog. It casts the launcher's context to ActivityHost
 * and calls loadGame, which starts a LoadSnapshotTask.
 */
package com.ks.elasticball;

import android.content.DialogInterface;

import com.ks.elasticball.game.ActivityHost;

final class ConfirmClickListener implements DialogInterface.OnClickListener
{
    private AndroidLauncher launcher;

    ConfirmClickListener(AndroidLauncher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        ((ActivityHost) launcher.getContext()).loadGame();
    }
}
