/*
 * Stand-in for the app's interstitial ad manager. There is no ad network here: no ad is ever
 * shown, and the action waiting behind the ad is handed on at once.
 */
package app.ads;

import android.app.Activity;

/**
 * Shows an interstitial ad before an action, then runs the action.
 */
public class InterstitialAdManager {

    /**
     * Hands the action on at once with false, since no ad was shown.
     */
    public static void show(Activity activity, AdShowCallback callback) {
        callback.onResult(false);
    }

    /**
     * The action that runs once the ad is closed or was not shown.
     */
    public interface AdShowCallback {

        /**
         * @param result whether an ad was shown before the action
         */
        void onResult(boolean result);
    }
}
