package com.renberen.mp3editor.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.ads.InterstitialAdManager;
import app.commands.CommandCallback;
import app.listeners.BaseActivityProgressListener;
import app.listeners.BaseActivityResultListener;
import app.processing.CommandEngine;
import app.processing.ProcessResult;
import app.ui.ProgressDialogHelper;
import audio.AppPreferences;
import audio.MediaFiles;
import audio.MediaUtils;
import audio.StudioIntentBuilder;
import badge.BadgeCounter;
import badge.BadgeDrawableFactory;
import badge.BadgeDrawableHelper;

/**
 * Base of the feature screens: finds the screen's pick-sound view, runs an action once storage
 * may be written, runs a command array through the audio engine and keeps the screen on while
 * the progress dialog shows. It also holds the save flow the other screens share (MusicFade and
 * PitchChanger keep their own): save menu with badge, progress, MediaStore insert or scan,
 * snackbar.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The badge counter of each output type, see MediaFiles.
     */
    public static final String[] BADGE_KEYS = {"cut_badge_count", "merged_badge_count",
            "converted_badge_count", "recorded_badge_count", "speed_badge_count", "volume_badge_count",
            "compressed_badge_count", "tagged_badge_count", "reversed_badge_count", "split_badge_count",
            "omitted_badge_count", "video2audio_badge_count", "muted_badge_count", "mixed_badge_count",
            "faded_badge_count", "pitch_badge_count"};

    public View pickSoundView;
    public int outputType;
    public ProgressDialogHelper saveProgress;
    public MenuItem saveItem;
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
     * Keeps length seconds of the sound from start (e.g. "1.500" and "2.250"), then encodes them
     * with the name dialog's channels, bitrate and sample rate and the output's tags.
     */
    public String[] getCutCommands(String input, String output, String start, String length,
                                   String channels, String bitrate, String sampleRate,
                                   String title, String album, String artist) {
        return encode(new String[]{"-ss", start, "-t", length, "-i", input, "-vn"}, output,
                channels, bitrate, sampleRate, title, album, artist);
    }

    /**
     * Decodes the sound into a file of raw 16-bit little-endian PCM at the given sample rate and
     * channel count, as DecodedSound reads it.
     */
    public String[] getDecodeCommands(String input, String output, int sampleRate, int channels) {
        return new String[]{"-i", input, "-vn", "-f", "s16le", "-acodec", "pcm_s16le",
                "-ac", String.valueOf(channels), "-ar", String.valueOf(sampleRate), output};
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

    /**
     * Plays the sound backwards.
     */
    public String[] getReverseCommands(String input, String output, String channels, String bitrate,
                                       String sampleRate, String title, String album, String artist) {
        return encode(input, output, "areverse", channels, bitrate, sampleRate, title, album, artist);
    }

    /**
     * Leaves out the part from start to end (seconds) and closes the gap.
     */
    public String[] getOmitCommands(String input, String output, String start, String end,
                                    String channels, String bitrate, String sampleRate,
                                    String title, String album, String artist) {
        return encode(input, output, "aselect='not(between(t," + start + "," + end + "))',asetpts=N/SR/TB",
                channels, bitrate, sampleRate, title, album, artist);
    }

    /**
     * Silences the part from start to end (seconds).
     */
    public String[] getMuteCommands(String input, String output, String start, String end,
                                    String channels, String bitrate, String sampleRate,
                                    String title, String album, String artist) {
        return encode(input, output, "volume=enable='between(t," + start + "," + end + ")':volume=0",
                channels, bitrate, sampleRate, title, album, artist);
    }

    /**
     * Copies the audio as it is, with new title, album and artist tags.
     */
    public String[] getTagCommands(String input, String output, String title, String album, String artist) {
        return tag(new String[]{"-i", input, "-c", "copy"}, output, title, album, artist);
    }

    /**
     * Converts the sound unchanged into the format of the output's extension, encoded with the
     * name dialog's channels, bitrate and sample rate.
     */
    public String[] getConvertCommands(String input, String output, String channels, String bitrate,
                                       String sampleRate, String title, String album, String artist) {
        return encode(input, output, "anull", channels, bitrate, sampleRate, title, album, artist);
    }

    /**
     * Plays the sound speed times as fast (0.5 to 2.0, the range of one atempo), keeping its pitch.
     */
    public String[] getSpeedCommands(String input, String output, String speed,
                                     String channels, String bitrate, String sampleRate,
                                     String title, String album, String artist) {
        return encode(input, output, "atempo=" + speed, channels, bitrate, sampleRate, title, album, artist);
    }

    /**
     * Multiplies the sound's level by volume, e.g. "0.5" halves it and "2.0" doubles it.
     */
    public String[] getVolumeCommands(String input, String output, String volume,
                                      String channels, String bitrate, String sampleRate,
                                      String title, String album, String artist) {
        return encode(input, output, "volume=" + volume, channels, bitrate, sampleRate, title, album, artist);
    }

    /**
     * Encodes the sound again at bitrate, e.g. "64k", keeping its channels and sample rate.
     */
    public String[] getCompressCommands(String input, String output, String bitrate,
                                        String title, String album, String artist) {
        return tag(new String[]{"-i", input, "-vn", "-b:a", bitrate}, output, title, album, artist);
    }

    /**
     * Splits the sound at point (seconds) in one run with two outputs: output1 holds the sound
     * before the point, output2 the sound after it, each with its own title. The audio is copied,
     * so both parts keep the format and quality of the input.
     */
    public String[] getSplitCommands(String input, String output1, String output2, String point,
                                     String title1, String title2, String album, String artist) {
        return concat(tag(new String[]{"-i", input, "-vn", "-c", "copy", "-t", point}, output1, title1, album, artist),
                tag(new String[]{"-vn", "-c", "copy", "-ss", point}, output2, title2, album, artist));
    }

    /**
     * Mixes two sounds into one that lasts as long as the longer, then encodes it with the name
     * dialog's channels, bitrate and sample rate and the output's tags.
     */
    public String[] getMixCommands(String input1, String input2, String output, String channels, String bitrate,
                                   String sampleRate, String title, String album, String artist) {
        return encode(new String[]{"-i", input1, "-i", input2, "-vn", "-filter_complex", "amix=inputs=2:duration=longest"},
                output, channels, bitrate, sampleRate, title, album, artist);
    }

    /**
     * Joins the sounds one after another in the given order with the concat filter, then encodes
     * the result with the name dialog's channels, bitrate and sample rate and the output's tags.
     */
    public String[] getMergeCommands(String[] inputs, String output, String channels, String bitrate,
                                     String sampleRate, String title, String album, String artist) {
        ArrayList<String> commands = new ArrayList<>();
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < inputs.length; i++) {
            commands.add("-i");
            commands.add(inputs[i]);
            filter.append("[").append(i).append(":a]");
        }
        filter.append("concat=n=").append(inputs.length).append(":v=0:a=1");
        commands.addAll(Arrays.asList("-vn", "-filter_complex", filter.toString()));
        return encode(commands.toArray(new String[0]), output, channels, bitrate, sampleRate, title, album, artist);
    }

    /**
     * Joins the sounds named in a list file (one "file 'path'" line each, read by the format
     * demuxer, "concat") without encoding them again, so they must share one format.
     */
    public String[] getJoinCommands(String format, String list, String output, String title, String album,
                                    String artist) {
        return tag(new String[]{"-f", format, "-safe", "0", "-i", list, "-vn", "-c", "copy"}, output,
                title, album, artist);
    }

    /**
     * Runs the sound through filter, then encodes it with the name dialog's channels, bitrate and
     * sample rate and the output's tags.
     */
    public static String[] encode(String input, String output, String filter, String channels, String bitrate,
                                  String sampleRate, String title, String album, String artist) {
        return encode(new String[]{"-i", input, "-vn", "-af", filter}, output, channels, bitrate, sampleRate,
                title, album, artist);
    }

    /**
     * The arguments that read and filter the sound, then the name dialog's channels, bitrate and
     * sample rate and the output's tags.
     */
    public static String[] encode(String[] arguments, String output, String channels, String bitrate,
                                  String sampleRate, String title, String album, String artist) {
        return tag(concat(arguments, "-ac", channels, "-ar", sampleRate, "-b:a", bitrate), output,
                title, album, artist);
    }

    /**
     * The arguments that read the sound, then the title, album and artist tags and output.
     */
    public static String[] tag(String[] arguments, String output, String title, String album, String artist) {
        return concat(arguments, "-metadata", "title=" + title, "-metadata", "album=" + album,
                "-metadata", "artist=" + artist, output);
    }

    public static String[] concat(String[] first, String... second) {
        String[] all = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    /**
     * Inflates the save menu, keeps its save item and shows the output type's badge count.
     */
    public final void createSaveMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        saveItem = menu.findItem(R.id.action_save);
        int count = AppPreferences.getInstance(this).getIntPref(BADGE_KEYS[outputType], 0);
        if (count != 0) {
            BadgeCounter.attach(menu.findItem(R.id.open_my_studio), new BadgeDrawableHelper.BadgeOverlayBuilder(this,
                    BadgeDrawableFactory.create(0.5f, Gravity.TOP | Gravity.END))).setCount(count);
        }
    }

    /**
     * Where a command writes an output: a private temp file under scoped storage, copied into
     * MediaStore afterwards, else the output's own file.
     */
    public final File getOutputFile(SoundDetail output, String name) {
        return MediaUtils.isScopedStorageEnabled() ? new File(getFilesDir(), name + "." + output.getExtension())
                : output.getFile();
    }

    public final void openStudio() {
        startActivity(new StudioIntentBuilder().setTab(outputType).buildIntent());
    }

    public final void openSavedSound(SoundDetail sound) {
        startActivity(new StudioIntentBuilder().setSound(sound).setTab(outputType).buildIntent());
    }

    public final void openSavedPath(String path) {
        openSavedSound(MediaFiles.loadSoundDetail(this, path));
    }

    /**
     * The save progress was cancelled: stops the command and deletes what it wrote.
     */
    public final void discardOutput(File... files) {
        onProgressCanceled();
        for (File file : files) {
            file.delete();
        }
    }

    /**
     * The save progress went away: temp files of scoped storage are deleted, the written files
     * themselves are the results otherwise.
     */
    public final void releaseOutput(File... files) {
        if (MediaUtils.isScopedStorageEnabled()) {
            for (File file : files) {
                file.delete();
            }
        }
        onProgressDismissed();
    }

    public final void dismissSaveProgress() {
        if (saveProgress != null) {
            if (saveProgress.isShowing()) {
                saveProgress.cancel();
            }
            saveProgress = null;
        }
    }

    /**
     * The snackbar action for a sound saved into MediaStore; screens hand in their own listener.
     */
    public View.OnClickListener getSavedSoundAction(SoundDetail sound) {
        return view -> checkStoragePermission(granted -> openSavedSound(sound));
    }

    /**
     * The snackbar action for a file written and scanned; screens hand in their own listener.
     */
    public View.OnClickListener getSavedPathAction(String path) {
        return view -> checkStoragePermission(granted -> openSavedPath(path));
    }

    /**
     * Scans an output written straight to its file, so that it shows up in media queries;
     * screens may hand in their own listener.
     */
    public void scanOutput(SoundDetail output, String path) {
        MediaFiles.scanFile(this, path, outputType);
    }

    /**
     * A cancelable progress dialog over max milliseconds with the screen's listeners.
     */
    public final ProgressDialogHelper createProgress(int title, long max, DialogInterface.OnCancelListener onCancel,
                                                     DialogInterface.OnShowListener onShow,
                                                     DialogInterface.OnDismissListener onDismiss) {
        ProgressDialogHelper progress = new ProgressDialogHelper(this, true);
        progress.setTitle(title);
        progress.setOnCancelListener(onCancel);
        progress.setOnShowListener(onShow);
        progress.setOnDismissListener(onDismiss);
        progress.setMax(max);
        return progress;
    }

    /**
     * Follows a command under a progress dialog: the dialog shows as the command starts and its
     * bar follows the engine's time; how it ends is up to the caller.
     */
    public abstract static class ProgressCallback implements CommandCallback {
        public final ProgressDialogHelper progress;

        public ProgressCallback(ProgressDialogHelper progress) {
            this.progress = progress;
        }

        @Override
        public void onStart() {
            progress.show();
        }

        @Override
        public void onProgress(String message) {
            int time = MediaUtils.parseTimeFromLog(message);
            if (time > 0 && time < progress.getMax()) {
                progress.setProgress(time);
            }
        }
    }

    /**
     * Runs the commands that write the outputs (outFiles[i] for outputs[i]) under a cancelable
     * progress dialog over duration milliseconds, then puts each output into MediaStore (scoped
     * storage) or scans it, bumps the type's badge and shows a snackbar that opens the first one.
     */
    public final void runSave(final SoundDetail[] outputs, final File[] outFiles, long duration, String[] commands,
                              DialogInterface.OnCancelListener onCancel, DialogInterface.OnShowListener onShow,
                              DialogInterface.OnDismissListener onDismiss) {
        dismissSaveProgress();
        for (int i = 0; i < outputs.length; i++) {
            outputs[i].setDuration(duration);
            outFiles[i].delete();
        }
        final ProgressDialogHelper progress = createProgress(R.string.progress_dialog_saving, duration,
                onCancel, onShow, onDismiss);
        saveProgress = progress;
        runCommands(commands, new ProgressCallback(progress) {
            @Override
            public void onSuccess() {
                if (MediaUtils.isScopedStorageEnabled()) {
                    insertIntoMediaStore(progress, outputs, outFiles);
                } else {
                    for (int i = 0; i < outFiles.length; i++) {
                        scanOutput(outputs[i], outFiles[i].getPath());
                    }
                    progress.dismiss();
                    showSaved(getSavedPathAction(outFiles[0].getPath()));
                }
            }

            @Override
            public void onCancel() {
                progress.cancel();
                // What the engine wrote before it stopped.
                for (File file : outFiles) {
                    file.delete();
                }
                Snackbar.make(pickSoundView, R.string.msg_save_cancel, Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onError() {
                progress.cancel();
                Snackbar.make(pickSoundView, R.string.msg_save_failed, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the temp files into new MediaStore audio rows on a background thread.
     */
    public final void insertIntoMediaStore(final ProgressDialogHelper progress, final SoundDetail[] outputs,
                                           final File[] temps) {
        new AsyncTask<Void, Long, Boolean>() {

            @Override
            public Boolean doInBackground(Void... voids) {
                ContentResolver resolver = getContentResolver();
                Uri collection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                try {
                    for (int i = 0; i < outputs.length; i++) {
                        SoundDetail output = outputs[i];
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Audio.Media.DISPLAY_NAME, output.getDisplayName());
                        values.put(MediaStore.Audio.Media.MIME_TYPE, output.getMimeType());
                        values.put(MediaStore.Audio.Media.RELATIVE_PATH, MediaFiles.getRelativePath(BaseActivity.this, outputType));
                        values.put(MediaStore.Audio.Media.TITLE, output.getTitle());
                        values.put(MediaStore.Audio.Media.ALBUM, output.getAlbum());
                        values.put(MediaStore.Audio.Media.ARTIST, output.getArtist());
                        values.put(MediaStore.Audio.Media.IS_PENDING, 1);
                        Uri uri = resolver.insert(collection, values);
                        output.setId(Long.parseLong(uri.getLastPathSegment()));
                        try (InputStream in = new FileInputStream(temps[i]);
                             OutputStream out = resolver.openOutputStream(output.getUri())) {
                            byte[] buffer = new byte[8192];
                            int length;
                            while ((length = in.read(buffer)) != -1) {
                                out.write(buffer, 0, length);
                            }
                        }
                        values.clear();
                        values.put(MediaStore.Audio.Media.IS_PENDING, 0);
                        resolver.update(uri, values, null, null);
                        output.refresh(BaseActivity.this);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public void onPostExecute(Boolean saved) {
                if (saved) {
                    progress.dismiss();
                    showSaved(getSavedSoundAction(outputs[0]));
                } else {
                    progress.cancel();
                    Snackbar.make(pickSoundView, R.string.msg_save_failed, Snackbar.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Bumps the output type's badge and offers to open the result.
     */
    public final void showSaved(View.OnClickListener openAction) {
        AppPreferences preferences = AppPreferences.getInstance(this);
        preferences.setIntPref(BADGE_KEYS[outputType], preferences.getIntPref(BADGE_KEYS[outputType], 0) + 1);
        invalidateOptionsMenu();
        Snackbar.make(pickSoundView, R.string.msg_save_success, Snackbar.LENGTH_LONG)
                .setAction(R.string.view, openAction)
                .setActionTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                .show();
    }
}
