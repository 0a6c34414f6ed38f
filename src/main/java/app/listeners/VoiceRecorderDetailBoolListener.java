/*
 * Passes the ad-show callback's boolean result to the static VoiceRecorder.handleDetailResult,
 * together with the activity and the SoundDetail bound at construction. The result itself is not
 * inspected here.
 */
package app.listeners;

import app.ads.InterstitialAdManager;

import com.renberen.mp3editor.activity.VoiceRecorder;
import com.renberen.mp3editor.model.SoundDetail;

public final class VoiceRecorderDetailBoolListener implements InterstitialAdManager.AdShowCallback {
    public final VoiceRecorder activity;
    public final SoundDetail detail;


    public VoiceRecorderDetailBoolListener(VoiceRecorder activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onResult(boolean result) {
        VoiceRecorder.handleDetailResult(activity, detail, result);
    }
}
