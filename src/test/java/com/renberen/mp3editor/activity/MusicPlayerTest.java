package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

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
        assertEquals(2.0, duration(player.previewFile), 0.1);
    }

    @Test
    public void mutedPreviewPausesAndResumes() throws Exception {
        MusicPlayer player = play(new PlayerIntentBuilder(sine()).setMute(1000, 2000));
        assertEquals(0, peak(player.previewFile, "1.1"));
        assertTrue(peak(player.previewFile, "2.5") > 1000);
        assertTrue(player.mediaPlayer.isPlaying());
        player.playButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        player.playButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
    }

    private SoundDetail sine() throws Exception {
        File file = new File(folder.getRoot(), "sine.mp3");
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=4", file.getPath()).start().waitFor());
        return new SoundDetail().setTitle("sine").setPath(file.getPath());
    }

    private MusicPlayer play(PlayerIntentBuilder builder) throws Exception {
        File preview = new File(RuntimeEnvironment.getApplication().getCacheDir(), "preview.wav");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(preview.getPath()),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        MusicPlayer player = Robolectric.buildActivity(MusicPlayer.class, builder.build()).setup().get();
        // The engine runs ffmpeg on its own thread and posts the result to the main looper.
        for (int i = 0; i < 300 && player.mediaPlayer == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(player.mediaPlayer);
        return player;
    }

    private static double duration(File file) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getPath()).start();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            return Double.parseDouble(reader.readLine().trim());
        }
    }

    /**
     * The largest sample of the 0.8 s from start, decoded to 16-bit.
     */
    private static int peak(File file, String start) throws Exception {
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", start, "-t", "0.8", "-i",
                file.getPath(), "-ac", "1", "-f", "s16le", "-").start();
        byte[] data = process.getInputStream().readAllBytes();
        int peak = 0;
        for (int i = 0; i + 1 < data.length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8))));
        }
        return peak;
    }
}
