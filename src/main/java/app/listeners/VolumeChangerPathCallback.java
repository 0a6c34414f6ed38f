/*
 * Ad-show callback holding one path string from construction. Each result is forwarded with the
 * changer and that path to VolumeChanger.onPathAdResult, so each path needs its own callback.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.VolumeChanger;

public final class VolumeChangerPathCallback implements InterstitialAdManager.AdShowCallback {
    public final VolumeChanger changer;
    public final String path;

    public VolumeChangerPathCallback(VolumeChanger changer, String path) {
        this.changer = changer;
        this.path = path;
    }

    @Override
    public final void onResult(boolean result) {
        VolumeChanger.onPathAdResult(changer, path, result);
    }
}
