/*
 * Carries an AdvancedFeatures activity and a Class through an interstitial ad show. When the ad
 * manager reports its boolean result, the activity, the class and that result go to
 * AdvancedFeatures.handleClassResult.
 */
package app.listeners;

import com.renberen.mp3editor.activity.AdvancedFeatures;

import app.ads.InterstitialAdManager;

public final class AdvancedFeaturesClassCallback implements InterstitialAdManager.AdShowCallback {
    public final AdvancedFeatures activity;
    public final Class cls;

    public AdvancedFeaturesClassCallback(AdvancedFeatures activity, Class cls) {
        this.activity = activity;
        this.cls = cls;
    }

    @Override
    public final void onResult(boolean result) {
        AdvancedFeatures.handleClassResult(activity, cls, result);
    }
}
