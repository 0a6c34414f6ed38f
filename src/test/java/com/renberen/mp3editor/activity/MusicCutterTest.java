package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.TestMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The cutter over a 6 s tone that the engine decoded: the range 1 s to 4 s is played and saved,
 * bad times are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicCutterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    File tone;
    MusicCutter cutter;

    @Before
    public void setUp() throws Exception {
        tone = TestMedia.tone(folder.getRoot(), "tone.mp3", 440, 6);
        cutter = EditScreens.open(MusicCutter.class, tone);
        TestMedia.waitUntil(() -> cutter.duration > 0);
        assertEquals(6000, cutter.duration, 100);
        EditScreens.select(cutter.rangeSeekBar, 1000, 4000);
    }

    /**
     * Types seconds into the time picker that a click on the label opened and confirms it.
     */
    void pickSeconds(View label, int seconds) {
        label.performClick();
        EditText second = ShadowDialog.getLatestDialog().findViewById(R.id.et_second);
        second.setText(String.valueOf(seconds));
        EditScreens.confirm();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewPlaysTheRangeAndSaveKeepsIt() {
        // The shadowed track takes the sound from the start of the range at once, in 1 s buffers.
        long[] written = {0};
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> written[0] += data.length);
        cutter.findViewById(R.id.btn_preview).performClick();
        TestMedia.waitUntil(() -> written[0] > 0 && !cutter.player.isPlaying() && cutter.player.getPositionMs() == 1000);
        assertEquals("00:01", cutter.positionView.getText().toString());
        assertEquals((cutter.duration - 1000) * 176.4, written[0], 176400);

        assertEquals(3, TestMedia.duration(EditScreens.save(cutter)), 0.1);
    }

    @Test
    public void timeChecksRefuseBadValues() {
        pickSeconds(cutter.startPositionView, 5);
        assertEquals(1000, cutter.startPosition);
        pickSeconds(cutter.endPositionView, 0);
        assertEquals(4000, cutter.endPosition);
        assertFalse(cutter.soundCheck.check(-1));
        assertFalse(cutter.soundCheck.check(cutter.duration + 1));

        EditScreens.select(cutter.rangeSeekBar, 4000, 4000);
        assertEquals(1000, cutter.startPosition);
        assertEquals(1000, cutter.rangeSeekBar.getSelectedMinValue().longValue());

        pickSeconds(cutter.startPositionView, 2);
        pickSeconds(cutter.endPositionView, 5);
        assertEquals(2000, cutter.startPosition);
        assertEquals(5000, cutter.endPosition);
        assertEquals(2000, cutter.rangeSeekBar.getSelectedMinValue().longValue());

        // An end at the sound's last second opens filled in.
        EditScreens.select(cutter.rangeSeekBar, 2000, cutter.duration);
        cutter.endPositionView.performClick();
        EditText second = ShadowDialog.getLatestDialog().findViewById(R.id.et_second);
        assertEquals(String.valueOf(cutter.duration / 1000), second.getText().toString());
    }
}
