/*
 * Main game activity. It starts the libGDX ElasticBallGame with this activity as its ActivityHost,
 * lays an AdMob banner over the game view, and holds the Google Play client and billing helper. Ad
 * visibility changes from the game go through AdHandler messages. Scores and achievement sets
 * requested while e() is false are queued and replayed in a(Bundle). Results of launched
 * activities come back to onActivityResult, routed by request code: 1000 for billing,
 * STANDARD_REQUEST_CODE for leaderboard and achievement screens, 9001 for connection resolution
 * and 1645798 for invites. The client's b() and c() calls follow onStart and onStop.
 */
package com.ks.elasticball;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.r;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.c_2;
import com.ks.elasticball.game.ActivityHost;
import com.ks.elasticball.game.GameConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * onCreate passes this to the client builder as both j and k, which is why the a(Bundle), a(int)
 * and a(ConnectionResult) overrides live on this activity.
 */
public class AndroidLauncher extends AndroidApplication implements com.google.android.gms.common.api.j,
        com.google.android.gms.common.api.k, ActivityHost, BillingCallback
{
    // Ad related widgets defined and initialized
    com.google.android.gms.ads.g bannerAd;
    com.google.android.gms.ads.i interstitialAd;
    /**
     * Counts requestInterstitial calls; every fifth call sends message 2, and
     * showInterstitialIfDue tests it against 9.
     */
    private int interstitialCounter;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage runs there even when the game calls showBanner, hideBanner or
     * requestInterstitial from another thread.
     */
    private final Handler handler = new AdHandler(this);

    // To be checked when loading game
    // Avoid multithreading
    boolean snapshotTaskRunning;
    /**
     * Guards snapshotTaskRunning. LoadSnapshotTask tests and sets the flag under this lock, so a
     * second load refuses to start while one is running.
     */
    final Object snapshotLock = new Object();

    // In-app billing helper
    BillingHelper billingHelper;

    // Google Play Client
    com.google.android.gms.common.api.g googleApiClient;

    /**
     * True while a connection resolution started by a(ConnectionResult) is pending; it is cleared
     * when the 9001 result arrives or when the helper call returns false.
     */
    private boolean resolvingError = false;

    /* Should we automatically resolve ConnectionResults when possible? */
    private boolean shouldResolve = true;

    private boolean signInInProgress = false;

    /* The request code to identify with which request the result belongs to */
    private static final int STANDARD_REQUEST_CODE = 154487;

    /* Set when the activity pauses, so the banner is resumed on the next resume */
    private boolean adPaused = false;

    /**
     * Synchronized because the game may add entries while a(Bundle) drains them; it holds Integer
     * scores, and the next list holds int[] achievement sets.
     */
    private final List pendingScores = Collections.synchronizedList(new ArrayList());
    private final List pendingAchievementSets = Collections.synchronizedList(new ArrayList());

    /**
     * Posts a ToastRunnable to the UI thread, so background tasks such as LoadSnapshotTask and
     * AdStatusTask can call it directly.
     */
    void showMessage(String msg, boolean shortToast) {
        runOnUiThread(new ToastRunnable(this, msg, shortToast));
    }

    void showOverwriteDialog() {
        // The dialog can't be dismissed by back or an outside touch; the positive button runs
        // ConfirmClickListener, which calls loadGame, and the negative button runs
        // NoOpClickListener.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.dialog_overwrite_message)).setCancelable(false)
                .setPositiveButton(getString(R.string.dialog_overwrite_ok), new ConfirmClickListener(this))
                .setNegativeButton(getString(R.string.dialog_overwrite_cancel), new NoOpClickListener(this)).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Static so code without a launcher reference, such as AdStatusTask on its background thread,
     * can turn ads back on; it mirrors onAdRemovalUnavailable with the flag true and AD stored as
     * 1.
     */
    public static void enableAds()
    {
        GameConfig.adsEnabled = true;
        GameConfig.storeIntPref("AD", 1, 0, 1);
        GameConfig.setSaving(true);
    }

    @Override
    public final void showBanner()
    {
        handler.sendEmptyMessage(1);
    }

    @Override
    public final void a(int cause) {
        // Whatever cause code arrives, the client's b() is called again.
        googleApiClient.b();
    }

    @Override
    public final void submitScore(int score, boolean connectIfNeeded)
    {
        // While e() is false, a score is kept only when connectIfNeeded is true; a(Bundle) replays
        // with false, so a score that fails again at that point is dropped, not queued forever.
        if (!googleApiClient.e())
        {
            if (connectIfNeeded)
                pendingScores.add(score);
        }
        else {
            c_2.f.a(googleApiClient, getString(R.string.leaderboard_id), score);
        }
    }

    @Override
    public final void bindService2(Intent intent, ServiceConnection serviceConnection)
    {
        // A flags value of 1 is Context.BIND_AUTO_CREATE.
        bindService(intent, serviceConnection, 1);
    }

    @Override
    public final void unbindService2(ServiceConnection serviceConnection)
    {
        unbindService(serviceConnection);
    }

    @Override
    public final void a(Bundle bundle)
    {
        // Achievement sets are drained before scores. Each item is removed before it is replayed
        // with connectIfNeeded false, so a replay that finds e() false cannot re-add it and loop.
        Log.i("PlayConnection", "Connected to Google Play successfully");

        // If there are pending achievement sets, unlock them
        while (pendingAchievementSets.size() > 0) {
            int[] achievementsStatus = (int[]) pendingAchievementSets.get(0);
            pendingAchievementSets.remove(0);
            unlockAchievements(achievementsStatus, false);
        }

        // If there are pending scores, submit them
        while (pendingScores.size() > 0) {
            int score = (Integer) pendingScores.get(0);
            pendingScores.remove(0);
            submitScore(score, false);
        }
    }

    @Override
    public final void a(ConnectionResult result)
    {
        // Only one failure is handled at a time. After the first one, shouldResolve stays false,
        // so later failures return here until a 9001 result with RESULT_OK sets it again.
        if (resolvingError || !shouldResolve)
            return;

        shouldResolve = false;
        signInInProgress = false;
        resolvingError = true;

        // Request code 9001 routes the resolution result to the matching case in onActivityResult.
        if (!android.support.v4.app.j.a(this, googleApiClient, result, 9001, "Google play connection failed"))
            resolvingError = false;
    }

    @Override
    public final void saveGame(byte[] gameData)
    {
        // When e() is false, the data is not queued: the player gets a retry message and b() is
        // called, so the save must be requested again.
        if (!googleApiClient.e()) {
            showMessage(getString(R.string.google_play_try_again), false);
            this.googleApiClient.b();
        }
        else
            new CloudSaveTask(this).execute(new byte[][] {gameData});
    }

    @Override
    public final void unlockAchievements(int[] achievementsStatus, boolean connectIfNeeded)
    {
        // achievementsStatus needs at least three entries, holding the star, diamond and height
        // levels, each from -1 to 4; the array is queued as given while disconnected.
        if (!googleApiClient.e())
        {
            if (connectIfNeeded)
                pendingAchievementSets.add(achievementsStatus);
        }
        else
        {
            // These three calls, each with argument 1, are made on every connected call, whatever
            // the levels.
            c_2.e.a(googleApiClient, getString(R.string.achievement_id_0_games), 1);
            c_2.e.a(googleApiClient, getString(R.string.achievement_id_1_games), 1);
            c_2.e.a(googleApiClient, getString(R.string.achievement_id_2_games), 1);

            // The cases fall through on purpose: level n unlocks ids n down to 0. For example, 2
            // calls the 2_stars, 1_stars and 0_stars ids, -1 calls none, and 5 is only logged.
            switch (achievementsStatus[0]) {
                case -1:
                    break;
                case 4:
                    c_2.e.a(googleApiClient, getString(R.string.achievement_id_4_stars));
                case 3:
                    c_2.e.a(googleApiClient, getString(R.string.achievement_id_3_stars));
                case 2:
                    c_2.e.a(googleApiClient, getString(R.string.achievement_id_2_stars));
                case 1:
                    c_2.e.a(googleApiClient, getString(R.string.achievement_id_1_stars));
                case 0:
                    c_2.e.a(googleApiClient, getString(R.string.achievement_id_0_stars));
                    break;
                default:
                    Log.e("GooglePlay", "Unexpected star number: " + achievementsStatus[0]);
                    break;
            }

            // Diamonds use the same fall-through scheme from index 1.
            switch (achievementsStatus[1]) {
                case -1:
                    break;
                case 4:
                    c_2.e.a(googleApiClient, getString(R.string.achievement_id_4_diamonds));
                case 3:
                    c_2.e.a(googleApiClient, getString(R.string.achievement_id_3_diamonds));
                case 2:
                    c_2.e.a(googleApiClient, getString(R.string.achievement_id_2_diamonds));
                case 1:
                    c_2.e.a(googleApiClient, getString(R.string.achievement_id_1_diamonds));
                case 0:
                    c_2.e.a(googleApiClient, getString(R.string.achievement_id_0_diamonds));
                    break;
                default:
                    Log.e("GooglePlay", "Unexpected diamond number: " + achievementsStatus[1]);
                    break;
            }

            // Height uses the same fall-through scheme from index 2.
            switch (achievementsStatus[2]) {
                case -1:
                    break;
                case 4:
                    c_2.e.a(googleApiClient, getString(R.string.achievement_id_4_height));
                case 3:
                    c_2.e.a(googleApiClient, getString(R.string.achievement_id_3_height));
                case 2:
                    c_2.e.a(googleApiClient, getString(R.string.achievement_id_2_height));
                case 1:
                    c_2.e.a(googleApiClient, getString(R.string.achievement_id_1_height));
                case 0:
                    c_2.e.a(googleApiClient, getString(R.string.achievement_id_0_height));
                    break;
                default:
                    Log.e("GooglePlay", "Unexpected height number: " + achievementsStatus[2]);
                    break;
            }
        }
    }

    @Override
    public final boolean launchPurchaseFlow(IntentSender intentSender)
    {
        boolean result;
        try
        {
            // Request code 1000 sends the purchase result to the billing branch of
            // onActivityResult; false is returned only when the sender throws SendIntentException.
            startIntentSenderForResult(intentSender, 1000, new Intent(), 0, 0, 0);
            result = true;
        }
        catch (IntentSender.SendIntentException ex)
        {
            Log.e("ApplicationBilling", "SendIntentException: " + ex.getMessage());
            result = false;
        }
        return result;
    }

    @Override
    public final void hideBanner()
    {
        // Message 0 makes AdHandler set the banner to GONE.
        handler.sendEmptyMessage(0);
    }

    @Override
    public final void requestInterstitial()
    {
        // Trace: counts 1 to 4 do nothing, and 5, 10, 15 and so on send message 2. The reset is
        // checked only on a multiple of 5, so it fires at 1000000000 and the next interstitial
        // comes five calls later, keeping the int far from overflow.
        interstitialCounter++;
        if (interstitialCounter > 1 && interstitialCounter % 5 == 0)
        {
            // Reset the counter
            if (interstitialCounter > 999999999)
                interstitialCounter = 0;
            Log.i("AdMob", "Interstitial requested");
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public final void showLeaderboards()
    {
        Log.d("GooglePlay", "Open Google Play Achievement");
        // Unlike the other entry points, this not-connected branch calls d() on the client, not
        // b().
        if (!googleApiClient.e())
        {
            Log.d("GooglePlay", "Client is not connected");
            googleApiClient.d();

            showMessage(getString(R.string.google_play_try_again), true);
        }
        else
        {
            Log.d("GooglePlay", "Open the activity now");
            // STANDARD_REQUEST_CODE lets onActivityResult treat the closing of this screen and the
            // achievements screen the same way.
            startActivityForResult(c_2.f.a(googleApiClient, getString(R.string.leaderboard_id)), STANDARD_REQUEST_CODE);
        }
    }

    @Override
    public final void showAchievements()
    {
        Log.d("GooglePlay", "Open Google Play Achievement");
        if (!googleApiClient.e())
        {
            Log.d("GooglePlay", "Client is not connected");
            this.googleApiClient.b();
            showMessage(getString(R.string.google_play_try_again), true);
        }
        else
        {
            Log.d("GooglePlay", "Open the activity now");
            startActivityForResult(c_2.e.a(googleApiClient), STANDARD_REQUEST_CODE);
        }
    }

    @Override
    public final void loadGame() {
        // Runs off the UI thread; the task's own snapshotTaskRunning check keeps two loads from
        // overlapping.
        new LoadSnapshotTask(this).execute(new Void[0]);
    }

    @Override
    public final void confirmOverwrite()
    {
        if (!googleApiClient.e()) {
            showMessage(getString(R.string.google_play_try_again), false);
            googleApiClient.b();
        }
        else {
            // LauncherRunnable runs on the UI thread and only when e() is true; otherwise the user
            // gets a retry message.
            runOnUiThread(new LauncherRunnable(this));
        }
    }

    @Override
    public final void purchaseAdRemoval()
    {
        // The checks run in order: the client state, then billing support, then the purchase call.
        // Codes -1 and 0 stay silent, 1 shows a not-connected message, and other codes are only
        // logged.
        if (!googleApiClient.e()) {
            googleApiClient.b();
            showMessage(getString(R.string.google_play_try_again), true);
        }
        else if (!this.billingHelper.isBillingSupported()) {
            showMessage(getString(R.string.payment_not_support), false);
        } else {
            int responseCode = this.billingHelper.purchaseAdRemoval();
            switch (responseCode) {
                case -1:
                case 0:
                    break;
                case 1:
                    showMessage(getString(R.string.payment_not_connect), true);
                    break;
                default:
                    Log.e("ApplicationBilling", "buyAdRemoval unexpected return code: " + responseCode);
                    break;
            }
        }
    }

    @Override
    public final void showInterstitialIfDue()
    {
        // 0 passes the test, so the status task also runs before the first requestInterstitial and
        // right after a reset. The counter only moves in requestInterstitial, so repeated calls at
        // 9 or 18 each start a new AdStatusTask.
        if (interstitialCounter % 9 == 0)
            new AdStatusTask(this).execute(new Void[0]);
    }

    @Override
    public final void onAdRemovalUnavailable()
    {
        // It goes through hideBanner, not the view directly, because AdStatusTask calls this on a
        // background thread. The successful purchase branch of onActivityResult also ends here.
        this.hideBanner();
        GameConfig.adsEnabled = false;
        GameConfig.storeIntPref("AD", 0, 0, 1);
        GameConfig.setSaving(true);
    }

    @Override
    public final void rateApp()
    {
        // The market scheme opens the store page for this package; without an app to handle it,
        // startActivity throws and the catch shows a message.
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try
        {
            this.startActivity(intent);
            GameConfig.loadIntPref("RATE_APP", 1);
        }
        catch (ActivityNotFoundException e)
        {
            showMessage(getString(R.string.store_cannot_open), true);
        }
    }

    @Override
    public final void shareOnFacebook()
    {
        // The share dialog opens only when d() passes; otherwise a message is shown and nothing is
        // shared.
        if (com.facebook.share.b.a_2.d())
        {
            com.facebook.share.b.a_2.a(this,
                    new com.facebook.share.model.b()
                            .a(getString(R.string.facebook_app_link))
                            .b(getString(R.string.facebook_promote_picture_url))
                            .a());
        } else {
            showMessage(getString(R.string.facebook_cannot_open_dialog), false);
        }
    }

    @Override
    public final void sendInvitation()
    {
        Intent intent = new com.google.android.gms.appinvite.b(getString(R.string.invitation_title))
                .a(getString(R.string.invitation_message))
                .a(Uri.parse(getString(R.string.invitation_image)))
                .a();
        // The result comes back to the 1645798 case in onActivityResult, which only logs it.
        startActivityForResult(intent, 1645798);
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent)
    {
        switch (requestCode) {
            case 1000:
                // Result code for ad removal
                Log.i("ApplicationBilling", "Result code for ad removal: " + responseCode);
                switch (responseCode) {
                    // -1 is Activity.RESULT_OK. Ads are turned off only if every check passes in
                    // this order: the stored payload is non-null, the RESPONSE_CODE extra is 0 (a
                    // missing extra also reads as 0), the purchase is valid, the payload matches,
                    // the product is "ad_removal" and the state is "0". Any failed check is logged
                    // and leaves ads on.
                    case -1:
                        String expectedDevPayload = billingHelper.getDeveloperPayload();

                        // Test if developer payload exists
                        if (expectedDevPayload == null) {
                            Log.e("ApplicationBilling", "developerPayload is null");
                        } else {
                            // Retrieve purchase data from intent data
                            int activityResponse = intent.getIntExtra("RESPONSE_CODE", 0);
                            if (activityResponse != 0)
                                Log.e("ApplicationBilling", "Intent data response code is not 0: " + activityResponse);
                            else {
                                // A RESULT_OK intent without the INAPP_PURCHASE_DATA extra passes
                                // null to the Purchase constructor.
                                Purchase retrievedPurchase = new Purchase(intent.getStringExtra("INAPP_PURCHASE_DATA"));

                                if (retrievedPurchase.isValid()) {
                                    // Test if developer payload matches
                                    if (!expectedDevPayload.equals(retrievedPurchase.getDeveloperPayload())) {
                                        Log.e("ApplicationBilling", "developerPayload of the response is not equal the request");
                                    } else {
                                        // Test if product id match
                                        if (!"ad_removal".equals(retrievedPurchase.getProductId()))
                                            Log.e("ApplicationBilling", "Incorrect product ID. Current: "
                                                    + "ad_removal"
                                                    + ", but from purchase: " + retrievedPurchase.getProductId());
                                        else {
                                            // Check the purchase status
                                            if ("0".equals(retrievedPurchase.getPurchaseState())) {
                                                // A bought removal reuses the same path as a status
                                                // check returning 0: hide the banner, store AD as 0
                                                // and save.
                                                onAdRemovalUnavailable();
                                                showMessage(getString(R.string.payment_bought), false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case 0:
                        Log.w("ApplicationBilling", "Ad removal activity get canceled");
                        break;
                    default:
                        Log.w("ApplicationBilling", "Unhandled result code" + responseCode);
                        break;
                }
                break;
            case STANDARD_REQUEST_CODE:
                // Return value after showing the standard Google Plus Leaderboard/Achievement page
                // When disconnected
                if (10001 == responseCode){
                    // Some user on the device might have signed out
                    googleApiClient.c();
                    Log.w("GooglePlay", "User signed out, so Api client also disconnect() is called");
                }
                else {
                    // Any code other than 10001 is only logged.
                    Log.i("GooglePlay", "Open Google Play Leaderboard/Achievement response code: " + responseCode);
                }
                break;
            case 9001:
                // Return value of the resolution of a failed Google Play connection
                resolvingError = false;
                // Automatic resolution resumes only when the user completed it; on any other
                // result, shouldResolve stays false and a(ConnectionResult) keeps returning early.
                shouldResolve = responseCode == RESULT_OK;
                if (shouldResolve)
                    googleApiClient.b();
                break;
            case 1645798:
                if (responseCode == RESULT_OK) {
                    Log.d("GooglePlay", "Email invite returned with RESULT_OK");
                } else {
                    Log.d("GooglePlay", "Email invite returned with non OK code: " + responseCode);
                }
                break;
            default:
                Log.w("ApplicationBilling", "Unhandled request code: " + requestCode);
                // r.a is used here only to choose the log line; the result is not passed on
                // anywhere.
                if (r.a(requestCode))
                    Log.w ("ApplicationBilling", "Unhandled request code is Facebook request code");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Android initialization
        super.onCreate(savedInstanceState);

        Log.d("AndroidLauncher", "Loading billing helper");
        // The billing helper exists before the client connects, so AdStatusTask and
        // purchaseAdRemoval can use it from the first frame; onDestroy disposes it.
        billingHelper = BillingHelper.getInstance(this, this.getPackageName());

        // Initialize Google Play client API
        Log.d("AndroidLauncher", "Loading Google Play");
        // Games, Plus and Drive entries are each added with their scopes, and this activity is
        // registered both as j and as k before b() builds the client.
        googleApiClient = new com.google.android.gms.common.api.h(this)
                .a(c_2.c)
                .a(c_2.b)
                .a(com.google.android.gms.plus.d.a)
                .a(com.google.android.gms.plus.d.b)
                .a(com.google.android.gms.drive.a_2.b)
                .a(com.google.android.gms.drive.a_2.a)
                .a((com.google.android.gms.common.api.j) this)
                .a((com.google.android.gms.common.api.k) this)
                .b();

        // b() is also called in onStart, which follows onCreate, so it runs twice on a fresh
        // start.
        googleApiClient.b();
        snapshotTaskRunning = false;

        RelativeLayout relativeLayout = new RelativeLayout(this);
        // Below API 16 the window is made fullscreen with a flag; from then on the configuration's
        // useImmersiveMode is relied on.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        Log.d("AndroidLauncher", "Start the Game application now");
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useWakelock = false;
        config.useImmersiveMode = true;

        // The game gets this activity as its ActivityHost, which is how it reaches the ad, Play,
        // billing and sharing methods above.
        com.ks.elasticball.game.ElasticBallGame gameApp = new  com.ks.elasticball.game.ElasticBallGame(this);
        View gameView = this.initializeForView(gameApp, config);
        relativeLayout.addView(gameView);

        // The banner is added after the game view, so RelativeLayout draws it on top, anchored
        // bottom-center.
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        Log.d("AndroidLauncher", "Adding the admob view");
        bannerAd = new com.google.android.gms.ads.g(this);

        bannerAd.a(com.google.android.gms.ads.f.a);
        bannerAd.a(this.getString(R.string.admob_banner));
        bannerAd.a(new e_2().a());
        bannerAd.a(new BannerAdListener(this));

        relativeLayout.addView(this.bannerAd, adParams);

        Log.d("AndroidLauncher", "Interstitial initialization");
        interstitialCounter = 0;
        interstitialAd = new com.google.android.gms.ads.i(this);
        interstitialAd.a(this.getString(R.string.admob_interstitial));
        interstitialAd.a(new e_2().a());
        // The listener loads a fresh request whenever c() fires, so an interstitial is ready for
        // the next message 2.
        interstitialAd.a(new InterstitialAdListener(this));

        setContentView(relativeLayout);
        Log.d("AndroidLauncher", "All done");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        bannerAd.c();
        billingHelper.dispose();
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.i("AdMob", "onPause is called");
        // adPaused records that b() ran, so onResume calls a() on the banner only after a real
        // pause and only while ads are enabled.
        this.bannerAd.b();
        this.adPaused = true;

        com.facebook.a.a_2.b(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        if (adPaused && GameConfig.adsEnabled)
            this.bannerAd.a();
        adPaused = false;

        com.facebook.a.a_2.a(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The client's b() in onStart is paired with c() in onStop.
        this.googleApiClient.b();
    }

    @Override
    protected void onStop() {
        super.onStop();

        this.googleApiClient.c();
    }
}
