/*
 * Tests the mixer with a 300 Hz tone and a 3000 Hz tone added to the media store before the screen
 * starts. Saving goes through the shared save helper. The result is judged by its length and by
 * its level in narrow bands around each tone, measured with ffmpeg's volumedetect. The preview
 * test starts the mixer's player screen from the intent the play button sent and checks that it
 * holds one playing player per sound.
 */
package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.renberen.mp3editor.TestMedia;
import com.renberen.mp3editor.model.SoundDetail;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The mixer over a 2 s tone of 300 Hz and a 4 s tone of 3000 Hz made by ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicMixerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    SoundDetail low, high;
    MusicMixer mixer;

    @Before
    public void setUp() throws Exception {
        TestMedia.install();
        low = TestMedia.addTone(folder.getRoot(), "low.mp3", 300, 2);
        high = TestMedia.addTone(folder.getRoot(), "high.mp3", 3000, 4);
        mixer = Robolectric.buildActivity(MusicMixer.class).setup().get();
    }

    /**
     * The loudest sample, in dB, of the first 1.5 s of a sound passed through a narrow band
     * around frequency.
     */
    static double level(File file, int frequency) {
        // ffmpeg reads the first 1.5 s and keeps a band of Q 3 around the frequency. It prints the
        // peak as "max_volume: N dB", and the pattern takes N from the command output.
        Matcher matcher = Pattern.compile("max_volume: (\\S+) dB").matcher(TestMedia.run("ffmpeg", "-t", "1.5",
                "-i", file.getPath(), "-af", "bandpass=f=" + frequency + ":width_type=q:w=3,volumedetect",
                "-f", "null", "-"));
        // A missing match fails the test here, not later in the number parse.
        assertTrue(matcher.find());
        return Double.parseDouble(matcher.group(1));
    }

    @Test
    public void mixHoldsBothSoundsAndLastsAsTheLongerOne() {
        mixer.onPicked(new ArrayList<>(Arrays.asList(low, high)));
        File saved = EditScreens.save(mixer);

        // The mix lasts as long as its longer sound, 4 s.
        assertEquals(4, TestMedia.duration(saved), 0.2);
        // Each tone alone measures about -43 dB in the other's band, mixed both about -25 dB.
        assertTrue(level(saved, 300) > -32);
        assertTrue(level(saved, 3000) > -32);
    }

    @Test
    public void twoSoundsAreNeededAndThePreviewPlaysBothTogether() {
        mixer.onPicked(new ArrayList<>(Arrays.asList(low)));
        assertFalse(mixer.saveItem.isVisible());
        // With one sound the save item is hidden and the play button is taken out of the layout.
        assertEquals(View.GONE, mixer.playButton.getVisibility());

        mixer.onPicked(new ArrayList<>(Arrays.asList(low, high)));
        assertTrue(mixer.saveItem.isVisible());
        mixer.playButton.performClick();
        Intent preview = shadowOf(mixer).getNextStartedActivity();
        for (SoundDetail sound : new SoundDetail[]{low, high}) {
            // Each path gets media info with that sound's duration so the shadowed players in the
            // player screen can load it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getPath()),
                    new ShadowMediaPlayer.MediaInfo((int) sound.getDuration(), 0));
        }
        // The player screen is built from the preview intent, so it receives exactly what the
        // mixer sent.
        MixerPlayer player = Robolectric.buildActivity(MixerPlayer.class, preview).setup().get();
        assertEquals(2, player.players.size());
        // Both players must be playing at once, not one after the other.
        assertTrue(player.players.get(0).isPlaying() && player.players.get(1).isPlaying());
        player.playButton.performClick();
        // Pressing play while the sounds are playing toggles playback off, so the screen no longer
        // reports playing.
        assertFalse(player.isPlaying());
    }
}
