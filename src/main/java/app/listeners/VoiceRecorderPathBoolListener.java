/*
 * Binds one path string at construction. The ad-show callback's boolean result then reaches the
 * static VoiceRecorder.handlePathResult with the activity and that path.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.VoiceRecorder;

public final class VoiceRecorderPathBoolListener implements InterstitialAdManager.AdShowCallback {
    public final VoiceRecorder activity;
    public final String path;


    public VoiceRecorderPathBoolListener(VoiceRecorder activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onResult(boolean result) {
        VoiceRecorder.handlePathResult(activity, path, result);
    }
}
