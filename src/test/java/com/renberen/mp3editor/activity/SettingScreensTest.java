/*
 * Covers four screens that each change one setting of a 4 s tone: MusicConverter, SpeedChanger,
 * VolumeChanger and MusicCompressor. It also covers the name dialog they share. Each test opens
 * its screen over the tone made in setUp and moves a spinner or a seek bar. It then reads the
 * saved file's format, length or peak, or the extras of the preview it starts. openNameDialog
 * clicks save and returns the dialog that click opened.
 */
package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.TestMedia;
import com.renberen.mp3editor.model.SoundDetail;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The screens that change one setting of a picked 4 s tone: converter, speed, volume, compressor.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    File tone;

    @Before
    public void setUp() throws Exception {
        tone = TestMedia.tone(folder.getRoot(), "tone.mp3", 440, 4);
    }

    static AlertDialog openNameDialog(SettingEditActivity screen) {
        // Clicking the save menu item opens the name dialog, which is then taken as the newest
        // dialog shown.
        shadowOf(screen).clickMenuItem(R.id.action_save);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void converterSavesWavAtTheChosenSampleRate() {
        MusicConverter converter = EditScreens.open(MusicConverter.class, tone);
        // Format index 3 is expected to give WAV, which the extension and format checks below
        // confirm.
        converter.formatSpinner.setSelection(3);
        AlertDialog dialog = openNameDialog(converter);
        ((Spinner) dialog.findViewById(R.id.sample_rate_spinner)).setSelection(3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        File saved = EditScreens.result(converter);
        assertTrue(saved.getName().endsWith(".wav"));
        assertEquals("wav", TestMedia.probe(saved, "format=format_name"));
        assertEquals("22050", TestMedia.probe(saved, "stream=sample_rate"));
    }

    @Test
    public void speedTwoHalvesTheToneAndThePreviewCarriesIt() {
        SpeedChanger speed = EditScreens.open(SpeedChanger.class, tone);
        // Save stays hidden until the speed is moved away from its starting value.
        assertFalse(speed.saveItem.isVisible());
        // Progress 15 is expected to mean speed 2, as both the preview extra and the 2 s result
        // show.
        speed.seekBar.setProgress(15);
        assertTrue(speed.saveItem.isVisible());

        // The preview passes the chosen speed to the next activity in extra_speed.
        speed.playButton.performClick();
        assertEquals(2f, shadowOf(speed).getNextStartedActivity().getFloatExtra("extra_speed", -1), 0.001);
        assertEquals(2, TestMedia.duration(EditScreens.save(speed)), 0.1);
    }

    @Test
    public void volumeHalfHalvesThePeakOfPreviewAndSave() {
        VolumeChanger volume = EditScreens.open(VolumeChanger.class, tone);
        // Progress 5 is expected to mean half volume.
        volume.seekBar.setProgress(5);
        // The reference peak is read from the source from 1 s for 2 s, away from both ends of the
        // 4 s tone.
        int peak = TestMedia.peak(tone, 1, 2);

        volume.playButton.performClick();
        // The volume preview starts only after the activity has a rendered file to pass in
        // extra_sound_detail, so the test waits for it.
        TestMedia.waitUntil(() -> shadowOf(volume).peekNextStartedActivity() != null);
        Intent preview = shadowOf(volume).getNextStartedActivity();
        SoundDetail render = preview.getParcelableExtra("extra_sound_detail");
        // Both the render and the saved file must have half the source peak, within 3 percent of
        // that peak.
        assertEquals(peak / 2.0, TestMedia.peak(render.getFile(), 1, 2), peak * 0.03);
        assertEquals(peak / 2.0, TestMedia.peak(EditScreens.save(volume), 1, 2), peak * 0.03);
    }

    @Test
    public void compressorSavesAtTheChosenLowerBitrateOnly() {
        // ffmpeg's mono tone has 64 kbps.
        MusicCompressor compressor = EditScreens.open(MusicCompressor.class, tone);
        // Save shows only for a bitrate below the tone's own. Progress 2 keeps save hidden, while
        // progress 0 shows it and saves at 32000 bit/s.
        compressor.seekBar.setProgress(2);
        assertFalse(compressor.saveItem.isVisible());
        compressor.seekBar.setProgress(0);
        assertTrue(compressor.saveItem.isVisible());

        assertEquals("32000", TestMedia.probe(EditScreens.save(compressor), "stream=bit_rate"));
    }

    @Test
    public void nameDialogRefusesEmptyAndTakenNamesAndKeepsATypedExtension() {
        SpeedChanger speed = EditScreens.open(SpeedChanger.class, tone);
        // The picked tone.mp3 itself takes the name "tone".
        AlertDialog dialog = openNameDialog(speed);
        EditText name = dialog.findViewById(R.id.et_file_name);
        // An empty name, a blank name and the picked tone's own name must each keep the dialog
        // open.
        for (String refused : new String[]{"", "  ", "tone"}) {
            name.setText(refused);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(refused, dialog.isShowing());
        }
        // None of the refused names saved anything.
        assertEquals(0, EditScreens.saved(speed).size());

        // A typed extension, even in upper case, is kept as it is and not doubled. The title tag
        // leaves it out.
        name.setText("take.MP3");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File saved = EditScreens.result(speed);
        assertEquals("take.MP3", saved.getName());
        assertEquals("take", TestMedia.probe(saved, "format_tags=title"));
    }
}
