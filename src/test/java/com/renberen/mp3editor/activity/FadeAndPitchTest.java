/*
 * Runs the fade and pitch screens end to end over one 6 s tone, which is written into a temporary
 * folder before each test. Each save test opens a screen with the tone picked and sets it. It then
 * confirms the save dialog and waits on that screen's badge count in the app preferences before
 * reading the last saved file. The pitch screen is also checked for hiding save at its starting
 * setting and for passing its pitch to the preview player. The fade screen is checked for leaving
 * nothing behind when its save is cancelled.
 */
package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.renberen.mp3editor.TestMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import audio.AppPreferences;

/**
 * The two first-commit screens saved end to end: pick, set, name, save, measure the file.
 */
@RunWith(RobolectricTestRunner.class)
public class FadeAndPitchTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Context context = RuntimeEnvironment.getApplication();
    File tone;

    @Before
    public void setUp() throws Exception {
        tone = TestMedia.tone(folder.getRoot(), "tone.mp3", 440, 6);
    }

    @Test
    public void fadeInSavesSilenceBeforeTheRangeAndFullLevelAfterIt() {
        MusicFade fade = EditScreens.open(MusicFade.class, tone);
        // The range keeps its fractions of a second.
        EditScreens.select(fade.rangeSeekBar, 1500, 4500);

        EditScreens.confirmSave(fade);
        // The badge count reaching 1 marks the save as done, so reading the file before that could
        // find it unfinished.
        TestMedia.waitUntil(() -> AppPreferences.getInstance(context).getIntPref("faded_badge_count", 0) == 1);

        File saved = TestMedia.lastSaved(context);
        assertEquals(6, TestMedia.duration(saved), 0.2);
        // The windows starting at 0.1 s and 1.7 s lie before the 4.5 s range end, and the one at
        // 4.6 s lies after it. The output must therefore rise from near silence to a loud tail.
        assertTrue(TestMedia.peak(saved, 0.1, 1.3) < 100);
        assertTrue(TestMedia.peak(saved, 1.7, 0.5) < TestMedia.peak(saved, 4.6, 1));
        assertTrue(TestMedia.peak(saved, 4.6, 1) > 3000);
    }

    @Test
    public void pitchOneAndAHalfRaisesTheFrequencyAndKeepsTheLength() {
        PitchChanger pitch = EditScreens.open(PitchChanger.class, tone);
        pitch.seekBar.setProgress(10);
        // The touch end is called by hand because setProgress alone does not end a drag; only then
        // is the save item expected to show.
        pitch.onStopTrackingTouch(pitch.seekBar);
        assertTrue(pitch.saveMenuItem.isVisible());

        EditScreens.confirmSave(pitch);
        TestMedia.waitUntil(() -> AppPreferences.getInstance(context).getIntPref("pitch_badge_count", 0) == 1);

        File saved = TestMedia.lastSaved(context);
        assertEquals(6, TestMedia.duration(saved), 0.1);
        // 440 Hz times the 1.5 pitch that progress 10 gives, as the preview test shows, is 660 Hz.
        // The length stays at 6 s.
        assertEquals(660, TestMedia.frequency(saved, 1, 2), 20);
    }

    @Test
    public void pitchOneHidesSaveAndPreviewCarriesThePitch() {
        PitchChanger pitch = EditScreens.open(PitchChanger.class, tone);
        assertFalse(pitch.saveMenuItem.isVisible());

        pitch.seekBar.setProgress(10);
        pitch.playButton.performClick();
        Intent preview = shadowOf(pitch).getNextStartedActivity();
        assertEquals(MusicPlayer.class.getName(), preview.getComponent().getClassName());
        assertEquals(1.5f, preview.getFloatExtra("extra_pitch", -1), 0.001);
    }

    @Test
    public void cancelledSaveLeavesNoFile() {
        MusicFade fade = EditScreens.open(MusicFade.class, tone);
        EditScreens.confirmSave(fade);
        // Cancelling the progress dialog during the save must remove the temporary output in the
        // files folder and leave the fade badge at 0.
        fade.progressDialog.cancel();
        TestMedia.waitUntil(() -> !fade.progressDialog.isShowing());

        File temp = new File(fade.getFilesDir(), "temp.mp3");
        assertFalse(temp.exists());
        assertEquals(0, AppPreferences.getInstance(context).getIntPref("faded_badge_count", 0));
    }
}
