/*
 * Checks the mute screen from start to finish. Each test opens MusicMuter over a tone built under
 * the temporary folder rule, which gives every test a fresh folder. The first test picks a range
 * on the seek bar, saves, and measures the output inside and outside that range. The second test
 * stops a long save partway through and checks that no file is left.
 */
package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.TestMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The mute screen over tones made by ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicMuterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void rangeComesOutSilentAndTheRestNot() throws Exception {
        MusicMuter screen = EditScreens.open(MusicMuter.class, TestMedia.tone(folder.getRoot(), "a.mp3", 440, 6));
        // Selecting 2000 to 4000 ms mutes the third and fourth seconds of the 6 s tone.
        EditScreens.select(screen.rangeSeekBar, 2000, 4000);

        File saved = EditScreens.save(screen);

        // The window from 2.1 s for 1.8 s ends at 3.9 s, so it sits inside the muted range with a
        // margin at each edge, and its peak must stay within 30 of silence. The windows on the
        // next two lines lie wholly before 2 s and after 4 s.
        assertEquals(0, TestMedia.peak(saved, 2.1, 1.8), 30);
        assertTrue(TestMedia.peak(saved, 0.2, 1.7) > 1000);
        assertTrue(TestMedia.peak(saved, 4.1, 1.7) > 1000);
        // Muting must keep the full 6 s length, within 0.1 s.
        assertEquals(6, TestMedia.duration(saved), 0.1);
    }

    @Test
    public void cancelledSaveLeavesNoFile() throws Exception {
        // A 300 s tone makes the save long enough to be cancelled while it still runs.
        MusicMuter screen = EditScreens.open(MusicMuter.class, TestMedia.tone(folder.getRoot(), "a.mp3", 440, 300));
        EditScreens.confirmSave(screen);
        File temp = new File(screen.getFilesDir(), "temp.mp3");
        // Waiting until temp.mp3 has bytes proves the encoding has started before the cancel is
        // sent.
        TestMedia.waitUntil(() -> temp.length() > 0);

        screen.saveProgress.cancel();
        // The engine reports the stopped command as cancelled.
        TestMedia.waitUntil(() -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null
                && ((TextView) screen.findViewById(com.google.android.material.R.id.snackbar_text)).getText()
                .toString().equals(screen.getString(R.string.msg_save_cancel)));

        // After the cancel, the partial temp.mp3 is removed and no output is listed as saved.
        assertFalse(temp.exists());
        assertTrue(EditScreens.saved(screen).isEmpty());
    }
}
