package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import audio.AppPreferences;

/**
 * The two first-commit screens saved end to end: pick, set, name, save, measure the file.
 */
@RunWith(RobolectricTestRunner.class)
public class FadeAndPitchTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Context context;
    SoundDetail sound;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestMedia.install();
        sound = TestMedia.addSound(context, TestMedia.tone(folder.getRoot(), "tone.mp3", 440, 6), -1);
    }

    /**
     * Confirms the name dialog that the save item opened.
     */
    static void confirmName() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void fadeInSavesSilenceBeforeTheRangeAndFullLevelAfterIt() {
        MusicFade fade = Robolectric.buildActivity(MusicFade.class).setup().get();
        fade.onPicked(sound);
        fade.rangeSeekBar.setMinStartValue(1000).setMaxStartValue(4000).apply();

        shadowOf(fade).clickMenuItem(R.id.action_save);
        confirmName();
        TestMedia.waitUntil(() -> AppPreferences.getInstance(context).getIntPref("faded_badge_count", 0) == 1);

        File saved = TestMedia.lastSaved(context);
        assertEquals(6, TestMedia.duration(saved), 0.2);
        assertTrue(TestMedia.peak(saved, 0.1, 0.8) < 300);
        assertTrue(TestMedia.peak(saved, 1.2, 0.5) < TestMedia.peak(saved, 4.5, 1));
        assertTrue(TestMedia.peak(saved, 4.5, 1) > 3000);
    }

    @Test
    public void pitchTwoDoublesTheFrequencyAndKeepsTheLength() {
        PitchChanger pitch = Robolectric.buildActivity(PitchChanger.class).setup().get();
        pitch.onPicked(sound);
        pitch.seekBar.setProgress(15);
        pitch.onStopTrackingTouch(pitch.seekBar);
        assertTrue(pitch.saveMenuItem.isVisible());

        shadowOf(pitch).clickMenuItem(R.id.action_save);
        confirmName();
        TestMedia.waitUntil(() -> AppPreferences.getInstance(context).getIntPref("pitch_badge_count", 0) == 1);

        File saved = TestMedia.lastSaved(context);
        assertEquals(6, TestMedia.duration(saved), 0.3);
        assertEquals(880, TestMedia.frequency(saved, 1, 2), 20);
    }

    @Test
    public void pitchOneHidesSaveAndPreviewCarriesThePitch() {
        PitchChanger pitch = Robolectric.buildActivity(PitchChanger.class).setup().get();
        pitch.onPicked(sound);
        assertFalse(pitch.saveMenuItem.isVisible());

        pitch.seekBar.setProgress(10);
        pitch.playButton.performClick();
        Intent preview = shadowOf(pitch).getNextStartedActivity();
        assertEquals(MusicPlayer.class.getName(), preview.getComponent().getClassName());
        assertEquals(1.5f, preview.getFloatExtra("extra_pitch", -1), 0.001);
    }

    @Test
    public void cancelledSaveLeavesNoFile() {
        MusicFade fade = Robolectric.buildActivity(MusicFade.class).setup().get();
        fade.onPicked(sound);
        shadowOf(fade).clickMenuItem(R.id.action_save);
        confirmName();
        fade.progressDialog.cancel();
        TestMedia.waitUntil(() -> !fade.progressDialog.isShowing());

        File temp = new File(fade.getFilesDir(), "temp.mp3");
        assertFalse(temp.exists());
        assertEquals(0, AppPreferences.getInstance(context).getIntPref("faded_badge_count", 0));
    }
}
