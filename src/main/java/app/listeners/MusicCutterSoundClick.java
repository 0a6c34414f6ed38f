/*
 * Click listener tied to one cutter and one SoundDetail. Each click passes both, plus the clicked
 * view, to MusicCutter.onSoundViewClick, so each sound needs its own instance.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCutter;
import com.renberen.mp3editor.model.SoundDetail;

public final class MusicCutterSoundClick implements View.OnClickListener {
    public final MusicCutter cutter;
    public final SoundDetail sound;

    public MusicCutterSoundClick(MusicCutter cutter, SoundDetail sound) {
        this.cutter = cutter;
        this.sound = sound;
    }

    @Override
    public final void onClick(View view) {
        MusicCutter.onSoundViewClick(cutter, sound, view);
    }
}
