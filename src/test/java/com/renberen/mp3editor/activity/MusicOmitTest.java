/*
 * Checks that the omit screen cuts a selected range out of a 6 s tone. It also checks that save is
 * offered only for a range that leaves part of the sound. Each test opens MusicOmit over a fresh
 * tone and sets its range seek bar directly.
 */
package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renberen.mp3editor.TestMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The omit screen over a 6 s tone made by ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicOmitTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void omittingTwoOfSixSecondsLeavesFour() throws Exception {
        MusicOmit screen = EditScreens.open(MusicOmit.class, TestMedia.tone(folder.getRoot(), "a.mp3", 440, 6));
        EditScreens.select(screen.rangeSeekBar, 2000, 4000);

        // Removing 2000 to 4000 ms takes 2 s out of 6 s, which leaves 4 s.
        assertEquals(4, TestMedia.duration(EditScreens.save(screen)), 0.1);
    }

    /**
     * The range screens offer save only for a range that is neither empty nor the whole sound.
     */
    @Test
    public void saveOnlyForAPartOfTheSound() throws Exception {
        MusicOmit screen = EditScreens.open(MusicOmit.class, TestMedia.tone(folder.getRoot(), "a.mp3", 440, 6));
        // The range the screen starts with already counts as a part of the sound, so save is shown
        // at once.
        assertTrue(screen.saveItem.isVisible());
        EditScreens.select(screen.rangeSeekBar, 3000, 3000);
        assertFalse(screen.saveItem.isVisible());
        // The full span, from 0 to the sound's duration, would omit everything, so save is hidden
        // here as well.
        EditScreens.select(screen.rangeSeekBar, 0, screen.sound.getDuration());
        assertFalse(screen.saveItem.isVisible());
    }
}
