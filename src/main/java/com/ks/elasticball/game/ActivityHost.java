package com.ks.elasticball.game;

/**
 * The platform services the game asks of the Android activity that hosts it.
 */
public interface ActivityHost {

    /** Shows the banner ad, while ads are on. */
    void showBanner();

    /** Hides the banner ad. */
    void hideBanner();

    /** Counts a request for the interstitial ad and shows it when one is due. */
    void requestInterstitial();

    /** Checks the ad removal purchase in the background when a check is due. */
    void showInterstitialIfDue();

    /** Submits a score, keeping it for later when not connected and connectIfNeeded is set. */
    void submitScore(int score, boolean connectIfNeeded);

    /** Unlocks the achievement tiers of stars, diamonds and height, -1 meaning none. */
    void unlockAchievements(int[] achievementsStatus, boolean connectIfNeeded);

    /** Saves the packed progress to the cloud. */
    void saveGame(byte[] gameData);

    /** Loads the progress from the cloud. */
    void loadGame();

    /** Asks before the cloud progress overwrites the local one. */
    void confirmOverwrite();

    /** Starts the purchase of the ad removal. */
    void purchaseAdRemoval();

    void showLeaderboards();

    void showAchievements();

    void rateApp();

    void shareOnFacebook();

    void sendInvitation();
}
