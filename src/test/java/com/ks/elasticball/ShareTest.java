/*
 * Checks what the results-screen buttons start on the launcher activity: a store page view, a
 * chooser wrapping a share text, and an invitation started for a result. A second test checks that
 * a toast explains a store that cannot open. Both tests play a round to its results first, because
 * these buttons are tapped there.
 */
package com.ks.elasticball;

import android.content.Intent;

import com.ks.elasticball.game.GameTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends GameTestBase {

    @Test
    public void theResultsButtonsRateTheAppShareOnFacebookAndInviteByEmail() {
        start();
        AndroidLauncher launcher = host.launcher.get();
        // play() taps Play, and waitForResults runs frames until the continue button shows, so the
        // results buttons are laid out before any tap.
        waitForResults(play());
        tap("buttonLikeUp");
        // getNextStartedActivity takes the oldest recorded intent off Robolectric's queue, so each
        // tap's intent is read right after that tap.
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ks.elasticball", store.getDataString());

        tap("buttonInviteFacebookUp");
        Intent share = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the actual share intent under EXTRA_INTENT, and its text must equal
        // the facebook_app_link resource.
        assertEquals(launcher.getString(R.string.facebook_app_link),
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        tap("buttonInviteEmailUp");
        ShadowActivity.IntentForResult invite = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(1645798, invite.requestCode);
        assertEquals(launcher.getString(R.string.invitation_message), invite.intent.getStringExtra("message"));
    }

    @Test
    public void aMessageShowsWhenNoStoreOpens() {
        start();
        // With checkActivities on, Robolectric's startActivity throws when no activity resolves
        // the intent, so the market link fails and the toast path runs; it is set after start(),
        // once the launcher is up.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        waitForResults(play());
        tap("buttonLikeUp");
        assertEquals(host.launcher.get().getString(R.string.store_cannot_open), ShadowToast.getTextOfLatestToast());
    }
}
