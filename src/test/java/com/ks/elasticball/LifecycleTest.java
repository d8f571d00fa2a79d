/*
 * Checks that the splash logs an incoming app link. Also checks that the banner, the active flag
 * and the googleApiClient state follow the launcher activity through pause, stop, restart, resume
 * and close.
 */
package com.ks.elasticball;

import android.content.Intent;
import android.os.Bundle;

import com.ks.elasticball.game.GameTestBase;
import com.ks.elasticball.host.GameHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LifecycleTest extends GameTestBase {

    @Test
    public void splashLogsTheAppLinkTargetUrl() {
        // The target URL sits in the al_applink_data bundle, and the splash must log it under the
        // Splash tag.
        Bundle appLink = new Bundle();
        appLink.putString("target_url", "https://example.com/ball-and-bar/level");
        host = GameHost.start(new Intent(Intent.ACTION_VIEW).putExtra("al_applink_data", appLink));
        assertTrue(ShadowLog.getLogsForTag("Splash").stream()
                .anyMatch(log -> log.msg.equals("App Link Target URL: https://example.com/ball-and-bar/level")));
    }

    @Test
    public void theLauncherFollowsTheActivityLifecycle() {
        start();
        AndroidLauncher launcher = host.launcher.get();
        assertTrue(com.facebook.a.a_2.active);
        assertTrue(launcher.googleApiClient.e());

        // Pause is checked on the banner and the active flag, and stop on googleApiClient.e();
        // restart and resume bring all three back.
        host.launcher.pause();
        assertTrue(launcher.bannerAd.paused);
        assertFalse(com.facebook.a.a_2.active);
        host.launcher.stop();
        assertFalse(launcher.googleApiClient.e());
        host.launcher.restart().resume();
        assertTrue(launcher.googleApiClient.e());
        assertFalse(launcher.bannerAd.paused);
        assertTrue(com.facebook.a.a_2.active);

        // Closing must leave exactly one unbound service connection in the application.
        host.close();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
        assertFalse(launcher.googleApiClient.e());
    }
}
