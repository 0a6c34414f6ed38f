/*
 * Stand-in for the app's native ad loader, which fills the ad rows of the sound and video lists.
 * There is no ad network here: no native ad ever becomes ready, so the lists never get an ad row.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Loads one native ad for a list and fills its ad row.
 */
public class NativeAdManager {

    public final Context context;
    public NativeAdListener listener;

    /**
     * No ad is requested, so neither listener call ever comes.
     */
    public NativeAdManager(Context context, NativeAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * No ad has loaded.
     */
    public boolean isAdReady() {
        return false;
    }

    /**
     * With no loaded ad, the container is left empty.
     *
     * @param adContainer   the ad row's container
     * @param adLayout      layout for the first ad kind
     * @param otherAdLayout layout for the second ad kind
     */
    public void populateAdView(ViewGroup adContainer, int adLayout, int otherAdLayout) {
        adContainer.removeAllViews();
    }

    /**
     * Drops the listener, so nothing is reported after the list is gone.
     */
    public void destroy() {
        listener = null;
    }

    /**
     * Told when an ad of either kind has loaded.
     */
    public interface NativeAdListener {

        void onNativeAdReady(NativeAdManager manager);

        void onStartAppNativeAdReady(NativeAdManager manager);
    }
}
