/*
 * Reverses a tone that grows louder and checks that the saved sound grows quieter instead. The
 * input is built with ffmpeg directly so that its level changes over time; a steady tone would
 * look the same either way round.
 */
package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertTrue;

import com.renberen.mp3editor.TestMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The reverse screen over a tone made by ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicReverseTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void toneFadingInComesOutFadingOut() {
        File tone = new File(folder.getRoot(), "rise.mp3");
        // An afade over the whole 4 s makes the tone rise from silence to full level.
        TestMedia.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=4",
                "-af", "afade=t=in:d=4", tone.getPath());
        // This guards the input: the first half second must be under a quarter of the last one.
        // The check after saving can then pass only if the order was flipped.
        assertTrue(TestMedia.peak(tone, 0, 0.5) < TestMedia.peak(tone, 3.5, 0.5) / 4);

        File saved = EditScreens.save(EditScreens.open(MusicReverse.class, tone));

        assertTrue(TestMedia.peak(saved, 0, 0.5) > 4 * TestMedia.peak(saved, 3.5, 0.5));
    }
}
