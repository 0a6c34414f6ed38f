package com.renberen.mp3editor.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.listeners.MixerPlayerClickListener;

/**
 * Preview of a mix started by MusicMixer: the sounds of extra_sound_detail_list play together,
 * each in its own MediaPlayer, started at the same moment. The one button pauses and resumes them
 * all.
 */
public class MixerPlayer extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    public TextView titleView;
    public Button playButton;
    public final List<MediaPlayer> players = new ArrayList<>();
    /**
     * The players that have played to their end since the mix last started.
     */
    public final Set<MediaPlayer> finished = new HashSet<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        titleView = findViewById(R.id.audio_title);
        playButton = findViewById(R.id.btn_play);
        playButton.setOnClickListener(new MixerPlayerClickListener(this));

        ArrayList<SoundDetail> sounds = getIntent().getParcelableArrayListExtra("extra_sound_detail_list");
        List<String> titles = new ArrayList<>();
        try {
            for (SoundDetail sound : sounds) {
                titles.add(sound.getTitle());
                MediaPlayer player = new MediaPlayer();
                players.add(player);
                player.setOnCompletionListener(this);
                player.setDataSource(sound.getPath());
                player.prepare();
            }
        } catch (IOException e) {
            Toast.makeText(this, R.string.msg_can_not_load_file, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        titleView.setText(String.join(" + ", titles));
        togglePlayback();
    }

    public final boolean isPlaying() {
        for (MediaPlayer player : players) {
            if (player.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pauses the mix while any sound plays, otherwise plays it: after a pause the sounds that had
     * not ended go on, once all have ended they all start again from the beginning.
     */
    public final void togglePlayback() {
        if (isPlaying()) {
            for (MediaPlayer player : players) {
                if (player.isPlaying()) {
                    player.pause();
                }
            }
            playButton.setText(R.string.play);
        } else {
            if (finished.size() == players.size()) {
                finished.clear();
            }
            for (MediaPlayer player : players) {
                if (!finished.contains(player)) {
                    player.start();
                }
            }
            playButton.setText(R.string.player_pause);
        }
    }

    public static void onPlayerClick(MixerPlayer activity, View view) {
        activity.togglePlayback();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        finished.add(mp);
        if (finished.size() == players.size()) {
            playButton.setText(R.string.play);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isPlaying()) {
            togglePlayback();
        }
    }

    @Override
    public void onDestroy() {
        for (MediaPlayer player : players) {
            player.release();
        }
        players.clear();
        super.onDestroy();
    }
}
