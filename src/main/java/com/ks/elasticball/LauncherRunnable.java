package com.ks.elasticball;

/**
 * This task is dispatched to launch the Game.
 */
final class LauncherRunnable implements Runnable {

    /**
     * The launcher that starts the game.
     */
    private AndroidLauncher launcher;

    /**
     * Constructor.
     */
    LauncherRunnable(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        launcher.showOverwriteDialog();
    }
}
