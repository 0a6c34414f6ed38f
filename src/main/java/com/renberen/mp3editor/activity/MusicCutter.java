package com.renberen.mp3editor.activity;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.DecodedSound;
import com.renberen.mp3editor.model.SoundDetail;
import com.renberen.mp3editor.widget.CrystalRangeSeekBar;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.ads.InterstitialAdManager;
import app.listeners.MusicCutterApplyPositionRunnable;
import app.listeners.MusicCutterApplySoundRunnable;
import app.listeners.MusicCutterArrayListener;
import app.listeners.MusicCutterBoolCallback;
import app.listeners.MusicCutterCancelListener;
import app.listeners.MusicCutterCleanupRunnable;
import app.listeners.MusicCutterClick;
import app.listeners.MusicCutterClickListener;
import app.listeners.MusicCutterDismissListener;
import app.listeners.MusicCutterEndCheck;
import app.listeners.MusicCutterEndTimeClick;
import app.listeners.MusicCutterEndTimeListener;
import app.listeners.MusicCutterFileCancelListener;
import app.listeners.MusicCutterLoadDismissListener;
import app.listeners.MusicCutterLoadFailedRunnable;
import app.listeners.MusicCutterMarkEndClickListener;
import app.listeners.MusicCutterMarkStartClickListener;
import app.listeners.MusicCutterNameBoolCallback;
import app.listeners.MusicCutterNameClick;
import app.listeners.MusicCutterPausePlayerRunnable;
import app.listeners.MusicCutterPlayClickListener;
import app.listeners.MusicCutterPlaySelectionRunnable;
import app.listeners.MusicCutterPlaybackPausedRunnable;
import app.listeners.MusicCutterPlaybackStartedRunnable;
import app.listeners.MusicCutterPreviewClickListener;
import app.listeners.MusicCutterResetPositionRunnable;
import app.listeners.MusicCutterResetRunnable;
import app.listeners.MusicCutterScanListener;
import app.listeners.MusicCutterShowListener;
import app.listeners.MusicCutterSoundBoolCallback;
import app.listeners.MusicCutterSoundCheck;
import app.listeners.MusicCutterSoundClick;
import app.listeners.MusicCutterSoundLoadedRunnable;
import app.listeners.MusicCutterSoundReadyRunnable;
import app.listeners.MusicCutterStartCheck;
import app.listeners.MusicCutterStartTimeListener;
import app.listeners.MusicCutterStopClickListener;
import app.listeners.MusicCutterStopPlayerRunnable;
import app.listeners.MusicCutterStopRunnable;
import app.listeners.MusicCutterToggleRunnable;
import app.listeners.MusicCutterUpdatePositionRunnable;
import app.listeners.MusicCutterWatcherRunnable;
import app.ui.ProgressDialogHelper;
import app.ui.TimePickerDialog;
import audio.AudioPlayer;
import audio.MediaFiles;
import audio.MediaUtils;
import callbacks.DoubleCallback;

/**
 * Screen for cutting a sound. The picked sound is decoded by the engine into memory, played,
 * paused, stopped and previewed over the selection with AudioPlayer; the selection is set with
 * the range bar, the time pickers or the play position, and saved as a new file.
 */
public class MusicCutter extends SoundEditActivity
        implements CrystalRangeSeekBar.RangeSeekBarListener, AudioPlayer.PlaybackListener {

    /**
     * The form the engine decodes every sound to for the player.
     */
    public static final int SAMPLE_RATE = 44100, CHANNELS = 2;

    public TextView startPositionView, endPositionView, positionView;
    public CrystalRangeSeekBar rangeSeekBar;
    public View playerControls;
    public ProgressDialogHelper loadProgress;
    public File pcmFile;

    /**
     * Player calls run in order on this one thread, because stop and seek wait for the player's
     * writer thread to end. The thread ends when idle for a second, so nothing shuts it down.
     */
    public final ExecutorService playerThread = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());
    public volatile AudioPlayer player;
    /**
     * The thread that shows the position while the player plays; clearing it ends the thread.
     */
    public volatile Thread positionWatcher;
    /**
     * The selection, the length of the loaded sound and where the running playback stops (the
     * end of the sound, or of the selection in a preview), all in milliseconds.
     */
    public volatile long startPosition, endPosition, duration, stopPosition;

    /**
     * The start must lie before the end, the end after the start, and both inside the sound.
     */
    public final DoubleCallback startCheck = new MusicCutterStartCheck(this);
    public final DoubleCallback endCheck = new MusicCutterEndCheck(this);
    public final DoubleCallback soundCheck = new MusicCutterSoundCheck(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(0, R.layout.activity_music_cutter);

        startPositionView = findViewById(R.id.tv_start_position);
        endPositionView = findViewById(R.id.tv_end_position);
        positionView = findViewById(R.id.tv_position);
        rangeSeekBar = findViewById(R.id.crystal_range_seek_bar);
        playerControls = findViewById(R.id.player_controls);
        pcmFile = new File(getCacheDir(), "cutter.pcm");

        pickSoundView.setOnClickListener(new MusicCutterClickListener(this));
        startPositionView.setOnClickListener(new MusicCutterClick(this));
        endPositionView.setOnClickListener(new MusicCutterEndTimeClick(this));
        findViewById(R.id.btn_mark_start).setOnClickListener(new MusicCutterMarkStartClickListener(this));
        findViewById(R.id.btn_mark_end).setOnClickListener(new MusicCutterMarkEndClickListener(this));
        playButton.setOnClickListener(new MusicCutterPlayClickListener(this));
        findViewById(R.id.btn_stop).setOnClickListener(new MusicCutterStopClickListener(this));
        findViewById(R.id.btn_preview).setOnClickListener(new MusicCutterPreviewClickListener(this));
        rangeSeekBar.setOnRangeSeekBarChangeListener(this);
        updateTimeLabels();

        showPicker();
    }

    @Override
    public void showSaveDialog() {
        createNameDialog(new MusicCutterArrayListener(this)).show();
    }

    @Override
    public InterstitialAdManager.AdShowCallback getStudioAction() {
        return new MusicCutterBoolCallback(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The picked file may have been removed while the screen was stopped.
        if (sound != null && !sound.getFile().exists()) {
            runOnUiThread(new MusicCutterResetRunnable(this));
        }
    }

    @Override
    public void onStop() {
        // Playback pauses while the screen is not seen.
        playerThread.execute(new MusicCutterPausePlayerRunnable(this));
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancelling the load dialog stops a decode still running.
        if (loadProgress != null && loadProgress.isShowing()) {
            loadProgress.cancel();
        }
        positionWatcher = null;
        playerThread.execute(new MusicCutterCleanupRunnable(this));
        super.onDestroy();
    }

    /**
     * Shows the sound's details; the sound is loaded once the picker has gone, so the load dialog
     * shows over the screen.
     */
    @Override
    public void onPicked(SoundDetail detail) {
        super.onPicked(detail);
        pickSoundView.post(new MusicCutterApplySoundRunnable(this, detail));
    }

    /**
     * Has the engine decode the sound into the PCM cache file under a cancelable progress dialog;
     * the playback of an earlier sound stops.
     */
    public final void loadSound(final SoundDetail detail) {
        positionWatcher = null;
        playerThread.execute(new MusicCutterStopPlayerRunnable(this));

        loadProgress = createProgress(R.string.cutter_loading, detail.getDuration(),
                new MusicCutterCancelListener(this), new MusicCutterShowListener(this),
                new MusicCutterLoadDismissListener(this));
        String[] commands = getDecodeCommands(detail.getPath(), pcmFile.getPath(), SAMPLE_RATE, CHANNELS);
        runCommands(commands, new ProgressCallback(loadProgress) {
            @Override
            public void onSuccess() {
                playerThread.execute(new MusicCutterSoundLoadedRunnable(MusicCutter.this, detail));
            }

            @Override
            public void onCancel() {
                runOnUiThread(new MusicCutterResetRunnable(MusicCutter.this));
            }

            @Override
            public void onError() {
                runOnUiThread(new MusicCutterLoadFailedRunnable(MusicCutter.this));
            }
        });
    }

    /**
     * The decoded sound is ready: the range bar spans it with the middle third selected, as
     * MusicFade starts, and the player controls show.
     */
    public final void showSound() {
        loadProgress.dismiss();
        duration = player.totalFrames * 1000L / player.sampleRate;
        startPosition = duration / 3;
        endPosition = duration * 2 / 3;
        rangeSeekBar.setMaxValue(duration).setMinStartValue(startPosition).setMaxStartValue(endPosition).apply();
        playerControls.setVisibility(View.VISIBLE);
        resetPosition(this, 0);
        updateTimeLabels();
        updateSaveItem();
    }

    /**
     * Clears the screen when no sound is loaded and releases the player.
     */
    public final void clearSound() {
        sound = null;
        duration = startPosition = endPosition = 0;
        audioTitleView.setText(R.string.audio_title);
        audioArtistView.setText(R.string.audio_artist);
        audioDurationView.setText(R.string.audio_duration);
        audioFolderView.setText(R.string.audio_folder);
        playerControls.setVisibility(View.GONE);
        positionView.setText(null);
        positionWatcher = null;
        playerThread.execute(new MusicCutterCleanupRunnable(this));
        rangeSeekBar.setMaxValue(0).setMinStartValue(0).setMaxStartValue(0).apply();
        updateTimeLabels();
        updateSaveItem();
    }

    /**
     * Takes each changed value whose checks pass. When the end grows it is taken first, else the
     * start, so that each is checked against the other's new value; refused values put the
     * thumbs back. The bar reports the unchanged values back, which onRangeValuesChanged ignores.
     */
    public final void setSelection(long start, long end) {
        boolean accepted = end > endPosition ? acceptEnd(end) & acceptStart(start)
                : acceptStart(start) & acceptEnd(end);
        if (!accepted) {
            Snackbar.make(pickSoundView, R.string.msg_cutter_bad_time, Snackbar.LENGTH_SHORT).show();
        }
        rangeSeekBar.setMinStartValue(startPosition).setMaxStartValue(endPosition).apply();
        updateTimeLabels();
        updateSaveItem();
    }

    /**
     * A start, in milliseconds, must lie before the end and inside the sound.
     */
    public final boolean acceptStart(long start) {
        if (start != startPosition) {
            if (!startCheck.check(start) || !soundCheck.check(start)) {
                return false;
            }
            startPosition = start;
            // A player that does not play starts from the new start.
            playerThread.execute(new MusicCutterApplyPositionRunnable(this, start));
        }
        return true;
    }

    /**
     * An end, in milliseconds, must lie after the start and inside the sound.
     */
    public final boolean acceptEnd(long end) {
        if (end != endPosition) {
            if (!endCheck.check(end) || !soundCheck.check(end)) {
                return false;
            }
            endPosition = end;
        }
        return true;
    }

    @Override
    public void onRangeValuesChanged(Number minValue, Number maxValue) {
        if (minValue.longValue() != startPosition || maxValue.longValue() != endPosition) {
            setSelection(minValue.longValue(), maxValue.longValue());
        }
    }

    public final void updateTimeLabels() {
        startPositionView.setText(MediaUtils.formatDuration(startPosition));
        endPositionView.setText(MediaUtils.formatDuration(endPosition));
    }

    /**
     * A part of the loaded sound is selected.
     */
    @Override
    public boolean canSave() {
        return super.canSave() && endPosition > startPosition;
    }

    /**
     * The player reached the end of the sound.
     */
    @Override
    public void onPlaybackEnded() {
        runOnUiThread(new MusicCutterStopRunnable(this));
    }

    /**
     * Opens a time picker over the loaded sound, in whole seconds, that answers listener.
     */
    public final void pickTime(int title, long position, TimePickerDialog.TimeSetListener listener) {
        if (player == null) {
            Snackbar.make(pickSoundView, R.string.need_add_sound, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new TimePickerDialog(this)
                .setTitle(title)
                .setDuration(duration / 1000)
                .setSeconds(position / 1000)
                .setTimeListener(listener)
                .show();
    }

    /**
     * Saves the selection into the output the name dialog made, with its channels, bitrate and
     * sample rate.
     */
    public final void save(SoundDetail output, String channels, String bitrate, String sampleRate) {
        File outFile = getOutputFile(output, "temp");
        String[] commands = getCutCommands(sound.getPath(), outFile.getPath(), RangeEditActivity.seconds(startPosition),
                RangeEditActivity.seconds(endPosition - startPosition), channels, bitrate, sampleRate,
                output.getTitle(), output.getAlbum(), output.getArtist());
        runSave(new SoundDetail[]{output}, new File[]{outFile}, endPosition - startPosition, commands,
                new MusicCutterFileCancelListener(this, outFile), new MusicCutterShowListener(this),
                new MusicCutterDismissListener(this, outFile));
    }

    @Override
    public View.OnClickListener getSavedSoundAction(SoundDetail sound) {
        return new MusicCutterSoundClick(this, sound);
    }

    @Override
    public View.OnClickListener getSavedPathAction(String path) {
        return new MusicCutterNameClick(this, path);
    }

    @Override
    public void scanOutput(SoundDetail output, String path) {
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, null,
                new MusicCutterScanListener(this, output));
    }

    public static void applySound(MusicCutter activity, SoundDetail sound) {
        activity.loadSound(sound);
    }

    /**
     * On the player thread: reads the decoded PCM into memory and puts a player over it in place
     * of the earlier one. The cache file is not needed after that.
     */
    public static void onSoundLoaded(MusicCutter activity, SoundDetail sound) {
        try {
            AudioPlayer player = new AudioPlayer(DecodedSound.decode(activity.pcmFile, SAMPLE_RATE, CHANNELS));
            player.setListener(activity);
            if (activity.player != null) {
                activity.player.release();
            }
            activity.player = player;
            activity.runOnUiThread(new MusicCutterSoundReadyRunnable(activity, sound));
        } catch (IOException e) {
            activity.runOnUiThread(new MusicCutterLoadFailedRunnable(activity));
        } finally {
            activity.pcmFile.delete();
        }
    }

    /**
     * Shows the loaded sound unless another one was picked or the screen was cleared meanwhile.
     */
    public static void onSoundReady(MusicCutter activity, SoundDetail sound) {
        if (activity.sound == sound) {
            activity.showSound();
        }
    }

    /**
     * The sound could not be decoded or read.
     */
    public static void onLoadFailed(MusicCutter activity) {
        activity.loadProgress.dismiss();
        Snackbar.make(activity.pickSoundView, R.string.msg_can_not_load_file, Snackbar.LENGTH_SHORT).show();
        activity.clearSound();
    }

    public static void runReset(MusicCutter activity) {
        activity.clearSound();
    }

    /**
     * On the player thread: releases the player and deletes the PCM cache file.
     */
    public static void runCleanup(MusicCutter activity) {
        if (activity.player != null) {
            activity.player.release();
            activity.player = null;
        }
        activity.pcmFile.delete();
    }

    /**
     * The load dialog was cancelled: the decode stops, and its cancel result clears the screen.
     */
    public static void onCancelled(MusicCutter activity, DialogInterface dialog) {
        activity.onProgressCanceled();
    }

    public static void onDialogDismissed(MusicCutter activity, DialogInterface dialog) {
        activity.onProgressDismissed();
    }

    public static void handleClick(MusicCutter activity, View view) {
        activity.showPicker();
    }

    public static void onStartTimeClick(MusicCutter cutter, View view) {
        cutter.pickTime(R.string.cutter_start_time, cutter.startPosition, new MusicCutterStartTimeListener(cutter));
    }

    public static void onEndTimeClick(MusicCutter cutter, View view) {
        cutter.pickTime(R.string.cutter_end_time, cutter.endPosition, new MusicCutterEndTimeListener(cutter));
    }

    public static void onStartTimeSet(MusicCutter cutter, long time) {
        cutter.setSelection(time * 1000, cutter.endPosition);
    }

    public static void onEndTimeSet(MusicCutter cutter, long time) {
        cutter.setSelection(cutter.startPosition, time * 1000);
    }

    /**
     * A start, in milliseconds, must lie before the end.
     */
    public static boolean checkStart(MusicCutter cutter, double value) {
        return value < cutter.endPosition;
    }

    /**
     * An end, in milliseconds, must lie after the start.
     */
    public static boolean checkEnd(MusicCutter cutter, double value) {
        return value > cutter.startPosition;
    }

    /**
     * A start or end, in milliseconds, must lie inside the loaded sound.
     */
    public static boolean checkSoundRange(MusicCutter cutter, double value) {
        return value >= 0 && value <= cutter.duration;
    }

    /**
     * The selection starts where the player is.
     */
    public static void onMarkStartClick(MusicCutter activity, View view) {
        if (activity.player != null) {
            activity.setSelection(activity.player.getPositionMs(), activity.endPosition);
        }
    }

    /**
     * The selection ends where the player is.
     */
    public static void onMarkEndClick(MusicCutter activity, View view) {
        if (activity.player != null) {
            activity.setSelection(activity.startPosition, activity.player.getPositionMs());
        }
    }

    public static void onPlayClick(MusicCutter activity, View view) {
        if (activity.player != null) {
            activity.playerThread.execute(new MusicCutterToggleRunnable(activity));
        }
    }

    public static void onPreviewClick(MusicCutter activity, View view) {
        if (activity.player != null) {
            activity.playerThread.execute(new MusicCutterPlaySelectionRunnable(activity));
        }
    }

    public static void handleStopClick(MusicCutter activity, View view) {
        if (activity.player != null) {
            activity.positionWatcher = null;
            activity.playerThread.execute(new MusicCutterStopPlayerRunnable(activity));
        }
    }

    /**
     * On the player thread: pauses a playing player, otherwise plays on. A paused player resumes
     * where it paused, up to the same stop; a stopped one plays from its position to the end of
     * the sound.
     */
    public static void togglePlayback(MusicCutter activity) {
        AudioPlayer player = activity.player;
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            pausePlayer(activity);
            return;
        }
        if (player.isPaused()) {
            // The paused position is sought first, so play() starts a fresh writer there.
            player.seekTo(player.getPositionMs());
        } else {
            activity.stopPosition = activity.duration;
        }
        player.play();
        activity.runOnUiThread(new MusicCutterPlaybackStartedRunnable(activity));
    }

    /**
     * On the player thread: plays the selection from its start to its end.
     */
    public static void playSelection(MusicCutter activity) {
        AudioPlayer player = activity.player;
        if (player != null) {
            activity.stopPosition = activity.endPosition;
            player.seekTo((int) activity.startPosition);
            player.play();
            activity.runOnUiThread(new MusicCutterPlaybackStartedRunnable(activity));
        }
    }

    /**
     * On the player thread: stops the player and puts it back at the start of the selection.
     */
    public static void stopPlayer(MusicCutter activity) {
        AudioPlayer player = activity.player;
        if (player != null) {
            player.stop();
            player.seekTo((int) activity.startPosition);
            activity.runOnUiThread(new MusicCutterResetPositionRunnable(activity, activity.startPosition));
        }
    }

    /**
     * On the player thread: pauses a playing player.
     */
    public static void pausePlayer(MusicCutter activity) {
        AudioPlayer player = activity.player;
        if (player != null && player.isPlaying()) {
            player.pause();
            activity.runOnUiThread(new MusicCutterPlaybackPausedRunnable(activity));
        }
    }

    /**
     * Playback began: the play button pauses, and a watcher shows the position.
     */
    public static void onPlaybackStarted(MusicCutter activity) {
        ((Button) activity.playButton).setText(R.string.player_pause);
        Thread watcher = new Thread(new MusicCutterWatcherRunnable(activity));
        activity.positionWatcher = watcher;
        watcher.start();
    }

    /**
     * Playback paused: the play button plays on, and the position stays shown.
     */
    public static void onPlaybackPaused(MusicCutter activity) {
        activity.positionWatcher = null;
        ((Button) activity.playButton).setText(R.string.play);
        if (activity.player != null) {
            updatePosition(activity, activity.player.getPositionMs());
        }
    }

    /**
     * On the watcher thread: shows the position every 100 ms while the player plays, and stops
     * the playback once it reaches the stop position.
     */
    public static void watchPosition(MusicCutter activity) {
        Thread self = Thread.currentThread();
        while (activity.positionWatcher == self) {
            AudioPlayer player = activity.player;
            if (player == null || !player.isPlaying()) {
                return;
            }
            long position = player.getPositionMs();
            if (position >= activity.stopPosition) {
                activity.runOnUiThread(new MusicCutterStopRunnable(activity));
                return;
            }
            activity.runOnUiThread(new MusicCutterUpdatePositionRunnable(activity, position));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Playback reached its stop: the player stops and goes back to the start of the selection.
     */
    public static void runStop(MusicCutter activity) {
        activity.positionWatcher = null;
        activity.playerThread.execute(new MusicCutterStopPlayerRunnable(activity));
    }

    public static void updatePosition(MusicCutter activity, double position) {
        activity.positionView.setText(MediaUtils.formatDuration((long) Math.min(position, activity.duration)));
    }

    /**
     * Playback stopped at position: the play button plays again.
     */
    public static void resetPosition(MusicCutter activity, double position) {
        ((Button) activity.playButton).setText(R.string.play);
        updatePosition(activity, position);
    }

    /**
     * On the player thread: a player that does not play moves to position.
     */
    public static void applyPosition(MusicCutter activity, double position) {
        AudioPlayer player = activity.player;
        if (player != null && !player.isPlaying()) {
            player.seekTo((int) position);
            activity.runOnUiThread(new MusicCutterUpdatePositionRunnable(activity, position));
        }
    }

    public static void handleSave(MusicCutter activity, Object[] values) {
        activity.save((SoundDetail) values[0], (String) values[1], (String) values[2], (String) values[3]);
    }

    public static void handleCancel(MusicCutter activity, File file, DialogInterface dialog) {
        activity.discardOutput(file);
    }

    public static void handleShow(MusicCutter activity, DialogInterface dialog) {
        activity.onProgressShown();
    }

    public static void onDialogDismiss(MusicCutter cutter, File file, DialogInterface dialog) {
        cutter.releaseOutput(file);
    }

    /**
     * A file written straight to storage was scanned; where the scanner made no entry one is
     * inserted, and the output takes the id of its entry.
     */
    public static void handleScanCompleted(MusicCutter activity, SoundDetail detail, String path, Uri uri) {
        MediaFiles.insertMediaRecord(activity, activity.outputType, path, uri);
        if (uri != null) {
            detail.setId(ContentUris.parseId(uri));
        }
    }

    public static void onAdResult(MusicCutter cutter, boolean result) {
        cutter.openStudio();
    }

    public static void onSoundViewClick(MusicCutter cutter, SoundDetail sound, View view) {
        cutter.checkStoragePermission(new MusicCutterSoundBoolCallback(cutter, sound));
    }

    public static void onSoundAdResult(MusicCutter cutter, SoundDetail sound, boolean result) {
        cutter.openSavedSound(sound);
    }

    public static void onPathViewClick(MusicCutter cutter, String path, View view) {
        cutter.checkStoragePermission(new MusicCutterNameBoolCallback(cutter, path));
    }

    public static void onPathAdResult(MusicCutter cutter, String path, boolean result) {
        cutter.openSavedPath(path);
    }
}
