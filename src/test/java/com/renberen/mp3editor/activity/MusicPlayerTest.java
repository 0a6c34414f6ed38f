/*
 * Builds preview intents with PlayerIntentBuilder and checks the file the player renders,
 * previewFile, for length and loudness. It then checks play, pause and audio focus handling on the
 * player. The helper play registers the preview path with ShadowMediaPlayer before the activity
 * starts. It returns only once the activity has created mediaPlayer.
 */
package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.media.AudioManager;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.TestMedia;
import com.renberen.mp3editor.model.SoundDetail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import audio.PlayerIntentBuilder;

/**
 * Starts the preview player over a 4 s sine made by ffmpeg and waits for the engine's render.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void speedTwoHalvesThePreview() throws Exception {
        MusicPlayer player = play(new PlayerIntentBuilder(sine()).setSpeed(2));
        // At speed 2, the 4 s sine plays in 2 s.
        assertEquals(2.0, TestMedia.duration(player.previewFile), 0.1);
    }

    @Test
    public void fadeAndPitchPreviewKeepFractionsAndLength() throws Exception {
        // A fade in from 500 to 1500 ms plus pitch 1.5 must leave the 4 s length unchanged.
        MusicPlayer player = play(new PlayerIntentBuilder(sine()).setFade(R.id.rb_fade_in, 500, 1500).setPitch(1.5f));
        assertEquals(4.0, TestMedia.duration(player.previewFile), 0.1);
        // The window from 0.05 s for 0.25 s ends at 0.3 s, before the fade starts at 500 ms, so it
        // stays nearly silent.
        assertTrue(TestMedia.peak(player.previewFile, 0.05, 0.25) < 100);
    }

    @Test
    public void mutedPreviewPausesAndResumesAndYieldsTheSound() throws Exception {
        MusicPlayer player = play(new PlayerIntentBuilder(sine()).setMute(1000, 2000));
        // The window from 1.1 s for 0.8 s lies inside the muted 1000 to 2000 ms and must be
        // exactly 0. The window from 2.5 s lies past the range and must be loud.
        assertEquals(0, TestMedia.peak(player.previewFile, 1.1, 0.8));
        assertTrue(TestMedia.peak(player.previewFile, 2.5, 0.8) > 1000);
        assertTrue(player.mediaPlayer.isPlaying());
        // The play button toggles: the first click pauses and the second resumes.
        player.playButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        player.playButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        // A transient loss of audio focus pauses playback, just as the button does.
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player.mediaPlayer.isPlaying());
    }

    private SoundDetail sine() throws Exception {
        return new SoundDetail().setTitle("sine").setPath(TestMedia.tone(folder.getRoot(), "sine.mp3", 440, 4).getPath());
    }

    private MusicPlayer play(PlayerIntentBuilder builder) {
        File preview = new File(RuntimeEnvironment.getApplication().getCacheDir(), "preview.wav");
        // ShadowMediaPlayer needs media info for every data source it is given. Registering
        // preview.wav in the cache dir, with a 2000 ms duration and no preparation delay, lets the
        // player open that path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(preview.getPath()),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // setup runs the lifecycle through resume, and the next assertions on the player rely on
        // playback having started without a click.
        MusicPlayer player = Robolectric.buildActivity(MusicPlayer.class, builder.build()).setup().get();
        TestMedia.waitUntil(() -> player.mediaPlayer != null);
        return player;
    }
}
