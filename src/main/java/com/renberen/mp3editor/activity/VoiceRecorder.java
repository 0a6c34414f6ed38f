/*
 * Records from the microphone through SoundRecorder and reacts to its listener events. The record
 * button cycles start, pause and resume through toggleRecording, first asking for any permission
 * not yet granted; stop pauses and opens a name dialog whose answer either renames and keeps the
 * recording or discards it, after which onFinished resets the timer and offers the saved file.
 * Buttons are disabled while a change is pending, and showState sets them again from the
 * recorder's state on every listener event but progress. The options dialog edits four check boxes
 * that exclude each other and applies them to the recorder's channels, bitrate and sample rate.
 */
package com.renberen.mp3editor.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.File;

import app.listeners.VoiceRecorderCheckBoxClickListener;
import app.listeners.VoiceRecorderCheckBoxesClickListener;
import app.listeners.VoiceRecorderClickListener;
import app.listeners.VoiceRecorderDetailBoolListener;
import app.listeners.VoiceRecorderDetailClickListener;
import app.listeners.VoiceRecorderDialogClick;
import app.listeners.VoiceRecorderNameClickListener;
import app.listeners.VoiceRecorderOptionsClickListener;
import app.listeners.VoiceRecorderPathBoolListener;
import app.listeners.VoiceRecorderStartClickListener;
import app.listeners.VoiceRecorderStopClickListener;
import app.listeners.VoiceRecorderToggleListener;
import audio.MediaUtils;
import audio.SoundRecorder;

/**
 * Screen that records the microphone to MP3 with SoundRecorder: record, pause and resume, stop,
 * then keep the recording under a name or discard it. The options dialog sets the channels,
 * bitrate and sample rate of the next recording.
 */
public class VoiceRecorder extends BaseActivity implements SoundRecorder.RecorderListener {

    public TextView timerView;
    public Button recordButton, stopButton, optionsButton;
    /**
     * The one recorder this screen drives; its state decides what each button does and which are
     * enabled.
     */
    public SoundRecorder recorder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputType = 3;
        setContentView(R.layout.activity_voice_recorder);

        timerView = findViewById(R.id.tv_timer);
        recordButton = findViewById(R.id.btn_record);
        stopButton = findViewById(R.id.btn_stop);
        optionsButton = findViewById(R.id.btn_options);
        // Nothing is picked here: snackbars anchor on the record button.
        pickSoundView = recordButton;
        recordButton.setOnClickListener(new VoiceRecorderStartClickListener(this));
        stopButton.setOnClickListener(new VoiceRecorderStopClickListener(this));
        optionsButton.setOnClickListener(new VoiceRecorderClickListener(this));

        // Events come back through the RecorderListener methods below.
        recorder = new SoundRecorder(this, null);
        recorder.setListener(this);
        // The MP3's own tags: the artist its row has, and the screen's title.
        recorder.setTitle(getString(R.string.title_voice_recorder));
        recorder.setArtist(getString(R.string.artist_name));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        createSaveMenu(menu);
        // A recording saves itself when it is kept.
        saveItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.open_my_studio) {
            // My Studio opens only after a storage-permission check.
            checkStoragePermission(new VoiceRecorderToggleListener(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A recording still running when the screen goes is discarded.
     */
    @Override
    public void onDestroy() {
        // The listener is cleared first, so events from ending the recording are not aimed at this
        // screen.
        recorder.setListener(null);
        if (!recorder.isIdle()) {
            recorder.end(false);
        }
        super.onDestroy();
    }

    /**
     * Record starts a recording, then pauses and resumes it.
     */
    public final void toggleRecording() {
        // Each tap moves one step: recording to paused, paused back to recording, idle to a new
        // recording.
        if (recorder.isRecording()) {
            recorder.pause();
        } else if (recorder.isPaused()) {
            recorder.startOrResume();
        } else {
            // The microphone, and outside scoped storage the music folder, need the user's leave.
            String[] permissions = MediaUtils.isScopedStorageEnabled()
                    ? new String[]{Manifest.permission.RECORD_AUDIO}
                    : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (String permission : permissions) {
                // One missing permission is enough to request the whole list under request code 2,
                // which onRequestPermissionsResult matches; this call then stops without starting.
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, 2);
                    return;
                }
            }
            // Record and options stay disabled until onStarted runs showState, so a second tap
            // cannot start twice and settings cannot change while starting.
            recordButton.setEnabled(false);
            optionsButton.setEnabled(false);
            recorder.startOrResume();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request can return empty arrays, which the length checks turn away; every
        // permission must be granted, or the recorder stays idle.
        if (requestCode == 2 && grantResults.length > 0 && grantResults.length == permissions.length) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // Goes back through the idle branch, which checks the permissions again before
            // starting.
            toggleRecording();
        }
    }

    /**
     * Stop pauses the recording and asks whether to keep it, and under which name.
     */
    public final void askName() {
        // A recording that is already paused is left as it is.
        if (recorder.isRecording()) {
            recorder.pause();
        }
        VoiceRecorderDialogClick click = new VoiceRecorderDialogClick(this);
        // The dialog cannot be cancelled, so it closes only by a button; both buttons share one
        // listener, which passes which button to finishRecording.
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setCancelable(false)
                .setTitle(R.string.name)
                .setView(R.layout.dialog_rename_file)
                .setPositiveButton(R.string.save, click)
                .setNegativeButton(R.string.recorder_discard, click)
                .show();
        EditText nameView = dialog.findViewById(R.id.et_file_name);
        // The field starts with the recording's current title and the cursor at its end.
        nameView.setText(recorder.getSound().getTitle());
        nameView.setSelection(nameView.length());
    }

    /**
     * The name dialog's answer: its positive button keeps the recording under the name typed,
     * any other button discards it. The capture thread then ends and reports onFinished.
     */
    public final void finishRecording(DialogInterface dialog, int which) {
        boolean keep = which == DialogInterface.BUTTON_POSITIVE;
        // Nothing starts again until the capture thread has finished.
        recordButton.setEnabled(false);
        stopButton.setEnabled(false);
        if (keep) {
            EditText nameView = ((Dialog) dialog).findViewById(R.id.et_file_name);
            // The rename happens before end, while the recording still has its first name.
            rename(nameView.getText().toString().trim());
        }
        // true keeps the recording and false discards it.
        recorder.end(keep);
    }

    /**
     * Gives the recording being written another name: its MediaStore row under scoped storage,
     * else its file. An empty name keeps the recorder's own.
     */
    public final void rename(String name) {
        SoundDetail sound = recorder.getSound();
        // A name that trims to empty, or equals the current title, changes nothing.
        if (TextUtils.isEmpty(name) || name.equals(sound.getTitle())) {
            return;
        }
        // Always MP3: the name "Memo" gives "Memo.mp3".
        String fileName = name + ".mp3";
        if (MediaUtils.isScopedStorageEnabled()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Audio.Media.TITLE, name);
            // The MediaStore row behind the sound's uri gets the new display name and title.
            getContentResolver().update(sound.getUri(), values, null, null);
        } else {
            // The new file stays in the same folder under the new name.
            File file = new File(sound.getFile().getParent(), fileName);
            if (!sound.getFile().renameTo(file)) {
                // A failed rename leaves the path, title and display name as they were.
                return;
            }
            sound.setPath(file.getPath());
        }
        // Both branches end with the title and display name matching the new name.
        sound.setTitle(name).setDisplayName(fileName);
    }

    /**
     * Shows the four option boxes as the recorder stands; OK applies them.
     */
    public final void showOptions() {
        // OK gets a null listener here; its real listener is set after show.
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.recorder_options)
                .setView(R.layout.dialog_recorder_options)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .show();
        CheckBox stereo = dialog.findViewById(R.id.cb_stereo);
        CheckBox highBitrate = dialog.findViewById(R.id.cb_bitrate_320);
        CheckBox highSampleRate = dialog.findViewById(R.id.cb_sample_rate_48000);
        CheckBox voice = dialog.findViewById(R.id.cb_voice);
        // The boxes start from the recorder's settings; voice counts as checked when the bitrate
        // is 64.
        stereo.setChecked(recorder.getChannelConfig() == AudioFormat.CHANNEL_IN_STEREO);
        highBitrate.setChecked(recorder.getBitrate() == 320);
        highSampleRate.setChecked(recorder.sampleRate == 48000);
        voice.setChecked(recorder.getBitrate() == 64);
        // Each of the three boxes is paired with voice, so checking any of them can uncheck voice,
        // while voice's own listener clears all three.
        stereo.setOnClickListener(new VoiceRecorderCheckBoxClickListener(stereo, voice));
        highBitrate.setOnClickListener(new VoiceRecorderCheckBoxClickListener(highBitrate, voice));
        highSampleRate.setOnClickListener(new VoiceRecorderCheckBoxClickListener(highSampleRate, voice));
        voice.setOnClickListener(new VoiceRecorderCheckBoxesClickListener(stereo, highBitrate, highSampleRate, voice));
        // getButton works only once the dialog is shown; a click listener set on the button
        // replaces the dialog's automatic dismiss, so onOptionsClicked applies the boxes and
        // dismisses it. Cancel keeps its null listener and closes with nothing applied.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new VoiceRecorderOptionsClickListener(this, stereo, highBitrate, highSampleRate, voice, dialog));
    }

    /**
     * Unchecked boxes leave mono, 128 kbps and 44100 Hz; voice is mono, 64 kbps and 22050 Hz.
     */
    public final void applyOptions(CheckBox stereo, CheckBox highBitrate, CheckBox highSampleRate, CheckBox voice) {
        // Voice wins over stereo: with both checked, the recorder gets mono.
        recorder.setChannelConfig(stereo.isChecked() && !voice.isChecked()
                ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO);
        // With only highBitrate checked this gives 320; with voice checked it gives 64 whatever
        // highBitrate says.
        recorder.setBitrate(voice.isChecked() ? 64 : highBitrate.isChecked() ? 320 : 128);
        recorder.setSampleRate(voice.isChecked() ? 22050 : highSampleRate.isChecked() ? 48000 : 44100);
    }

    /**
     * Record, stop and options as the recorder's state allows.
     */
    public final void showState() {
        // Record is always enabled again here, undoing the disabling in toggleRecording and
        // finishRecording.
        recordButton.setEnabled(true);
        // Recording shows Pause, paused shows Resume, and any other state shows Start.
        recordButton.setText(recorder.isRecording() ? R.string.player_pause
                : recorder.isPaused() ? R.string.recorder_resume : R.string.recorder_start);
        // Stop needs a recording in progress, and options only work when idle, so settings never
        // change mid-recording.
        stopButton.setEnabled(!recorder.isIdle());
        optionsButton.setEnabled(recorder.isIdle());
    }

    @Override
    public void onStarted() {
        showState();
    }

    @Override
    public void onPaused() {
        // The timer shows the clock's pausedElapsed rather than the last progress value.
        timerView.setText(MediaUtils.formatDuration(recorder.clock.pausedElapsed));
        showState();
    }

    @Override
    public void onResumed() {
        showState();
    }

    @Override
    public void onProgress(long elapsedTime) {
        timerView.setText(MediaUtils.formatDuration(elapsedTime));
    }

    /**
     * The recording failed and was deleted.
     */
    @Override
    public void onStopped() {
        // The timer goes back to zero.
        timerView.setText(MediaUtils.formatDuration(0));
        showState();
        Snackbar.make(pickSoundView, R.string.msg_save_failed, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(boolean saved) {
        // The timer goes back to zero whether the recording was kept or discarded.
        timerView.setText(MediaUtils.formatDuration(0));
        showState();
        if (saved) {
            SoundDetail sound = recorder.getSound();
            // Under scoped storage the action holds the SoundDetail; otherwise it holds the file's
            // path.
            showSaved(MediaUtils.isScopedStorageEnabled() ? getSavedSoundAction(sound)
                    : getSavedPathAction(sound.getPath()));
        }
    }

    @Override
    public View.OnClickListener getSavedSoundAction(SoundDetail sound) {
        return new VoiceRecorderDetailClickListener(this, sound);
    }

    @Override
    public View.OnClickListener getSavedPathAction(String path) {
        return new VoiceRecorderNameClickListener(this, path);
    }

    /**
     * Checking one of the two boxes unchecks the other.
     */
    public static void onCheckBoxClick(CheckBox first, CheckBox second, View view) {
        // view is the box just clicked; unchecking a box changes nothing else.
        if (((CheckBox) view).isChecked()) {
            (view == first ? second : first).setChecked(false);
        }
    }

    /**
     * Checking the voice box unchecks the other three.
     */
    public static void onCheckBoxesClick(CheckBox stereo, CheckBox highBitrate, CheckBox highSampleRate, CheckBox voice,
                                         View view) {
        // Unchecking voice leaves the other three as they are.
        if (view == voice && voice.isChecked()) {
            stereo.setChecked(false);
            highBitrate.setChecked(false);
            highSampleRate.setChecked(false);
        }
    }

    public static void onOptionsClicked(VoiceRecorder activity, CheckBox stereo, CheckBox highBitrate,
                                        CheckBox highSampleRate, CheckBox voice, AlertDialog dialog, View view) {
        activity.applyOptions(stereo, highBitrate, highSampleRate, voice);
        // The dialog is dismissed here because the replaced OK listener no longer does it.
        dialog.dismiss();
    }

    public static void handleOptionsClick(VoiceRecorder activity, View view) {
        activity.showOptions();
    }

    public static void handleStartClick(VoiceRecorder activity, View view) {
        activity.toggleRecording();
    }

    public static void handleStopClick(VoiceRecorder activity, View view) {
        activity.askName();
    }

    public static void onDialogClick(VoiceRecorder recorder, DialogInterface dialog, int which) {
        // Passes on which button was pressed, which decides keep or discard.
        recorder.finishRecording(dialog, which);
    }

    public static void onAdResult(VoiceRecorder activity, boolean result) {
        // The result flag is not read; the studio opens either way.
        activity.openStudio();
    }

    public static void onDetailClicked(VoiceRecorder activity, SoundDetail detail, View view) {
        // A saved recording opens only through a storage-permission check.
        activity.checkStoragePermission(new VoiceRecorderDetailBoolListener(activity, detail));
    }

    public static void handleDetailResult(VoiceRecorder activity, SoundDetail detail, boolean result) {
        // The result flag is not read; the saved sound opens either way.
        activity.openSavedSound(detail);
    }

    public static void onNameClicked(VoiceRecorder activity, String path, View view) {
        // A saved path opens only through a storage-permission check.
        activity.checkStoragePermission(new VoiceRecorderPathBoolListener(activity, path));
    }

    public static void handlePathResult(VoiceRecorder activity, String path, boolean result) {
        // The result flag is not read; the saved path opens either way.
        activity.openSavedPath(path);
    }
}
