/*
 * Lets the user pick an audio file, choose a time range with a two-thumb seek bar and a fade
 * direction, preview the fade in a player, and save a faded copy. A pick flows through onPicked,
 * which fills the labels and resets the range. Later seek bar moves refresh the time labels and
 * the save item's visibility. Saving passes through saveWithTags into runFade, which builds the
 * command arguments and runs them while a progress dialog follows the command log. On success the
 * output is either copied from a private temp file into MediaStore on a background task or scanned
 * in place, and a stored badge count is raised, which the preference listener shows on the studio
 * menu item.
 */
package com.renberen.mp3editor.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;
import com.renberen.mp3editor.widget.CrystalRangeSeekBar;

import badge.BadgeCounter;
import badge.BadgeDrawableFactory;
import badge.BadgeDrawableHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import command.CommandCallback;

import app.pages.SoundPickerDialog;

import audio.AppPreferences;
import audio.MediaFiles;
import audio.MediaUtils;
import audio.PlayerIntentBuilder;
import audio.StudioIntentBuilder;

import app.listeners.MusicFadeCallback;
import app.listeners.MusicFadeCancelListener;
import app.listeners.MusicFadePickClickListener;
import app.listeners.MusicFadePlayClickListener;
import app.listeners.MusicFadeDismissListener;
import app.listeners.MusicFadePathCallback;
import app.listeners.MusicFadePathClickListener;
import app.listeners.MusicFadeResultListener;
import app.listeners.MusicFadeShowListener;
import app.listeners.MusicFadeSoundCallback;
import app.listeners.MusicFadeSoundClickListener;
import app.ui.FileNameDialog;
import app.ui.ProgressDialogHelper;

/**
 * Implements the picker, preference and range seek bar listener interfaces itself, so it passes
 * this to each of them. The static forward methods at the end give code outside the class access
 * to its private handlers.
 */
public class MusicFade extends BaseActivity
        implements SoundPickerDialog.SoundPickedListener<SoundDetail>,
        SharedPreferences.OnSharedPreferenceChangeListener,
        CrystalRangeSeekBar.RangeSeekBarListener {


    public TextView startPositionView, endPositionView;
    public CrystalRangeSeekBar rangeSeekBar;
    public TextView audioTitleView, audioArtistView, audioDurationView, audioFolderView;
    public RadioGroup fadeGroup;
    public Button playButton;
    public SoundPickerDialog filePicker;
    public MenuItem openStudioItem, saveItem;
    /**
     * The currently picked sound. It is null until the first pick and again after onStart finds
     * its file gone, and each action that uses it checks for null first.
     */
    public SoundDetail sound;

    public BadgeDrawableHelper.BadgeOverlayBuilder badge;
    /**
     * The progress dialog of the running save. Each runFade replaces it and dismissProgress sets
     * it to null, which is why every callback checks it before use.
     */
    public ProgressDialogHelper progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_fade);

        startPositionView = findViewById(R.id.tv_start_position);
        endPositionView = findViewById(R.id.tv_end_position);
        rangeSeekBar = findViewById(R.id.crystal_range_seek_bar);

        audioTitleView = findViewById(R.id.audio_title);
        audioArtistView = findViewById(R.id.audio_artist);
        audioDurationView = findViewById(R.id.audio_duration);
        audioFolderView = findViewById(R.id.audio_folder);

        fadeGroup = findViewById(R.id.rg_fade);
        playButton = findViewById(R.id.btn_play);
        playButton.setOnClickListener(new MusicFadePlayClickListener(this));

        pickSoundView.setOnClickListener(new MusicFadePickClickListener(this));
        rangeSeekBar.setOnRangeSeekBarChangeListener(this);
        // Fills the labels once from the seek bar's initial selection, before any sound is picked.
        updateTimeLabels();

        //launch file picker
        showPicker();

        // Registered here and unregistered in onDestroy, so badge updates reach only a live
        // activity.
        AppPreferences.getInstance(this).registerListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        openStudioItem = menu.findItem(R.id.open_my_studio);
        saveItem = menu.findItem(R.id.action_save);
        // Sets the save item from the current sound and range, because updateBadge can rebuild the
        // menu after a sound is already picked.
        updateSaveItem();
        //setup badge
        badge = new BadgeDrawableHelper.BadgeOverlayBuilder(this,
                BadgeDrawableFactory.create(0.5f, Gravity.TOP | Gravity.END));

        // Passing false stops a zero count from invalidating the menu from inside menu creation.
        updateBadge(false);
        return true;
    }

    @Override
    public void onDestroy() {

        //dismiss any showing progressDialog
        dismissProgress();
        //unregister app preferences listener
        AppPreferences.getInstance(this).unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_save) {
            if(sound!=null) {
                // The dialog gets the current sound's extension with a leading dot, and its title
                // as the suggested name.
                FileNameDialog dialog = new FileNameDialog(this, 14, "." + sound.getExtension())
                        .setSuggestedName(sound.getTitle())
                        .setCallback(new MusicFadeResultListener(this));
                dialog.show();
            } else{
                Snackbar.make(pickSoundView, R.string.need_add_sound, Snackbar.LENGTH_SHORT).show();
            }
            return true;
        }
        else if (itemId == R.id.open_my_studio) {
            // Opening the studio waits until the storage permission check calls back.
            checkStoragePermission(new MusicFadeCallback(this));
                return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sends the request to open a saved path through the storage permission check, with the path
     * held by the callback.
     */
    private void requestOpenSavedFile(final String path, final View view) {


        checkStoragePermission(new MusicFadePathCallback(this, path));
    }

    private void requestDetailAction(final SoundDetail detail, final View view) {

        checkStoragePermission(new MusicFadeSoundCallback(this, detail));
    }

    /**
     * Builds a studio intent for the given sound on tab 14 and starts it.
     */
    private void openDetail(final SoundDetail detail, boolean adShown) {
        startActivity(new StudioIntentBuilder()
                .setSound(detail)
                .setTab(14)
                .buildIntent());
    }

    /**
     * Reloads the file's details from its path before opening the studio. A non-scoped save leaves
     * only a path.
     */
    private void openSavedFile(final String path, boolean adShown) {
        startActivity(new StudioIntentBuilder()
                .setSound(MediaFiles.loadSoundDetail(this, path))
                .setTab(14)
                .buildIntent());
    }

    private void startFade(final View view) {

        if (sound != null) {
            // The player gets the checked radio id and the selected range in milliseconds, so the
            // preview uses the same settings a save would.
            startActivity(new PlayerIntentBuilder(sound)
                    .setFade(fadeGroup.getCheckedRadioButtonId(),
                            rangeSeekBar.getSelectedMinValue().longValue(),
                            rangeSeekBar.getSelectedMaxValue().longValue())
                    .build());
        }
    }

    private void pickFile(View view) {

        showPicker();
    }

    /**
     * Expects values in the order sound, author name, comment, URL. Any other order or type fails
     * the casts with ClassCastException.
     */
    private void saveWithTags(Object[] values) {

        runFade(
                (SoundDetail) values[0],
                (String) values[1],
                (String) values[2],
                (String) values[3]
        );
    }

    private void openStudioTab(boolean adShown) {

        startActivity(new StudioIntentBuilder()
                .setTab(14)
                .buildIntent());
    }

    /**
     * Used when the save is cancelled. The output file is deleted whether it is the temp copy or
     * the final path.
     */
    private void discardTemp(final File temp, final DialogInterface dialog) {
        onProgressCanceled();
        temp.delete();
    }

    private void onSaveProgressShown(DialogInterface dialog) {
        onProgressShown();
    }

    /**
     * Under scoped storage the output is only a temp copy in private storage, so it is removed
     * once the dialog closes. Otherwise it is the saved file itself and is kept.
     */
    private void deleteIfScoped(final File temp, final DialogInterface dialog) {
        if (MediaUtils.isScopedStorageEnabled()) {
            temp.delete();
        }
        onProgressDismissed();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onPicked(SoundDetail detail) {

        sound = detail;
        long duration = sound.getDuration();
        audioTitleView.setText(getString(R.string.audio_title) + " " + sound.getTitle());
        audioArtistView.setText(getString(R.string.audio_artist) + " " + sound.getArtist());
        audioDurationView.setText(getString(R.string.audio_duration) + " " + MediaUtils.formatDuration(duration));
        audioFolderView.setText(getString(R.string.audio_folder) + " " + sound.getFile().getParent());
        // Shows the play button once a sound exists. The range reset that follows puts both thumbs
        // on the middle third: a 90000 ms sound starts at 30000 to 60000, so bounds from an
        // earlier, longer sound never remain.
        playButton.setVisibility(View.VISIBLE);
        //sound changed reset start and end position
        rangeSeekBar.setMaxValue(duration).setMinStartValue(duration / 3).setMaxStartValue(duration * 2 / 3).apply();
        //update display
        updateTimeLabels();
        // Called after the reset so the save item's visibility reflects the new range.
        updateSaveItem();
    }

    public final void runFade(final SoundDetail orig, String authorName, String comment, String url) {

        // Cancels and drops any dialog from an earlier save first, so only one progress dialog
        // exists at a time.
        dismissProgress();
        //use the duration of the source sound
        orig.setDuration(sound.getDuration());

        final File outFile;
        // Under scoped storage the commands write to a fixed temp name in private files, and the
        // copy into MediaStore comes later. Otherwise they write straight to the target file,
        // which is cleared beforehand.
        if (MediaUtils.isScopedStorageEnabled()) {
            outFile = new File(getFilesDir(), "temp" + "." + orig.getExtension());
        } else {
            outFile = orig.getFile();
        }
        //delete if exists
        outFile.delete();
        // The dialog's max is the source duration in ms, the same scale as the times parsed from
        // the command log.
        progressDialog = new ProgressDialogHelper(this, true);
        progressDialog.setTitle(R.string.progress_dialog_saving);
        progressDialog.setOnCancelListener(new MusicFadeCancelListener(this, outFile));
        progressDialog.setOnShowListener(new MusicFadeShowListener(this));
        progressDialog.setOnDismissListener(new MusicFadeDismissListener(this, outFile));
        progressDialog.setMax(sound.getDuration());

        // Seek bar values are in milliseconds and are passed in seconds with their fractions. For
        // example, 45500 to 120900 gives start "45.500" and length "75.400".
        final long start = rangeSeekBar.getSelectedMinValue().longValue();
        //run fade commands
        final String[] commands = getFadeCommands(
                sound.getPath(),
                outFile.getPath(),
                fadeGroup.getCheckedRadioButtonId() == R.id.rb_fade_in,
                String.format(Locale.ENGLISH, "%.3f", start / 1000d),
                String.format(Locale.ENGLISH, "%.3f", (rangeSeekBar.getSelectedMaxValue().longValue() - start) / 1000d),
                authorName,
                comment,
                url,
                orig.getTitle(),
                orig.getAlbum(),
                orig.getArtist()
        );
        // Locale.ENGLISH in the formats above forces a dot as the decimal separator on any device
        // locale. The callbacks below null-check the dialog because dismissProgress may have
        // cleared it.
        runCommands(commands, new CommandCallback() {

            @Override
            public void onCancel() {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                Snackbar.make(pickSoundView, R.string.msg_save_cancel, Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(String message) {
                if (progressDialog != null) {
                    // Only parsed times strictly between 0 and the max move the bar. With a 180000
                    // ms max, 45000 is shown, while 0 or 180000 leave the bar unchanged.
                    int currentTime = MediaUtils.parseTimeFromLog(message);
                    if (currentTime > 0 && currentTime < progressDialog.getMax()) {
                        progressDialog.setProgress(currentTime);
                    }
                }
            }

            @Override
            public void onError() {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                Snackbar.make(pickSoundView, R.string.msg_save_failed, Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }

            @Override
            public void onSuccess() {
                // Takes the same branch as the one that chose outFile, so the temp file is copied
                // into MediaStore only when it was actually written.
                if (MediaUtils.isScopedStorageEnabled()) {
                    saveToMediaStore(outFile, orig);
                } else {
                    finishSaveToPath(outFile.getPath());
                }
            }
        });
    }

    public final void saveToMediaStore(final File fadeTemp, final SoundDetail orig) {

        new AsyncTask<Void, Long, SoundDetail>() {

            @Override
            public void onPreExecute() {
                if (progressDialog != null) {
                    progressDialog.setProgress(0);
                    // Resets the bar for the copy phase, using the duration that runFade set on
                    // orig.
                    progressDialog.setMax(orig.getDuration());
                }
            }

            @Override
            public SoundDetail doInBackground(Void... voids) {
                //get content resolver
                ContentResolver resolver = getContentResolver();
                Uri externalUri;
                // Under scoped storage the primary external volume is named explicitly.
                if (MediaUtils.isScopedStorageEnabled()) {
                    externalUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                } else {
                    externalUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                //prepare the values
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, orig.getDisplayName());
                values.put(MediaStore.Audio.Media.MIME_TYPE, orig.getMimeType());
                values.put(MediaStore.Audio.Media.RELATIVE_PATH, MediaFiles.getRelativePath(MusicFade.this, 14));
                values.put(MediaStore.Audio.Media.TITLE, orig.getTitle());
                values.put(MediaStore.Audio.Media.ALBUM, orig.getAlbum());
                values.put(MediaStore.Audio.Media.ARTIST, orig.getArtist());
                values.put(MediaStore.Audio.Media.COMPOSER, orig.getComposer());
                values.put(MediaStore.Audio.Media.YEAR, orig.getYear());
                // IS_PENDING 1 keeps the new row hidden from other apps until the copy ends and
                // the flag is cleared below.
                values.put(MediaStore.Audio.Media.IS_PENDING, 1);
                //insert the file to external uri
                Uri insertedUri = resolver.insert(externalUri, values);
                // The new row's id comes from the returned Uri's last segment. It is stored before
                // orig.getUri() is read for the output stream.
                orig.setId(Long.parseLong(insertedUri.getLastPathSegment()));
                //copy and save; both streams are closed on a failed copy too
                try (InputStream inputStream = new FileInputStream(fadeTemp);
                     OutputStream outputStream = resolver.openOutputStream(orig.getUri())) {
                    long fileSize = fadeTemp.length();
                    byte[] buffer = new byte[1024];
                    int length;
                    long total = 0;
                    while ((length = inputStream.read(buffer)) != -1) {
                        total += length;
                        // Maps bytes copied onto the duration scale. Copying 1000000 of 4000000
                        // bytes for a 180000 ms sound gives 45000.
                        publishProgress(orig.getDuration() * total / fileSize);
                        outputStream.write(buffer, 0, length);
                    }
                    inputStream.close();
                    outputStream.close();
                    // Reuses values to send only the IS_PENDING 0 update, which makes the row
                    // visible.
                    values.clear();
                    values.put(MediaStore.Audio.Media.IS_PENDING, 0);
                    resolver.update(insertedUri, values, null, null);

                    // Refreshes orig through the activity context before passing it on to the
                    // success message.
                    orig.refresh(MusicFade.this);
                    return orig;

                } catch (Exception ignore) {}

                // Reached when the copy or update throws; onPostExecute reports this as a failed
                // save.
                return null;
            }

            @Override
            public void onProgressUpdate(Long... values) {
                //update progress bar
                if (progressDialog != null && values != null && values.length > 0) {
                    progressDialog.setProgress(values[0]);
                }
            }

            @Override
            public void onPostExecute(SoundDetail result) {

                // A null result cancels the dialog rather than dismissing it, so the dialog's
                // cancel path runs.
                if (result == null) {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }
                    Snackbar.make(pickSoundView, R.string.msg_save_failed, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                //save success, dismiss progressDialog
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                //show snack message
                showSaveSuccess(result);

            }
        }.execute();
    }


    /**
     * Dismiss showing progressDialog
     */
    public final void dismissProgress() {

        if (progressDialog != null) {
            // Cancels only if the dialog is showing; the reference is dropped either way.
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            progressDialog = null;
        }
    }

    /**
     * Show the file picker dialog, creating it if needed
     */
    public final void showPicker() {

        // Created once with this activity as its callback, then reused on later shows.
        if (filePicker == null) {
            filePicker = new SoundPickerDialog<SoundDetail>()
                    .setMediaType(14)
                    .setCallback(this);
        }
        filePicker.showPicker(getSupportFragmentManager());
    }

    /**
     * Listens for changes of the faded badge count.
     *
     * @param sharedPreferences The {@link SharedPreferences} that received the change.
     * @param key               The key of the preference that was changed.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the badge count key matters; changes to any other preference are ignored.
        if ("faded_badge_count".equals(key)) {
            updateBadge(true);
        }
    }

    /**
     * Update open studio item badge count
     *
     * @param autoCheck true to call {@link MusicFade#invalidateOptionsMenu()} when there is no badge count
     */
    public final void updateBadge(boolean autoCheck) {
        // update badge
        int badgeCount = AppPreferences.getInstance(this).getIntPref("faded_badge_count", 0);
        if (badgeCount != 0) {
            BadgeCounter.attach(openStudioItem, badge).setCount(badgeCount);
        } else if (autoCheck) {
            // With a zero count the menu is rebuilt to clear any old badge. onCreateOptionsMenu
            // then calls this with false, which ends the cycle.
            invalidateOptionsMenu();
        }
    }

    public final void updateTimeLabels() {

        startPositionView.setText(MediaUtils.formatDuration(rangeSeekBar.getSelectedMinValue().longValue()));
        endPositionView.setText(MediaUtils.formatDuration(rangeSeekBar.getSelectedMaxValue().longValue()));
    }

    public final void updateSaveItem() {

        if (saveItem != null) {
            // For a 180000 ms sound with 60000 to 120000 selected, end differs from start and
            // 180000 - 120000 + 60000 = 120000 is not negative, so the item shows. An empty range,
            // where end equals start, hides it.
            long end = rangeSeekBar.getSelectedMaxValue().longValue();
            long start = rangeSeekBar.getSelectedMinValue().longValue();
            //have selected range & new duration is valid
            saveItem.setVisible(sound != null && end != start
                    && sound.getDuration() - end + start >= 0);
        }
    }

    public final void showSaveSuccess(final SoundDetail result) {

        // Writes to the same key the preference listener watches, so the studio badge follows each
        // successful MediaStore save.
        AppPreferences.getInstance(this).setIntPref("faded_badge_count",
                AppPreferences.getInstance(this).getIntPref("faded_badge_count", 0) + 1);

        Snackbar.make(pickSoundView,
                        R.string.msg_save_success,
                        Snackbar.LENGTH_LONG)
                .setAction(R.string.view, new MusicFadeSoundClickListener(this, result))
                .setActionTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                .show();
    }

    /**
     * Used for non-scoped saves. The file already sits at its final path, so it is only scanned;
     * then the dialog is dismissed and the count raised, as in showSaveSuccess.
     */
    public final void finishSaveToPath(final String path) {
        //scan output file
        MediaFiles.scanFile(this, path, 14);
        //save success, dismiss progressDialog
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        AppPreferences.getInstance(this).setIntPref("faded_badge_count",
                AppPreferences.getInstance(this).getIntPref("faded_badge_count", 0) + 1);

        Snackbar.make(pickSoundView,
                        R.string.msg_save_success,
                        Snackbar.LENGTH_LONG)
                .setAction(R.string.view, new MusicFadePathClickListener(this, path))
                .setActionTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                .show();
    }

    @Override
    public void onStart() {

        super.onStart();
        // If the picked file was removed while the activity was in the background, the sound is
        // dropped, the labels go back to their bare captions, and play and save are hidden.
        if (sound != null && !sound.getFile().exists()) {
            sound = null;
            audioTitleView.setText(R.string.audio_title);
            audioArtistView.setText(R.string.audio_artist);
            audioDurationView.setText(R.string.audio_duration);
            audioFolderView.setText(R.string.audio_folder);
            playButton.setVisibility(View.GONE);
            //update save item;
            if (saveItem != null) {
                saveItem.setVisible(false);
            }
        }
    }

    //Range seek bar listener
    @Override
    public void onRangeValuesChanged(Number minValue, Number maxValue) {
        //values changed
        updateTimeLabels();
        // Every thumb move refreshes both labels and whether saving is allowed.
        updateSaveItem();
    }

    /**
     * Each static forwarder below passes its arguments to one private method of the given
     * activity.
     */
    public static void forwardPickFile(MusicFade activity, View view) {
        activity.pickFile(view);
    }

    public static void forwardStartFade(MusicFade activity, View view) {
        activity.startFade(view);
    }

    public static void forwardSaveWithTags(MusicFade activity, Object[] values) {
        activity.saveWithTags(values);
    }

    public static void forwardOpenStudioTab(MusicFade activity, boolean result) {
        activity.openStudioTab(result);
    }

    public static void forwardRequestOpenSavedFile(MusicFade activity, String path, View view) {
        activity.requestOpenSavedFile(path, view);
    }

    public static void forwardOpenPath(MusicFade activity, String path, boolean result) {
        activity.openSavedFile(path, result);
    }

    public static void forwardRequestDetailAction(MusicFade activity, SoundDetail sound, View view) {
        activity.requestDetailAction(sound, view);
    }

    public static void forwardOpenDetail(MusicFade activity, SoundDetail sound, boolean result) {
        activity.openDetail(sound, result);
    }

    public static void forwardDiscardTemp(MusicFade activity, File file, DialogInterface dialog) {
        activity.discardTemp(file, dialog);
    }

    public static void forwardSaveProgressShown(MusicFade activity, DialogInterface dialog) {
        activity.onSaveProgressShown(dialog);
    }

    public static void forwardDeleteIfScoped(MusicFade activity, File file, DialogInterface dialog) {
        activity.deleteIfScoped(file, dialog);
    }
}
