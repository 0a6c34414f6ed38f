/*
 * LoadCallback that stores a merger, a StringBuilder, a File, a name, a format and a SoundDetail
 * at construction. It hands all six, with the result cast to Boolean, to
 * MusicMerger.onJoinChecked.
 */
package app.listeners;

import callback.LoadCallback;

import com.renberen.mp3editor.activity.MusicMerger;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.File;

public final class MusicMergerOutputCallback implements LoadCallback {
    public final MusicMerger merger;
    /**
     * Holds the caller's builder by reference, so text appended to it after construction is what
     * onJoinChecked sees.
     */
    public final StringBuilder builder;
    public final File file;
    public final String name;
    public final String format;
    public final SoundDetail sound;

    public MusicMergerOutputCallback(MusicMerger merger, StringBuilder builder, File file, String name, String format, SoundDetail sound) {
        this.merger = merger;
        this.builder = builder;
        this.file = file;
        this.name = name;
        this.format = format;
        this.sound = sound;
    }

    @Override
    public final void onResult(Object value) {
        // Casting a non-Boolean value throws ClassCastException before onJoinChecked runs.
        MusicMerger.onJoinChecked(merger, builder, file, name, format, sound, (Boolean) value);
    }
}
