package com.renberen.mp3editor.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;
import com.renberen.mp3editor.model.VideoDetail;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.listeners.MusicPlayerClickListener;
import audio.AudioFocusHelper;
import command.CommandCallback;

/**
 * Preview player started by {@link audio.PlayerIntentBuilder}. The sound, or the sound of the
 * video, is rendered with the intent's mute, fade, omit, pitch and speed options by the engine the
 * screens save with, into a temp file in the cache dir, which is then played. An option left at
 * -1 is not applied. The one button plays and pauses.
 */
public class MusicPlayer extends BaseActivity implements MediaPlayer.OnCompletionListener,
        AudioManager.OnAudioFocusChangeListener {

    public TextView titleView;
    public Button playButton;
    public MediaPlayer mediaPlayer;
    public File previewFile;
    public AudioFocusHelper audioFocus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);

        titleView = findViewById(R.id.audio_title);
        playButton = findViewById(R.id.btn_play);
        playButton.setOnClickListener(new MusicPlayerClickListener(this));

        // Only one of the two extras is set, the other is null.
        Intent intent = getIntent();
        SoundDetail sound = intent.getParcelableExtra("extra_sound_detail");
        VideoDetail video = intent.getParcelableExtra("extra_video_detail");
        String input;
        if (sound != null) {
            input = sound.getPath();
            titleView.setText(sound.getTitle());
        } else {
            input = video.getPath();
            titleView.setText(video.getTitle());
        }

        // WAV needs no encoder and MediaPlayer plays it on every version.
        previewFile = new File(getCacheDir(), "preview.wav");
        runCommands(new String[]{"-i", input, "-vn", "-af", getFilters(intent), previewFile.getPath()},
                new CommandCallback() {

                    @Override
                    public void onStart() {
                        playButton.setEnabled(false);
                        playButton.setText(R.string.player_preparing);
                    }

                    @Override
                    public void onProgress(String message) {
                        // The button shows that the preview is being prepared until it ends.
                    }

                    @Override
                    public void onSuccess() {
                        // The render may end after the screen was closed.
                        if (!isDestroyed()) {
                            startPlayer();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Only onDestroy cancels, so the screen is gone.
                    }

                    @Override
                    public void onError() {
                        showLoadError();
                    }
                });
    }

    /**
     * Builds the filter chain from the intent's options. Mute, fade and omit use the times of the
     * sound as picked, so they run before pitch and speed change its length. Fade and pitch are
     * written as MusicFade and PitchChanger save them, so the preview sounds like the saved file.
     */
    public final String getFilters(Intent intent) {
        List<String> filters = new ArrayList<>();
        long muteStart = intent.getLongExtra("extra_mute_start", -1);
        long muteEnd = intent.getLongExtra("extra_mute_end", -1);
        if (muteStart != -1 && muteEnd != -1) {
            filters.add(String.format(Locale.ENGLISH, "volume=0:enable='between(t,%.3f,%.3f)'",
                    muteStart / 1000f, muteEnd / 1000f));
        }
        long fadeStart = intent.getLongExtra("extra_fade_start", -1);
        long fadeEnd = intent.getLongExtra("extra_fade_end", -1);
        if (fadeStart != -1 && fadeEnd != -1) {
            filters.add(String.format(Locale.ENGLISH, "afade=t=%s:st=%.3f:d=%.3f",
                    intent.getIntExtra("extra_fade_type", -1) == R.id.rb_fade_in ? "in" : "out",
                    fadeStart / 1000d, (fadeEnd - fadeStart) / 1000d));
        }
        long omitStart = intent.getLongExtra("extra_omit_start", -1);
        long omitEnd = intent.getLongExtra("extra_omit_end", -1);
        if (omitStart != -1 && omitEnd != -1) {
            // The frames after the range are given new times, so the gap is closed.
            filters.add(String.format(Locale.ENGLISH, "aselect='not(between(t,%.3f,%.3f))',asetpts=N/SR/TB",
                    omitStart / 1000f, omitEnd / 1000f));
        }
        float pitch = intent.getFloatExtra("extra_pitch", -1);
        if (pitch != -1) {
            filters.add(String.format(Locale.ENGLISH, "aresample=44100,asetrate=44100*%.1f,aresample=44100,atempo=%.6f",
                    pitch, 1 / pitch));
        }
        float speed = intent.getFloatExtra("extra_speed", -1);
        if (speed != -1) {
            filters.add("atempo=" + speed);
        }
        return filters.isEmpty() ? "anull" : TextUtils.join(",", filters);
    }

    /**
     * Loads the rendered preview and starts playing it.
     */
    public final void startPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        audioFocus = new AudioFocusHelper(this, this, new Handler(Looper.getMainLooper()));
        try {
            mediaPlayer.setDataSource(previewFile.getPath());
            mediaPlayer.prepare();
        } catch (IOException e) {
            showLoadError();
            return;
        }
        playButton.setEnabled(true);
        togglePlayback();
    }

    /**
     * Pauses a playing preview, otherwise plays it (from the start once it has ended).
     */
    public final void togglePlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            audioFocus.abandonFocus();
            playButton.setText(R.string.play);
        } else {
            audioFocus.requestFocus();
            mediaPlayer.start();
            playButton.setText(R.string.player_pause);
        }
    }

    public static void onPlayerClick(MusicPlayer activity, View view) {
        activity.togglePlayback();
    }

    public final void showLoadError() {
        Toast.makeText(this, R.string.msg_can_not_load_file, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        audioFocus.abandonFocus();
        playButton.setText(R.string.play);
    }

    /**
     * Another player took the sound: the preview pauses.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange < 0 && mediaPlayer != null && mediaPlayer.isPlaying()) {
            togglePlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            togglePlayback();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the render if it still runs.
        onProgressCanceled();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        previewFile.delete();
        super.onDestroy();
    }
}
