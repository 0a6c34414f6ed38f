/*
 * Checks that splitting a 6 s tone at 2 s saves two named sounds of 2 s and 4 s. It also checks
 * that the rename dialog refuses names that clash with each other or with a saved sound. setUp
 * opens MusicSplitter, moves its seek bar to 2000 ms and clicks save, so every test begins with
 * the rename dialog open. The helper name fills that dialog and presses its positive button.
 */
package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.TestMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/**
 * The splitter over a 6 s tone made by ffmpeg, split at 2 s.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSplitterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    MusicSplitter splitter;

    @Before
    public void setUp() throws Exception {
        splitter = EditScreens.open(MusicSplitter.class, TestMedia.tone(folder.getRoot(), "tone.mp3", 440, 6));
        splitter.seekBar.setProgress(2000);
        shadowOf(splitter).clickMenuItem(R.id.action_save);
    }

    /**
     * Types the two names into the rename dialog that save opened and confirms them.
     */
    static AlertDialog name(String first, String second) {
        // The dialog that save opened in setUp is the newest one ShadowDialog has recorded.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_file_name_1)).setText(first);
        ((EditText) dialog.findViewById(R.id.et_file_name_2)).setText(second);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog is returned so a test can check whether it stayed open and which errors it
        // shows.
        return dialog;
    }

    @Test
    public void savesTheSoundBeforeAndAfterThePointUnderTheGivenNames() {
        name("intro", "rest");
        // Saving runs in the background, so the test waits until both files are listed.
        TestMedia.waitUntil(() -> EditScreens.saved(splitter).size() == 2);

        List<File> saved = EditScreens.saved(splitter);
        // The two files may be listed in either order, so each one is picked by its name.
        File intro = saved.get(0).getName().equals("intro.mp3") ? saved.get(0) : saved.get(1);
        File rest = saved.get(0) == intro ? saved.get(1) : saved.get(0);
        assertEquals("rest.mp3", rest.getName());
        assertEquals(2, TestMedia.duration(intro), 0.1);
        assertEquals(4, TestMedia.duration(rest), 0.1);
        // The second sound's title tag is the name typed for it, without the extension.
        assertEquals("rest", TestMedia.probe(rest, "format_tags=title"));
    }

    @Test
    public void namesThatWouldBeSavedAlikeOrOverASavedSoundAreRefused() throws Exception {
        // Each pair differs only by an added extension or by its case, so all three would end up
        // on the same file name.
        for (String second : new String[]{"same", "same.mp3", "same.MP3"}) {
            AlertDialog dialog = name("same", second);
            // The refusal is the dialog staying open. The name is used as the assert message, so a
            // failure shows which one got through.
            assertTrue(second, dialog.isShowing());
            assertEquals(splitter.getString(R.string.msg_name_must_different),
                    ((TextInputLayout) dialog.findViewById(R.id.text_input_layout_2)).getError());
        }
        // Registers taken.mp3 with type -1 as an existing sound, so that a typed name can clash
        // with it.
        TestMedia.addSound(splitter, TestMedia.tone(folder.getRoot(), "taken.mp3", 440, 1), -1);
        // The clash check ignores case: taken.MP3 clashes with taken.mp3, and the error appears on
        // the first field.
        AlertDialog dialog = name("taken.MP3", "rest");
        assertEquals(splitter.getString(R.string.msg_file_already_exists),
                ((TextInputLayout) dialog.findViewById(R.id.text_input_layout_1)).getError());
        // None of the refused attempts started a save, so saveProgress stays null.
        assertNull(splitter.saveProgress);
    }
}
