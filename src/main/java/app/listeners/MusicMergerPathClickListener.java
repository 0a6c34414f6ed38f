/*
 * Binds one path string at construction. Each click then calls the static
 * MusicMerger.handlePathClick with the activity, that path and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicMerger;

public final class MusicMergerPathClickListener implements View.OnClickListener {
    public final MusicMerger activity;
    public final String path;


    public MusicMergerPathClickListener(MusicMerger activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        MusicMerger.handlePathClick(activity, path, view);
    }
}
