/*
 * Uploads game data to a cloud snapshot on a background thread, with a version counter in front of
 * the data. A flag guarded by the launcher's snapshotLock lets only one snapshot load or save run
 * at a time; this task claims it at the start and clears it before returning. The snapshot is
 * opened and its stored bytes are read. If the new data equals the stored payload, the upload is
 * skipped and a dialog is shown; otherwise the version is increased and the snapshot is committed.
 * Feedback reaches the user through ToastRunnable and DialogRunnable, posted to the UI thread.
 */
package com.ks.elasticball;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.games.c_2;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * This background task is dispatched to 'SAVE' to cloud.
 */
final class CloudSaveTask extends AsyncTask<byte[], Void, Integer> {

    /**
     * This is a reference to the 'launcher' object, which is used only for
     * accessing the common snapshot objects and common methods.
     */
    private AndroidLauncher launcher;

    /**
     * Constructor.
     */
    CloudSaveTask(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    protected Integer doInBackground(byte[]... params) {
        // ret records, inside the lock, whether another task already held the flag; the early
        // return then happens after the lock is released.
        int ret = 1;
        synchronized (launcher.snapshotLock) {
            if (!launcher.snapshotTaskRunning) {
                launcher.snapshotTaskRunning = true;
            } else {
                launcher.runOnUiThread(new ToastRunnable(launcher, launcher
                        .getString(R.string.data_another_in_progress), false));
                ret = 0;
            }
        }
        if (ret == 0) {
            // another loading or saving process is running, so return
            // directly
            return 0;
        }
        // open the snapshot, creating it if it does not exist yet
        Log.d("SavedGame", "Snapshot open call for load start");
        com.google.android.gms.games.snapshot.h result = (com.google.android.gms.games.snapshot.h) c_2.g.a(
                launcher.googleApiClient, "ELASTIC_BALL_SNAPSHOT", true).a(5L, TimeUnit.SECONDS);
        Log.d("SavedGame", "Snapshot open call for load End");

        Snapshot snapshot;
        if (result.c().e()) {
            // good to continue
            Log.d("SavedGame", "Get snapshot content");
            snapshot = result.b();
        } else {
            // unable to open the snapshot and save is canceled
            launcher.runOnUiThread(new ToastRunnable(launcher, result.c().b(), false));
            Log.e("SavedGame", "Failed to retrieve game snapshot: " + result.c().b());
            // The failure path must reset snapshotTaskRunning, or later load and save tasks would
            // keep reporting that another operation is in progress.
            synchronized (launcher.snapshotLock) {
                launcher.snapshotTaskRunning = false;
            }
            return 0;
        }
        SnapshotContents contents = snapshot.b();
        byte[] currentData = null;

        Log.d("SavedGame", "Read the content byte array");
        try {
            currentData = contents.d();
        } catch (IOException ie) {
            Log.e("SavedGame",
                    "IOException when read the snapshot content: " + ie.getMessage());
            if (!contents.c())
                contents.b();
            synchronized (launcher.snapshotLock) {
                launcher.snapshotTaskRunning = false;
            }
            return 0;
        }

        int version;
        Log.d("SavedGame", "Update the snapshot version");
        // The stored layout is a 4-byte version int followed by the payload; ByteBuffer's default
        // big-endian order matches how putInt writes it below.
        ByteBuffer cloudData = ByteBuffer.wrap(currentData);
        // Update Snapshot version
        if (currentData.length == 0) {
            // new snapshot
            Log.w("SavedGame", "Snapshot content is null or zero length, possibly is newly created");
            // An empty snapshot starts at version 1, with no comparison because there is no stored
            // payload.
            version = 1;
        } else {
            // Do a deep-compare of both sets of data, please
            version = cloudData.getInt();
            // Reading the version moved cloudData past its first 4 bytes, so remaining() now
            // counts only the stored payload; a stored version of 3 gives a new version of 4.
            version++;
            ByteBuffer currentDataBuffer = ByteBuffer.allocate(params[0].length);
            currentDataBuffer.put(params[0]);
            currentDataBuffer.rewind();
            Log.d("SavedGame", "current data remaining: " + currentDataBuffer.remaining() +
                    " cloud data remaining: " + cloudData.remaining());

            // Payloads of different lengths cannot match, so the comparison is skipped and the
            // upload goes ahead.
            if (currentDataBuffer.remaining() == cloudData.remaining()) {
                // right-size so data *might* match
                int matchCount = 0;

                // The loop compares one int at a time and counts matches without stopping at a
                // mismatch.
                do {
                    if (currentDataBuffer.getInt() == cloudData.getInt())
                        matchCount++;
                } while (currentDataBuffer.hasRemaining());
                // Every int matched when matchCount times 4 equals the payload length; an 8-byte
                // payload compares 2 ints, and 2 << 2 is 8, so the data counts as identical and
                // nothing is uploaded.
                if (params[0].length == (matchCount << 2)) {
                    Log.d("SavedGame", "Data match count (need to * 4): "
                            + matchCount + " and current data length is " + params[0].length);
                    String message = launcher.getString(R.string.data_same_as_cloud);
                    launcher.runOnUiThread(new DialogRunnable(launcher, message));
                    if (!contents.c())
                        contents.b();
                    synchronized (launcher.snapshotLock) {
                        launcher.snapshotTaskRunning = false;
                    }
                    return 0;
                }
            }
        }
        Log.d("SavedGame", "Snapshot version will be " + version + " on the cloud if succeed");

        // With version 4 and a 100-byte payload, the buffer is 104 bytes: the version int first,
        // then the payload.
        ByteBuffer buffer = ByteBuffer.allocate(params[0].length + 4); // 4 bytes for the version int
        buffer.putInt(version);
        buffer.put(params[0]);

        Log.d("SavedGame", "Commit the snapshot to the cloud");
        contents.a(buffer.array());
        c_2.g.a(
                launcher.googleApiClient, snapshot, com.google.android.gms.games.snapshot.d.a);
        Log.d("SavedGame", "Committed the snapshot");
        if (!contents.c())
            contents.b();
        String message = launcher.getString(R.string.data_upload_succeed);
        launcher.runOnUiThread(new ToastRunnable(launcher, message, false));
        // The flag is released only after the commit and the toast are dispatched, so no other
        // snapshot task can start while this one is still writing.
        synchronized (launcher.snapshotLock) {
            launcher.snapshotTaskRunning = false;
        }
        return 0;
    }
}
