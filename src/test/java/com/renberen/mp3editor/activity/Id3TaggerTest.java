/*
 * Checks the tag editor in two ways: on a tone handed to it through the pick callback, and on its
 * file picker with nothing picked. The save test writes a new title, artist and album and saves
 * under the suggested name. It then reads the tags and the length back from the saved file.
 */
package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.TestMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The tag editor over an mp3 tone made by ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public class Id3TaggerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savesTheSameAudioWithTheNewTags() throws Exception {
        File tone = TestMedia.tone(folder.getRoot(), "a.mp3", 440, 4);
        Id3Tagger screen = EditScreens.open(Id3Tagger.class, tone);
        // The title field starts from the file name without its extension: "a" for a.mp3.
        assertEquals("a", screen.titleEdit.getText().toString());
        screen.titleEdit.setText("Morning");
        screen.artistEdit.setText("The Band");
        screen.albumEdit.setText("First");

        File saved = EditScreens.save(screen);

        assertEquals("Morning", TestMedia.probe(saved, "format_tags=title"));
        assertEquals("The Band", TestMedia.probe(saved, "format_tags=artist"));
        assertEquals("First", TestMedia.probe(saved, "format_tags=album"));
        // Only the tags change, so the saved length must match the source within 0.05 s.
        assertEquals(TestMedia.duration(tone), TestMedia.duration(saved), 0.05);
    }

    @Test
    public void pickerOffersOnlyMp3AndM4a() {
        Id3Tagger screen = Robolectric.buildActivity(Id3Tagger.class).setup().get();
        // Idling the main looper lets the picker dialog that the screen posted at start show
        // before its gallery entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.filePicker.getDialog().findViewById(R.id.ll_picker_gallery).performClick();
        // The gallery request carries the allowed extensions, here exactly .m4a and .mp3 in this
        // order.
        assertArrayEquals(new String[]{".m4a", ".mp3"},
                shadowOf(screen).getNextStartedActivity().getStringArrayExtra("extra_extensions"));
    }
}
