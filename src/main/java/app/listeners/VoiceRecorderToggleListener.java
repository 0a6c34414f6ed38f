/*
 * Implements InterstitialAdManager.AdShowCallback and forwards the boolean outcome, with the
 * activity captured at construction, to VoiceRecorder.onAdResult.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.VoiceRecorder;

public final class VoiceRecorderToggleListener implements InterstitialAdManager.AdShowCallback {
    public final VoiceRecorder activity;

    public VoiceRecorderToggleListener(VoiceRecorder activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        VoiceRecorder.onAdResult(activity, result);
    }
}
