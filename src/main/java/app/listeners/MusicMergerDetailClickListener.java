/*
 * Each click calls the static MusicMerger.handleDetailClick with the activity, the SoundDetail
 * fixed at construction and the clicked view. Each instance serves only its own SoundDetail.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicMerger;
import com.renberen.mp3editor.model.SoundDetail;

public final class MusicMergerDetailClickListener implements View.OnClickListener {
    public final MusicMerger activity;
    public final SoundDetail detail;


    public MusicMergerDetailClickListener(MusicMerger activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        MusicMerger.handleDetailClick(activity, detail, view);
    }
}
