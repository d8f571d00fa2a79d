/*
 * Drives the ad removal purchase through the launcher and a stubbed billing store. After each step
 * it checks that the AD pref, the banner view and the menu's ad button agree. Purchase results are
 * fed straight into onActivityResult as JSON built by purchase and wrapped by result. Other cases
 * preload the store, swap the billing service or mark billing unsupported.
 */
package com.ks.elasticball;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.inapp.billing.service.BillingServiceStub;
import com.ks.elasticball.game.GameTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdRemovalTest extends GameTestBase {

    /**
     * Order and package are fixed, so payload, product and purchaseState are the only fields a
     * test can get wrong one at a time.
     */
    private static String purchase(String payload, String product, String state) {
        return "{\"orderId\":\"1\",\"packageName\":\"com.ks.elasticball\",\"productId\":\"" + product
                + "\",\"purchaseState\":\"" + state + "\",\"developerPayload\":\"" + payload + "\"}";
    }

    /**
     * Every result carries RESPONSE_CODE 0, so any rejection must come from the purchase data or
     * the activity result code.
     */
    private static Intent result(String purchaseData) {
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchaseData);
    }

    /**
     * Ads count as on only when all three agree: AD is 1, the banner is VISIBLE and the ad button
     * is found; off means 0, GONE and no button.
     */
    private void assertAdsOn(boolean on) {
        host.frame();
        assertEquals(on ? 1 : 0, pref("AD"));
        assertEquals(on ? View.VISIBLE : View.GONE, host.launcher.get().bannerAd.getVisibility());
        assertEquals(on, isAdButtonShown());
    }

    private static boolean isAdButtonShown() {
        // button fails with an AssertionError when it finds nothing, and that is read here as the
        // button not being shown.
        try {
            button("buttonAdUp");
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    public void theReturnedPurchaseIsCheckedBeforeTheAdsGo() {
        start();
        AndroidLauncher launcher = host.launcher.get();
        tap("buttonAdUp");
        // The tap starts the store's intent sender under request code 1000, the code every result
        // below is sent back with.
        assertEquals(1000, shadowOf(launcher).getLastIntentSenderRequest().requestCode);
        String payload = launcher.billingHelper.getDeveloperPayload();

        // Four RESULT_OK (-1) results follow: a wrong payload, a wrong product, purchaseState 1
        // and unparsable data. Then comes a cancel (0, null data). None of them may remove the
        // ads.
        launcher.onActivityResult(1000, -1, result(purchase("other", "ad_removal", "0")));
        launcher.onActivityResult(1000, -1, result(purchase(payload, "other", "0")));
        launcher.onActivityResult(1000, -1, result(purchase(payload, "ad_removal", "1")));
        launcher.onActivityResult(1000, -1, result("not json"));
        launcher.onActivityResult(1000, 0, null);
        host.frame();
        assertAdsOn(true);

        // Only the helper's own payload, the ad_removal product and purchaseState 0 together bring
        // the bought toast and turn the ads off.
        launcher.onActivityResult(1000, -1, result(purchase(payload, "ad_removal", "0")));
        host.frame();
        assertEquals(launcher.getString(R.string.payment_bought), ShadowToast.getTextOfLatestToast());
        assertAdsOn(false);
    }

    @Test
    public void aStartWithTheAdsRemovedShowsNoBanner() {
        prefs().putInt("AD", 0).commit();
        start();
        assertAdsOn(false);
    }

    @Test
    public void aPurchaseAlreadyMadeTurnsTheAdsOff() {
        start();
        // The store already holds the purchase, so the tap starts no purchase flow and leaves no
        // intent sender request.
        host.store.addPurchase(purchase("any", "ad_removal", "0"));
        tap("buttonAdUp");
        assertNull(shadowOf(host.launcher.get()).getLastIntentSenderRequest());
        assertAdsOn(false);
    }

    @Test
    public void theBackgroundCheckTurnsTheAdsOffAndOnFromTheStoresAnswer() {
        start();
        AndroidLauncher launcher = host.launcher.get();
        host.store.addPurchase(purchase("any", "ad_removal", "0"));
        // The check runs in the background, so the test polls up to 200 frames for AD to change.
        launcher.showInterstitialIfDue();
        assertTrue(host.framesUntil(200, () -> pref("AD") == 0));
        assertAdsOn(false);

        // A fresh store service replaces the one holding the purchase, and the next check sets AD
        // back to 1.
        BillingServiceStub unpaid = new com.ks.elasticball.host.StoreBillingService();
        launcher.billingHelper.billingService = unpaid;
        launcher.showInterstitialIfDue();
        assertTrue(host.framesUntil(200, () -> pref("AD") == 1));
        launcher.showBanner();
        assertAdsOn(true);
    }

    @Test
    public void billingUnsupportedOrUnreachableIsToldSo() {
        start();
        AndroidLauncher launcher = host.launcher.get();
        launcher.billingHelper.supported = false;
        tap("buttonAdUp");
        assertEquals(launcher.getString(R.string.payment_not_support), ShadowToast.getTextOfLatestToast());

        launcher.billingHelper.supported = true;
        // Billing is reported supported with no purchases, but getBuyIntent throws, so the tap
        // ends in the no-connection toast and AD stays on.
        launcher.billingHelper.billingService = new BillingServiceStub() {
            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                return 0;
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload)
                    throws RemoteException {
                throw new RemoteException("store unreachable");
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
                Bundle none = new Bundle();
                none.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
                return none;
            }
        };
        tap("buttonAdUp");
        assertEquals(launcher.getString(R.string.payment_not_connect), ShadowToast.getTextOfLatestToast());
        assertFalse(pref("AD") == 0);
    }
}
