/*
 * LoadCallback for one merger that casts each result to Boolean for MusicMerger.onFormatChecked. A
 * value of another type throws ClassCastException, while null passes the cast.
 */
package app.listeners;

import callback.LoadCallback;

import com.renberen.mp3editor.activity.MusicMerger;

public final class MusicMergerObjectCallback implements LoadCallback {
    public final MusicMerger merger;

    public MusicMergerObjectCallback(MusicMerger merger) {
        this.merger = merger;
    }

    @Override
    public final void onResult(Object value) {
        MusicMerger.onFormatChecked(merger, (Boolean) value);
    }
}
