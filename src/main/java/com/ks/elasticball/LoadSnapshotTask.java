/*
 * Background load of the cloud save. loadSnapshot claims snapshotTaskRunning under the launcher's
 * lock and opens the "ELASTIC_BALL_SNAPSHOT" snapshot. It reads the leading version int and
 * applies the rest through GameConfig.loadAll only when that version is newer than the one last
 * loaded. It shows toasts and dialogs through the launcher's UI-thread helpers and clears the flag
 * and SettingScreen.loadingActive on each return.
 */
package com.ks.elasticball;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.games.c_2;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.ks.elasticball.game.GameConfig;
import com.ks.elasticball.game.SettingScreen;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

final class LoadSnapshotTask extends AsyncTask
{
    private AndroidLauncher launcher;

    LoadSnapshotTask(AndroidLauncher launcher)
    {
        this.launcher = launcher;
    }

    private Integer loadSnapshot()
    {
        // Testing and setting the flag in one locked block stops two tasks from both passing; the
        // loser shows a message and returns 0.
        synchronized (launcher.snapshotLock) {
            if (launcher.snapshotTaskRunning) {
                launcher.showMessage(launcher.getString(R.string.data_another_in_progress), false);
                return 0;
            }

            launcher.snapshotTaskRunning = true;
        }
        SettingScreen.loadingActive = true;
        Log.d("SavedGame", "Snapshot open call for load start");
        // The call takes a limit of 5 seconds and runs on the AsyncTask's background thread, so
        // the UI is not held while it completes.
        com.google.android.gms.games.snapshot.h snapshotResult = (com.google.android.gms.games.snapshot.h)c_2.g.a(this.launcher.googleApiClient, "ELASTIC_BALL_SNAPSHOT", false).a(5, TimeUnit.SECONDS);
        Log.d("SavedGame", "Snapshot open call for load end");
        if (snapshotResult.c().e())
        {
            Log.d("SavedGame", "Snapshot open call succeed");
            Snapshot snapshot = snapshotResult.b();
            try
            {
                Log.d("SavedGame", "Get snapshot content");
                SnapshotContents snapshotContents = snapshot.b();
                byte[] data = snapshotContents.d();
                // An empty snapshot exits early; the same c()/b() pair on the contents is repeated
                // before every exit from this branch.
                if (data.length == 0)
                {
                    Log.e("SavedGame", "Snapshot content has no data");
                    if (!snapshotContents.c())
                        snapshotContents.b();
                    synchronized (launcher.snapshotLock){
                        launcher.snapshotTaskRunning = false;
                    }
                    SettingScreen.loadingActive = false;
                    return 0;
                }
                ByteBuffer byteBuffer = ByteBuffer.wrap(data);
                Log.d("SavedGame", "Analyze version");
                // The version is the first four bytes, read big-endian by ByteBuffer's default.
                // With nothing stored, the default is -1, so a snapshot of version 0 or more
                // loads; with 7 stored, a snapshot of version 7 only shows the already-loaded
                // dialog.
                int cloudLoadedVersion = GameConfig.loadIntPref("CLOUD_LOADED_VERSION", -1);
                int loadedVer = byteBuffer.getInt();
                if (loadedVer <= cloudLoadedVersion)
                {
                    if (!snapshotContents.c())
                        snapshotContents.b();
                    launcher.runOnUiThread(new DialogRunnable(launcher, launcher.getString(R.string.data_version_loaded)));
                    synchronized (launcher.snapshotLock)
                    {
                        launcher.snapshotTaskRunning = false;
                    }
                    SettingScreen.loadingActive = false;
                    return 0;
                }
                Log.d("SavedGame", "Start to load data");
                // loadAll reads from just after the version int; a true result picks the warning
                // variant of the success message.
                if (GameConfig.loadAll(byteBuffer))
                    launcher.showMessage(launcher.getString(R.string.data_loaded_succeed_warning), false);
                else
                    launcher.showMessage(launcher.getString(R.string.data_loaded_succeed), false);
                Log.d("SavedGame", "Mark down loaded version to " + loadedVer);
                // Recording the version after loading makes a repeat load of the same snapshot
                // stop at the comparison above.
                GameConfig.storeIntPref("CLOUD_LOADED_VERSION", loadedVer, 0, Integer.MAX_VALUE);
                SettingScreen.statsDirty = true;
                if (!snapshotContents.c())
                    snapshotContents.b();
            }
            catch (IOException ex) {
                launcher.showMessage(ex.getMessage(), false);
                Log.e("SavedGame", "IOException when reading data from snapshot: " + ex.getMessage());
                // The contents are fetched again here, since snapshotContents is scoped to the try
                // block.
                if (!snapshot.b().c())
                    snapshot.b().b();
            }
        } else if (4000 == snapshotResult.c().f()) {
            launcher.showMessage(launcher.getString(R.string.data_not_found), false);
        } else {
            launcher.showMessage(snapshotResult.c().b(), false);
            Log.e("SavedGame", "Failed to retrieve game snapshot: " + snapshotResult.c().b());
        }

        SettingScreen.loadingActive = false;
        synchronized (launcher.snapshotLock) {
            launcher.snapshotTaskRunning = false;
        }
        return 0;
    }

    /**
     * The Integer result is always 0, and no onPostExecute is defined here.
     */
    @Override
    protected final Object doInBackground(Object[] objects)
    {
        return loadSnapshot();
    }
}
