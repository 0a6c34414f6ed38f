/*
 * Builds an explicit intent for the app's music player activity, carrying one sound or one video
 * plus optional speed, pitch, fade, omit and mute settings. Setters only store values and return
 * the builder, and build copies every field into extras each time it is called.
 */
package audio;

import android.content.Intent;

import com.renberen.mp3editor.model.SoundDetail;
import com.renberen.mp3editor.model.VideoDetail;

public class PlayerIntentBuilder {
    public SoundDetail sound;
    public VideoDetail video;
    /**
     * -1 marks every numeric option as unset; build sends it anyway, so the player sees -1 for
     * anything that was not set.
     */
    public float speed = -1;
    public float pitch = -1;
    /**
     * Each range is passed on exactly as its setter received it.
     */
    public long fadeStart = -1, fadeEnd = -1;
    public int fadeType = -1;
    public long omitStart = -1, omitEnd = -1;
    public long muteStart = -1, muteEnd = -1;

    public PlayerIntentBuilder(SoundDetail sound) {
        this.sound = sound;
    }

    public PlayerIntentBuilder(VideoDetail video) {
        this.video = video;
    }

    public Intent build() {
        Intent intent = new Intent();
        intent.setClassName("com.renberen.mp3editor", "com.renberen.mp3editor.activity.MusicPlayer");
        // Both extras are always put, so whichever of sound and video was not given arrives as
        // null.
        intent.putExtra("extra_sound_detail", sound);
        intent.putExtra("extra_video_detail", video);
        intent.putExtra("extra_speed", speed);
        intent.putExtra("extra_pitch", pitch);
        intent.putExtra("extra_fade_type", fadeType);
        intent.putExtra("extra_fade_start", fadeStart);
        intent.putExtra("extra_fade_end", fadeEnd);
        intent.putExtra("extra_omit_start", omitStart);
        intent.putExtra("extra_omit_end", omitEnd);
        intent.putExtra("extra_mute_start", muteStart);
        intent.putExtra("extra_mute_end", muteEnd);
        return intent;
    }

    public PlayerIntentBuilder setFade(int type, long start, long end) {
        fadeType = type;
        fadeStart = start;
        fadeEnd = end;
        return this;
    }

    public PlayerIntentBuilder setMute(long start, long end) {
        muteStart = start;
        muteEnd = end;
        return this;
    }

    public PlayerIntentBuilder setOmit(long start, long end) {
        omitStart = start;
        omitEnd = end;
        return this;
    }

    public PlayerIntentBuilder setPitch(float pitch) {
        this.pitch = pitch;
        return this;
    }

    public PlayerIntentBuilder setSpeed(float speed) {
        this.speed = speed;
        return this;
    }
}
