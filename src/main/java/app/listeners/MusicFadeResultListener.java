/*
 * Passes the Object[] that FileNameDialog delivers on save to MusicFade.forwardSaveWithTags, along
 * with the captured activity, without inspecting or changing it.
 */
package app.listeners;

import app.ui.FileNameDialog;

import com.renberen.mp3editor.activity.MusicFade;

public final class MusicFadeResultListener implements FileNameDialog.SaveCallback {
    public final MusicFade activity;

    public MusicFadeResultListener(MusicFade activity) {
        this.activity = activity;
    }

    @Override
    public final void onSave(Object[] data) {
        MusicFade.forwardSaveWithTags(activity, data);
    }
}
