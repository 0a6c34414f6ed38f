/*
 * Every click sends the activity, the SoundDetail bound at construction and the clicked view to
 * MusicMixer.onDetailClicked. Because the SoundDetail is fixed per instance, each SoundDetail
 * whose clicks must be told apart needs its own listener.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicMixer;
import com.renberen.mp3editor.model.SoundDetail;

public final class MusicMixerDetailClickListener implements View.OnClickListener {
    public final MusicMixer activity;
    public final SoundDetail detail;

    public MusicMixerDetailClickListener(MusicMixer activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        MusicMixer.onDetailClicked(activity, detail, view);
    }
}
