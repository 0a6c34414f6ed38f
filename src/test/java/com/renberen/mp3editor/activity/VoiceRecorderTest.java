/*
 * Drives the voice recorder screen with a microphone that produces a 440 Hz sine at the pace of
 * the wall clock, so a take lasts as long as the real time waited. The helpers press record and
 * wait, then press stop and answer the name dialog, and find the kept file by its MediaStore
 * title. The tests check length, level, stream settings and tags, that pause and resume make one
 * row, and that a discarded take leaves no row and no badge change.
 */
package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.TestMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import audio.AppPreferences;

/**
 * Records a 440 Hz tone fed to the microphone in real time and measures the MP3 kept.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecorderTest {

    VoiceRecorder screen;

    @Before
    public void setUp() {
        TestMedia.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone hears a sine in real time; unread, it keeps only its last 0.1 s.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            // start anchors the clock; n counts the interleaved samples handed out so far.
            final long start = System.nanoTime();
            long n;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                int channels = record.getChannelCount();
                // rate is interleaved samples per second: at 48000 Hz stereo it is 96000, so a
                // read waits until 960 samples (10 ms) are due and returns at most 9600 (100 ms).
                int rate = record.getSampleRate() * channels;
                long due;
                while ((due = (System.nanoTime() - start) * rate / 1000000000L - n) < rate / 100) {
                    Thread.yield();
                }
                // When more than 100 ms is due, n skips the older part. For example, 12000 due at
                // 96000 per second skips 2400.
                n += Math.max(0, due - rate / 10);
                size = (int) Math.min(size, Math.min(due, rate / 10));
                for (int i = 0; i < size; i++, n++) {
                    // n / channels is the frame number, so both channels of a frame get the same
                    // value; the amplitude of 16000 fits in 16 bits.
                    data[offset + i] = (short) (16000 * Math.sin(2 * Math.PI * 440 * (n / channels) / record.getSampleRate()));
                }
                return size;
            }
        });
        screen = Robolectric.buildActivity(VoiceRecorder.class).setup().get();
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        // Passing null restores the JVM's default time zone, which the third test changes.
        TimeZone.setDefault(null);
    }

    @Test
    public void recordsTheToneUnderTheNameGiven() {
        int badge = badge();
        screen.optionsButton.performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.findViewById(R.id.cb_sample_rate_48000).performClick();
        options.findViewById(R.id.cb_bitrate_320).performClick();
        options.findViewById(R.id.cb_stereo).performClick();
        options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        record(2000);
        File file = stop("take", DialogInterface.BUTTON_POSITIVE);
        // The length must be within 0.4 s of the 2 s recorded, and the peak must exceed 10000
        // against the 16000 fed in.
        assertEquals(2.0, TestMedia.duration(file), 0.4);
        assertTrue(TestMedia.peak(file, 0.5, 1) > 10000);
        assertEquals("48000,2,320000", TestMedia.probe(file, "stream=sample_rate,channels,bit_rate"));
        // Keeping a take raises the badge count by one.
        assertEquals(badge + 1, badge());
        assertEquals(screen.getString(R.string.title_voice_recorder) + "," + screen.getString(R.string.artist_name),
                TestMedia.probe(file, "format_tags=title,artist"));
    }

    @Test
    public void pauseKeepsOneRecordingOfBothParts() throws Exception {
        record(1000);
        screen.recordButton.performClick();
        TestMedia.waitUntil(() -> screen.recorder.isPaused());
        assertEquals("00:01", screen.timerView.getText().toString());
        // The screen stays paused for 1.5 s. The file still lasting about 2 s shows that the
        // paused time was not recorded.
        Thread.sleep(1500);
        record(1000);
        File file = stop("parts", DialogInterface.BUTTON_POSITIVE);
        assertEquals(2.0, TestMedia.duration(file), 0.4);
        assertEquals(1, rows());
    }

    @Test
    public void aCancelledRequestStartsNothingAndARecordingNotKeptLeavesNothing() {
        int badge = badge();
        // An interrupted permission request answers with two empty arrays.
        screen.onRequestPermissionsResult(2, new String[0], new int[0]);
        // Record stays enabled after the empty answer.
        assertTrue(screen.recordButton.isEnabled());

        // Where it is 15:00 now, the recorder's own name says 15 (or 16 if the hour turns).
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((15 - LocalTime.now(ZoneOffset.UTC).getHour() + 36) % 24 - 12)));
        record(1000);
        String title = screen.recorder.getSound().getTitle();
        // The default name is Audio, eight date digits, a dash and six time digits whose hour is
        // 15 or 16.
        assertTrue(title, title.matches("Audio \\d{8}-1[56]\\d{4}"));
        assertEquals(null, stop("gone", DialogInterface.BUTTON_NEGATIVE));
        // The capture thread deletes the row once it has ended.
        TestMedia.waitUntil(() -> rows() == 0);
        assertEquals(badge, badge());
    }

    /**
     * Record (or resume) pressed, then millis of recording.
     */
    private void record(long millis) {
        screen.recordButton.performClick();
        TestMedia.waitUntil(() -> screen.recorder.isRecording());
        long end = System.currentTimeMillis() + millis;
        TestMedia.waitUntil(() -> System.currentTimeMillis() >= end);
    }

    /**
     * Stops, answers the name dialog with the given button, waits for the recorder to end and
     * returns the file of the row of that name, or null.
     */
    private File stop(String name, int button) {
        screen.stopButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_file_name)).setText(name);
        dialog.getButton(button).performClick();
        // The row is queried only after both conditions hold, so it reflects the dialog answer.
        TestMedia.waitUntil(() -> screen.recordButton.isEnabled() && screen.recorder.isIdle());
        try (Cursor cursor = screen.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, "title=? AND is_pending=0", new String[]{name}, null)) {
            return cursor.moveToFirst() ? new File(cursor.getString(0)) : null;
        }
    }

    private int badge() {
        // Reads the fourth badge counter, or 0 when it was never set.
        return AppPreferences.getInstance(screen).getIntPref(BaseActivity.BADGE_KEYS[3], 0);
    }

    private int rows() {
        try (Cursor cursor = screen.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
