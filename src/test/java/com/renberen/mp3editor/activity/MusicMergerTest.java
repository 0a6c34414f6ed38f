/*
 * Tests the merger list screen with three tones added to the media store before the screen starts:
 * 440 Hz for 2 s, 1000 Hz for 3 s and 660 Hz for 1 s, as the checks show. Sounds enter through the
 * pick callback. Rows are moved through the adapter and deleted through the row menu listener.
 * Saving goes through the menu, an optional join-mode list, the name dialog and the shared wait on
 * the badge count. Each check measures the saved file's length and the frequency in windows placed
 * inside each expected part.
 */
package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaFormat;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.TestMedia;
import com.renberen.mp3editor.model.SoundDetail;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.listeners.MusicMergerMenuItemListener;

/**
 * The merger saves the listed sounds one after another, in the order and selection the list
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicMergerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    SoundDetail low, high, middle;
    MusicMerger merger;

    @Before
    public void setUp() throws Exception {
        // Install runs first, as in EditScreens.open, before any sound is added.
        TestMedia.install();
        low = TestMedia.addTone(folder.getRoot(), "low.mp3", 440, 2);
        high = TestMedia.addTone(folder.getRoot(), "high.mp3", 1000, 3);
        middle = TestMedia.addTone(folder.getRoot(), "middle.mp3", 660, 1);
        merger = Robolectric.buildActivity(MusicMerger.class).setup().get();
    }

    /**
     * Saves the list as it stands under the suggested name, joining the sounds as they are when
     * fast, and returns the saved file.
     */
    File save(boolean fast) {
        shadowOf(merger).clickMenuItem(R.id.action_save);
        if (fast) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        }
        EditScreens.confirm();
        return EditScreens.result(merger);
    }

    /**
     * Whether the save item shows once the menu was made again.
     */
    boolean saveShown() {
        // Idling lets the rebuilt menu apply the save item's new visibility before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return merger.saveItem.isVisible();
    }

    @Test
    public void twoTonesAreJoinedInListedOrder() {
        merger.onPicked(new ArrayList<>(Arrays.asList(low, high)));
        File saved = save(false);
        // 2 s plus 3 s gives 5 s. The 440 Hz window starts at 0.3 s, inside the first sound, and
        // the 1000 Hz window starts at 2.5 s, inside the second.
        assertEquals(5, TestMedia.duration(saved), 0.2);
        assertEquals(440, TestMedia.frequency(saved, 0.3, 1.4), 20);
        assertEquals(1000, TestMedia.frequency(saved, 2.5, 2), 20);
    }

    /**
     * Two 22050 Hz tones, their track formats as ffprobe reads them handed to the media extractor:
     * joined as they are, they keep their sample rate (encoding again would give 44100 Hz).
     */
    @Test
    public void sameFormatSoundsMayBeJoinedAsTheyAre() throws Exception {
        SoundDetail[] sounds = new SoundDetail[2];
        for (int i = 0; i < 2; i++) {
            File file = new File(folder.getRoot(), "slow" + i + ".mp3");
            // With i at 0 and then 1, this gives 440 Hz for 2 s and 1000 Hz for 3 s, both at 22050
            // Hz.
            TestMedia.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=" + (440 + 560 * i)
                    + ":duration=" + (2 + i), "-ar", "22050", file.getPath());
            String[] format = TestMedia.probe(file, "stream=bit_rate,sample_rate,channels").split(",");
            // The probed parts are used in array order as sample rate, channel count and bit rate.
            MediaFormat track = MediaFormat.createAudioFormat("audio/mpeg", Integer.parseInt(format[0]),
                    Integer.parseInt(format[1]));
            track.setInteger(MediaFormat.KEY_BIT_RATE, Integer.parseInt(format[2]));
            // The extractor gets each file's track format with no sample data, so the merger can
            // compare the two formats.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), track, new byte[0]);
            sounds[i] = TestMedia.addSound(merger, file, -1);
        }
        merger.onPicked(new ArrayList<>(Arrays.asList(sounds)));
        // Saving waits until the merger has marked the list as one format.
        TestMedia.waitUntil(() -> merger.sameFormat);
        File saved = save(true);
        assertEquals(5, TestMedia.duration(saved), 0.2);
        assertEquals("22050", TestMedia.probe(saved, "stream=sample_rate"));
        // The first part, at 440 Hz, must read lower than the second, at 1000 Hz.
        assertTrue(TestMedia.frequency(saved, 0.3, 1.4) < TestMedia.frequency(saved, 2.5, 2));
    }

    @Test
    public void movedRowKeepsItsPlaceAndRemovedRowIsLeftOut() {
        merger.onPicked(new ArrayList<>(Arrays.asList(low, middle, high)));
        // Moving row 0 to 2 turns low, middle, high into middle, high, low. Deleting row 0 then
        // drops middle, leaving high (3 s) followed by low (2 s).
        merger.adapter.moveItem(0, 2);
        assertTrue(new MusicMergerMenuItemListener(merger, 0).onMenuItemClick(new RoboMenuItem(R.id.action_delete)));
        File saved = save(false);
        assertEquals(5, TestMedia.duration(saved), 0.2);
        assertEquals(1000, TestMedia.frequency(saved, 0.3, 2.4), 20);
        // So 1000 Hz fills 0 to 3 s and 440 Hz fills 3 to 5 s, 5 s in all.
        assertEquals(440, TestMedia.frequency(saved, 3.3, 1.4), 20);
    }

    @Test
    public void fewerThanTwoSoundsCannotBeSaved() {
        merger.onPicked(new ArrayList<>(Arrays.asList(low)));
        assertFalse(saveShown());
        // The second pick adds to the list instead of replacing it, so two rows show save.
        // Deleting row 1 brings the list back to one row.
        merger.onPicked(new ArrayList<>(Arrays.asList(high)));
        assertTrue(saveShown());
        new MusicMergerMenuItemListener(merger, 1).onMenuItemClick(new RoboMenuItem(R.id.action_delete));
        assertFalse(saveShown());
    }
}
