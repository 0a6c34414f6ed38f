package com.renberen.mp3editor.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renberen.mp3editor.R;

import java.util.Locale;

import app.ads.InterstitialAdManager;
import app.commands.CommandCallback;
import app.listeners.BaseActivityProgressListener;
import app.listeners.BaseActivityResultListener;
import app.processing.CommandEngine;
import app.processing.ProcessResult;
import audio.MediaUtils;

/**
 * Base of the feature screens: finds the screen's pick-sound view, runs an action once storage
 * may be written, runs a command array through the audio engine and keeps the screen on while
 * the progress dialog shows.
 */
public class BaseActivity extends AppCompatActivity {

    public View pickSoundView;
    public long runningCommand = -1;
    public InterstitialAdManager.AdShowCallback pendingAction;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        pickSoundView = findViewById(R.id.pick_sound);
    }

    /**
     * Runs the action at once under scoped storage or when storage may be written, otherwise
     * after the user grants the permission. The interstitial hands the action on.
     */
    public void checkStoragePermission(InterstitialAdManager.AdShowCallback action) {
        if (MediaUtils.isScopedStorageEnabled() || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            InterstitialAdManager.show(this, action);
        } else {
            pendingAction = action;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && pendingAction != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            InterstitialAdManager.show(this, pendingAction);
        }
        pendingAction = null;
    }

    /**
     * Runs one command array through the engine; the callback hears its start, progress and end.
     */
    public void runCommands(String[] commands, CommandCallback callback) {
        callback.onStart();
        runningCommand = CommandEngine.execute(commands, new BaseActivityProgressListener(callback),
                new BaseActivityResultListener(callback));
    }

    /**
     * Hands the engine's progress to the callback as the log line it parses, e.g. 65.5 s as
     * "time=00:01:05.50".
     */
    public static void handleProgress(CommandCallback callback, long progress, int index) {
        callback.onProgress(String.format(Locale.ENGLISH, "time=%02d:%02d:%05.2f",
                progress / 3600000, progress / 60000 % 60, progress % 60000 / 1000f));
    }

    public static void handleResult(CommandCallback callback, ProcessResult result) {
        if (result.isCancelled()) {
            callback.onCancel();
        } else if (result.getReturnCode() == 0) {
            callback.onSuccess();
        } else {
            callback.onError();
        }
    }

    /**
     * The progress dialog was cancelled: stops the running command.
     */
    public void onProgressCanceled() {
        CommandEngine.cancel(runningCommand);
    }

    public void onProgressShown() {
        MediaUtils.setKeepScreenOn(this, true);
    }

    public void onProgressDismissed() {
        MediaUtils.setKeepScreenOn(this, false);
    }

    /**
     * Fades the sound in or out over length seconds from start, then encodes it with the name
     * dialog's channels, bitrate and sample rate and the output's tags.
     */
    public String[] getFadeCommands(String input, String output, boolean fadeIn, String start, String length,
                                    String channels, String bitrate, String sampleRate,
                                    String title, String album, String artist) {
        return encode(input, output, "afade=t=" + (fadeIn ? "in" : "out") + ":st=" + start + ":d=" + length,
                channels, bitrate, sampleRate, title, album, artist);
    }

    /**
     * Changes the pitch: the sound is played at rate (the sample rate times the pitch), which
     * also changes its speed, and tempo (1 / pitch) restores the length.
     */
    public String[] getPitchCommands(String input, String output, String rate, String tempo,
                                     String channels, String bitrate, String sampleRate,
                                     String title, String album, String artist) {
        return encode(input, output, "aresample=" + sampleRate + ",asetrate=" + rate + ",aresample="
                + sampleRate + ",atempo=" + tempo, channels, bitrate, sampleRate, title, album, artist);
    }

    public static String[] encode(String input, String output, String filter, String channels, String bitrate,
                                  String sampleRate, String title, String album, String artist) {
        return new String[]{"-i", input, "-vn", "-af", filter, "-ac", channels, "-ar", sampleRate,
                "-b:a", bitrate, "-metadata", "title=" + title, "-metadata", "album=" + album,
                "-metadata", "artist=" + artist, output};
    }
}
