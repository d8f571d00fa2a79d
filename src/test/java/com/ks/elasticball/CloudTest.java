/*
 * Exercises cloud upload and download from the settings screen against a stubbed snapshot store
 * that keeps saved bytes under the snapshot name. Uploads are checked by reading ints out of the
 * saved 68-byte buffer, and downloads by the prefs and Coin counts they set. Toasts and dialogs
 * arrive after background work, so the helpers poll up to 300 frames for the expected message.
 */
package com.ks.elasticball;

import android.content.DialogInterface;

import com.google.android.gms.games.c_2;
import com.ks.elasticball.game.GameTestBase;
import com.ks.elasticball.objects.Coin;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CloudTest extends GameTestBase {
    private static final String SNAPSHOT = "ELASTIC_BALL_SNAPSHOT";

    /**
     * Cleared before each test so no snapshot carries over from another test.
     */
    @Before
    public void emptyCloud() {
        c_2.g.saved.clear();
    }

    private boolean toastShown(int message) {
        return host.framesUntil(300, () -> host.launcher.get().getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    private boolean dialogShown(int message) {
        return host.framesUntil(300, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && host.launcher.get().getString(message).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    private void answerLatestDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        host.frame();
    }

    /** A snapshot of the version, holding the stars and a bought ball 2 */
    private static byte[] snapshot(int version, int stars) {
        // Nine header ints (36 bytes) and eight more (32) make the 68. Offsets read back: 0
        // version, 12 highest score 40, 16 diamonds 3, 20 stars, 24 height index 2. After the 8,
        // the entry at index 2 is 0 and the rest are 100.
        ByteBuffer data = ByteBuffer.allocate(68).putInt(version).putInt(0).putInt(5)
                .putInt(40).putInt(3).putInt(stars).putInt(2).putInt(1).putInt(8);
        for (int i = 0; i < 8; i++)
            data.putInt(i == 2 ? 0 : 100);
        return data.array();
    }

    @Test
    public void uploadSavesTheProgressWithItsVersionAndTellsOfSameDataAndOfATaskInProgress() {
        prefs().putInt("HIGHEST_SCORE_INDEX", 77).putInt("EXISTING_STARS_INDEX", 12).commit();
        start();
        tap("buttonSettingUp");
        tap("buttonUploadUp");
        assertTrue(toastShown(R.string.data_upload_succeed));
        // The first upload is saved as version 1, with the highest score at offset 12 and the
        // stars at offset 20.
        ByteBuffer saved = ByteBuffer.wrap(c_2.g.saved.get(SNAPSHOT));
        assertEquals(68, saved.capacity());
        assertEquals("version", 1, saved.getInt(0));
        assertEquals(77, saved.getInt(12));
        assertEquals(12, saved.getInt(20));

        // Uploading unchanged data only brings the same-as-cloud dialog and leaves the version at
        // 1.
        tap("buttonUploadUp");
        assertTrue(dialogShown(R.string.data_same_as_cloud));
        assertEquals(1, ByteBuffer.wrap(c_2.g.saved.get(SNAPSHOT)).getInt(0));

        // A changed score makes the next upload raise the version to 2.
        prefs().putInt("HIGHEST_SCORE_INDEX", 78).commit();
        tap("buttonUploadUp");
        assertTrue(host.framesUntil(300, () -> ByteBuffer.wrap(c_2.g.saved.get(SNAPSHOT)).getInt(0) == 2));
        assertEquals(78, ByteBuffer.wrap(c_2.g.saved.get(SNAPSHOT)).getInt(12));
        assertTrue("the upload ends", host.framesUntil(300, () -> !host.launcher.get().snapshotTaskRunning));

        // With the running flag forced on, a new upload is refused with the in-progress toast.
        host.launcher.get().snapshotTaskRunning = true;
        tap("buttonUploadUp");
        assertTrue(toastShown(R.string.data_another_in_progress));
    }

    @Test
    public void downloadAsksThenLoadsANewerVersionIntoTheSettings() {
        c_2.g.saved.put(SNAPSHOT, snapshot(3, 999));
        start();
        tap("buttonSettingUp");
        tap("buttonDownloadUp");
        assertTrue(dialogShown(R.string.dialog_overwrite_message));
        // Declining the overwrite dialog loads nothing, checked after 20 frames.
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        host.frames(20);
        assertEquals("cancel loads nothing", 0, Coin.stars);

        tap("buttonDownloadUp");
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(toastShown(R.string.data_loaded_succeed));
        // Accepting loads version 3 into Coin and the prefs and records it as
        // CLOUD_LOADED_VERSION.
        assertTrue(host.framesUntil(20, () -> Coin.stars == 999));
        assertEquals(3, Coin.diamonds);
        assertEquals(3, pref("CLOUD_LOADED_VERSION"));
        assertEquals(40, pref("HIGHEST_SCORE_INDEX"));
        assertEquals(0, pref("BALL_TEXTURE_UNLOCK_2"));
        assertEquals(2, pref("BALL_HEIGHT_UNLOCKED_INDEX"));

        // Asking again for the version already loaded ends in the version-loaded dialog instead.
        tap("buttonDownloadUp");
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogShown(R.string.data_version_loaded));
        assertTrue("the opened snapshot is closed", c_2.g.opened.b().c());
    }

    @Test
    public void aMissingSnapshotIsToldSo() {
        start();
        tap("buttonSettingUp");
        // With the cloud empty, the download ends in the not-found toast and creates no snapshot.
        tap("buttonDownloadUp");
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(toastShown(R.string.data_not_found));
        assertFalse(c_2.g.saved.containsKey(SNAPSHOT));
    }
}
