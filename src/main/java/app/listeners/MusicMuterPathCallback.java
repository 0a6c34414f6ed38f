/*
 * The ad result carries no path of its own, so the string bound at construction travels with it to
 * MusicMuter.onPathAdResult.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.MusicMuter;

public final class MusicMuterPathCallback implements InterstitialAdManager.AdShowCallback {
    public final MusicMuter activity;
    public final String path;


    public MusicMuterPathCallback(MusicMuter activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onResult(boolean result) {
        // Forwards the result unchanged, without null checks.
        MusicMuter.onPathAdResult(activity, path, result);
    }
}
