package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.Id3Tagger;
import com.renberen.mp3editor.model.SoundDetail;

/**
 * Binds one SoundDetail at construction, so every click through this instance reports that same
 * detail to Id3Tagger.onDetailClicked.
 */
public final class Id3TaggerDetailClickListener implements View.OnClickListener {
    public final Id3Tagger activity;
    public final SoundDetail detail;

    public Id3TaggerDetailClickListener(Id3Tagger activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        Id3Tagger.onDetailClicked(activity, detail, view);
    }
}
