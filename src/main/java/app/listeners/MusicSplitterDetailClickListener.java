package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicSplitter;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * Binds one SoundDetail at construction, so every click through this instance reports that same
 * detail to MusicSplitter.onDetailClicked.
 */
public final class MusicSplitterDetailClickListener implements View.OnClickListener {
    public final MusicSplitter activity;
    public final SoundDetail detail;

    public MusicSplitterDetailClickListener(MusicSplitter activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        MusicSplitter.onDetailClicked(activity, detail, view);
    }
}
