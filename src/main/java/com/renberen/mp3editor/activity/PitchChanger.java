/*
 * Lets the user pick an audio file, choose a pitch factor on a seek bar, preview it and save a
 * re-pitched copy by running commands built from getPitchCommands. Picking fills the info labels
 * through onPicked. A save passes soundDetail, the progressDialog field and the save menu item's
 * visibility through runPitchCommand and its CommandCallback. Under scoped storage the result is
 * then copied into MediaStore; otherwise it is scanned in place. Each successful save increments
 * the "pitch_badge_count" preference, and onSharedPreferenceChanged turns that into the badge
 * shown on the studio menu item. The static invoke methods let outside listener objects reach this
 * activity's private methods.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import badge.BadgeCounter;
import badge.BadgeDrawableFactory;
import badge.BadgeDrawableHelper;

import app.listeners.PitchChangerArrayCallback;
import app.listeners.PitchChangerBoolListener;
import app.listeners.PitchChangerCancelListener;
import app.listeners.PitchChangerPickClick;
import app.listeners.PitchChangerPlayClick;
import app.listeners.PitchChangerDetailBoolListener;
import app.listeners.PitchChangerDismissListener;
import app.listeners.PitchChangerNameClick;
import app.listeners.PitchChangerPathBoolListener;
import app.listeners.PitchChangerShowListener;
import app.listeners.PitchChangerSoundClick;
import app.pages.SoundPickerDialog;

import app.ui.FileNameDialog;
import app.ui.ProgressDialogHelper;

import audio.AppPreferences;
import audio.MediaFiles;
import audio.MediaUtils;
import audio.PlayerIntentBuilder;
import audio.StudioIntentBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import command.CommandCallback;

public class PitchChanger extends BaseActivity
		implements SoundPickerDialog.SoundPickedListener<SoundDetail>, SharedPreferences.OnSharedPreferenceChangeListener,
		SeekBar.OnSeekBarChangeListener {

	public TextView pitchText, titleText, artistText, durationText, folderText;
	public SeekBar seekBar;
	public Button playButton;
	public SoundDetail soundDetail;
	public SoundPickerDialog soundPicker;
	public MenuItem saveMenuItem, openStudioMenuItem;
	public ProgressDialogHelper progressDialog;
	public BadgeDrawableHelper.BadgeOverlayBuilder badgeBuilder;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pitch_changer);

		/**
		 * Pitch changer setup
		 */

		pitchText = findViewById(R.id.tv_pitch);
		seekBar = findViewById(R.id.seek_bar);
		titleText = findViewById(R.id.audio_title);
		artistText = findViewById(R.id.audio_artist);
		durationText = findViewById(R.id.audio_duration);
		folderText = findViewById(R.id.audio_folder);
		playButton = findViewById(R.id.btn_play);

		pickSoundView.setOnClickListener(new PitchChangerPickClick(this));
		playButton.setOnClickListener(new PitchChangerPlayClick(this));

		// Progress 5 maps to pitch 1.0 through getPitch, the neutral value at which saving stays
		// hidden.
		seekBar.setProgress(5);
		seekBar.setOnSeekBarChangeListener(this);
		// Needed because onProgressChanged only updates the label for user changes, so the
		// programmatic setProgress above leaves it unset.
		pitchText.setText(String.valueOf(getPitch()));


		// The picker opens straight away, so a new screen starts by asking for a sound.
		showSoundPicker();

		// Paired with the unregister in onDestroy, so badge updates reach this activity only while
		// it exists.
		AppPreferences.getInstance(this).registerListener(this);
	}

	public final void showSoundPicker() {
		// Built once and reused on later calls.
		if (soundPicker == null) {
			soundPicker = new SoundPickerDialog<SoundDetail>()
					.setMediaType(15)
					.setCallback(this);
		}
		soundPicker.showPicker(getSupportFragmentManager());
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void onPicked(SoundDetail sound) {
		soundDetail = sound;
		titleText.setText(getString(R.string.audio_title) + " " + soundDetail.getTitle());
		artistText.setText(getString(R.string.audio_artist) + " " + soundDetail.getArtist());
		durationText.setText(
				getString(R.string.audio_duration) + " " + MediaUtils.formatDuration(soundDetail.getDuration()));
		folderText.setText(getString(R.string.audio_folder) + " " + soundDetail.getFile().getParent());
		playButton.setVisibility(View.VISIBLE);
		// The menu may not be created yet; onCreateOptionsMenu computes the same visibility when
		// it runs.
		if (saveMenuItem != null)
			saveMenuItem.setVisible(getPitch() != 1.0f);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_save, menu);

		openStudioMenuItem = menu.findItem(R.id.open_my_studio);

		saveMenuItem = menu.findItem(R.id.action_save);
		// Saving is offered only when a sound is picked and the pitch differs from 1.0.
		saveMenuItem.setVisible(soundDetail != null && getPitch() != 1.0f);

		badgeBuilder = new BadgeDrawableHelper.BadgeOverlayBuilder(this, BadgeDrawableFactory.create(.5f, Gravity.TOP | Gravity.END));

		// Passing false matters here: with a zero count, true would call invalidateOptionsMenu,
		// which runs onCreateOptionsMenu again and repeats this call endlessly.
		updateBadge(false);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		switch (item.getItemId()) {
			case R.id.open_my_studio:
				checkStoragePermission(new PitchChangerBoolListener(this));
				return true;
			case R.id.action_save:
				if (soundDetail != null) {
					// The dialog keeps the source file's extension and suggests its title as the
					// new name.
					new FileNameDialog(this, 15, "." + soundDetail.getExtension())
							.setSuggestedName(soundDetail.getTitle())
							.setCallback(new PitchChangerArrayCallback(this))
							.show();
				} else Snackbar.make(pickSoundView, R.string.need_add_sound, Snackbar.LENGTH_SHORT).show();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void openPitchPlayer(View v) {
		if (soundDetail != null) {
			startActivity(new PlayerIntentBuilder(soundDetail).setPitch(getPitch()).build());
		}
	}

	private void openStudioTab(boolean adShown) {
		startActivity(new StudioIntentBuilder().setTab(15).buildIntent());
	}

	private void openStudioWithSound(SoundDetail soundDetail, boolean adShown) {
		startActivity(
				new StudioIntentBuilder().setSound(soundDetail).setTab(15).buildIntent());
	}

	private void openStudioWithPath(String filePath, boolean adShown) {
		startActivity(new StudioIntentBuilder().setSound(MediaFiles.loadSoundDetail(this, filePath))
				.setTab(15).buildIntent());
	}

	@Override
	public void onDestroy() {
		releaseProgressDialog();
		AppPreferences.getInstance(this).unregisterListener(this);
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reset the screen if the picked file no longer exists
		if (soundDetail != null && !soundDetail.getFile().exists()) {
			soundDetail = null;
			titleText.setText(R.string.audio_title);
			artistText.setText(R.string.audio_artist);
			durationText.setText(R.string.audio_duration);
			folderText.setText(R.string.audio_folder);
			playButton.setVisibility(View.GONE);
			if (saveMenuItem != null)
				saveMenuItem.setVisible(false);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Programmatic changes are skipped here, which is why onCreate sets the label itself.
		if (fromUser) {
			pitchText.setText(String.valueOf(getPitch()));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Save visibility is recomputed only when a drag ends, not on every progress step.
		if (saveMenuItem != null)
			saveMenuItem.setVisible(soundDetail != null && getPitch() != 1.0f);
	}

	private void savePitchFromArgs(Object[] args) {
		// The argument array must hold the SoundDetail first, then extension, seek point and
		// parameter strings, in that order; any other layout fails on these casts.
		runPitchCommand((SoundDetail) args[0], ((String) args[1]), (String) args[2], (String) args[3]);
	}

	/**
	 * Two SoundDetails are in play: the parameter describes the output, while this.soundDetail is
	 * the source whose path and duration are used. Under scoped storage the command writes to a
	 * temp file in the app's files directory; otherwise it writes straight to the output file.
	 * That target is deleted first, so no earlier file remains at that path.
	 */
	public final void runPitchCommand(final SoundDetail soundDetail, String ext, String seekPoint, String param) {
		releaseProgressDialog();
		soundDetail.setDuration(this.soundDetail.getDuration());
		final File localSoundFile = MediaUtils.isScopedStorageEnabled() ?
				new File(getFilesDir(), "temp." + soundDetail.getExtension()) : soundDetail.getFile();

		localSoundFile.delete();
		progressDialog = new ProgressDialogHelper(this, true);
		progressDialog.setTitle(R.string.progress_dialog_saving);
		progressDialog.setOnCancelListener(new PitchChangerCancelListener(this, localSoundFile));
		progressDialog.setOnShowListener(new PitchChangerShowListener(this));
		progressDialog.setOnDismissListener(new PitchChangerDismissListener(this, localSoundFile));
		// The bar's range is the source duration, the same scale onProgress reads from the command
		// log.
		progressDialog.setMax(this.soundDetail.getDuration());

		// Example: progress 10 gives pitch 1.5, so the fourth argument becomes param followed by
		// "*1.5" and the fifth is "0.666667".
		float pitch = getPitch();
		// Both factors are formatted with Locale.ENGLISH so the decimal separator is always a dot,
		// whatever the device locale. The inverse keeps six decimals, so the length stays.
		runCommands(getPitchCommands(this.soundDetail.getPath(),
				localSoundFile.getPath(),
				String.format(Locale.ENGLISH, "%s*%.1f", param, pitch),
				String.format(Locale.ENGLISH, "%.6f", 1 / pitch), ext, seekPoint, param, soundDetail.getTitle(), soundDetail.getAlbum(), soundDetail.getArtist()), new CommandCallback() {
			@Override
			public void onError() {
				if (progressDialog != null)
					progressDialog.cancel();

				Snackbar.make(pickSoundView, R.string.msg_save_failed, Snackbar.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess() {
				// Under scoped storage the output is still a private temp file and must be copied
				// into MediaStore; otherwise it already sits at its final path.
				if (MediaUtils.isScopedStorageEnabled())
					insertIntoMediaStore(localSoundFile, soundDetail);
				else
					showSaveSuccessForPath(localSoundFile.getPath());
			}

			@Override
			public void onProgress(String logMessage) {
				if (progressDialog != null) {
					// Only times strictly between zero and the bar's max are applied, so log lines
					// without a time or past the end leave the bar unchanged.
					int time = MediaUtils.parseTimeFromLog(logMessage);
					if (time > 0 && time < progressDialog.getMax()) {
						progressDialog.setProgress(time);
					}
				}
			}

			@Override
			public void onStart() {
				if (progressDialog != null)
					progressDialog.show();
			}

			@Override
			public void onCancel() {
				if (progressDialog != null)
					progressDialog.cancel();

				Snackbar.make(pickSoundView, R.string.msg_save_cancel, Snackbar.LENGTH_SHORT).show();
			}
		});
	}

	public final void insertIntoMediaStore(final File localSoundFile, final SoundDetail detail) {
		// Runs the copy on a background thread and posts progress and the result back through the
		// AsyncTask callbacks.
		new AsyncTask<Void, Long, SoundDetail>() {

			@Override
			public SoundDetail doInBackground(Void... voids) {
				ContentResolver resolver = getContentResolver();
				// The primary external volume is used when scoped storage is on; otherwise the
				// legacy external URI is used.
				final Uri collection = MediaUtils.isScopedStorageEnabled() ?
						MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
						: MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				ContentValues values = new ContentValues();
				values.put(MediaStore.Audio.Media.DISPLAY_NAME, detail.getDisplayName());
				values.put(MediaStore.Audio.Media.MIME_TYPE, detail.getMimeType());
				values.put(MediaStore.Audio.Media.RELATIVE_PATH, MediaFiles.getRelativePath(PitchChanger.this, 15));
				values.put(MediaStore.Audio.Media.TITLE, detail.getTitle());
				values.put(MediaStore.Audio.Media.ALBUM, detail.getAlbum());
				values.put(MediaStore.Audio.Media.ARTIST, detail.getArtist());
				values.put(MediaStore.Audio.Media.COMPOSER, detail.getComposer());
				values.put(MediaStore.Audio.Media.YEAR, detail.getYear());
				// The row stays pending while its bytes are written and is marked not pending only
				// after a full copy.
				values.put(MediaStore.Audio.Media.IS_PENDING, 1);
				final Uri uri = resolver.insert(collection, values);
				// The new row's id is stored in detail before detail.getUri() is opened for
				// writing.
				detail.setId(Long.parseLong(uri.getLastPathSegment()));
				// Both streams are closed on a failed copy too.
				try (InputStream inputStream = new FileInputStream(localSoundFile);
					 OutputStream outputStream = resolver.openOutputStream(detail.getUri())) {
					long length = localSoundFile.length();
					int read;
					long sum = 0;
					byte[] bytes = new byte[1024];
					// Copies in 1 KB chunks and reports progress scaled to duration. Example: 512
					// of 2048 bytes with a duration of 8000 publishes 2000.
					while ((read = inputStream.read(bytes)) != -1) {
						sum += read;
						publishProgress((sum * detail.getDuration()) / length);
						outputStream.write(bytes, 0, read);
					}
					inputStream.close();
					outputStream.close();
					values.clear();
					values.put(MediaStore.Audio.Media.IS_PENDING, 0);
					resolver.update(uri, values, null, null);
					detail.refresh(PitchChanger.this);
					return detail;
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			public void onPostExecute(SoundDetail soundDetail) {
				// Failure cancels the dialog, while success dismisses it; the two run different
				// listeners.
				if (soundDetail == null) {
					if (progressDialog != null)
						progressDialog.cancel();

					Snackbar.make(pickSoundView, R.string.msg_save_failed, Snackbar.LENGTH_SHORT).show();
				} else {
					if (progressDialog != null)
						progressDialog.dismiss();

					showSaveSuccess(soundDetail);
				}
			}

			@Override
			public void onProgressUpdate(Long... values) {
				if (progressDialog != null && values != null && values.length > 0)
					progressDialog.setProgress(values[0]);
			}

			@Override
			public void onPreExecute() {
				// Restarts the bar for the copy phase, since the command phase already filled it.
				if (progressDialog != null) {
					progressDialog.setProgress(0);
					progressDialog.setMax(detail.getDuration());
				}
			}
		}.execute();
	}

	/**
	 * Cancels the dialog only if it is showing, then drops the reference. It runs before each new
	 * save and in onDestroy, so at most one dialog is tracked.
	 */
	public final void releaseProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			progressDialog = null;
		}
	}

	public final float getPitch() {
		// Maps progress to a factor in tenths: progress 0 gives 0.5, 5 gives 1.0 and 10 gives 1.5.
		return ((float) (seekBar.getProgress() + 5) / 10);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only the badge counter key triggers a refresh.
		if ("pitch_badge_count".equals(key))
			updateBadge(true);
	}

	/**
	 * A nonzero count attaches the badge to the studio item with that number. A zero count with
	 * update true rebuilds the menu so the badge disappears; with update false nothing happens.
	 */
	public final void updateBadge(boolean update) {
		int savedCount = AppPreferences.getInstance(this)
				.getIntPref("pitch_badge_count", 0);

		if (savedCount != 0)
			BadgeCounter.attach(openStudioMenuItem, badgeBuilder)
					.setCount(savedCount);
		else if (update)
			invalidateOptionsMenu();
	}

	public final void showSaveSuccess(final SoundDetail detail) {
		// Raises the stored count by one; onSharedPreferenceChanged watches this key.
		AppPreferences.getInstance(this).setIntPref("pitch_badge_count",
				AppPreferences.getInstance(this).getIntPref("pitch_badge_count", 0) + 1);
		Snackbar.make(pickSoundView, R.string.msg_save_success, Snackbar.LENGTH_LONG)
				.setAction(R.string.view, new PitchChangerSoundClick(this, detail))
				.setActionTextColor(ContextCompat.getColor(PitchChanger.this, R.color.colorAccent)).show();
	}

	public final void showSaveSuccessForPath(final String path) {
		// Scan the recently saved file
		MediaFiles.scanFile(this, path, 15);

		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		AppPreferences.getInstance(this).setIntPref("pitch_badge_count",
				AppPreferences.getInstance(this).getIntPref("pitch_badge_count", 0) + 1);
		Snackbar.make(pickSoundView, R.string.msg_save_success, Snackbar.LENGTH_LONG)
				.setAction(R.string.view, new PitchChangerNameClick(this, path))
				.setActionTextColor(ContextCompat.getColor(PitchChanger.this, R.color.colorAccent)).show();
	}

	public static void invokeOnPickButtonClick(PitchChanger activity, View view) {
		activity.showSoundPicker();
	}

	public static void invokeOpenPitchPlayer(PitchChanger activity, View view) {
		activity.openPitchPlayer(view);
	}

	public static void invokeSavePitchFromArgs(PitchChanger activity, Object[] values) {
		activity.savePitchFromArgs(values);
	}

	public static void invokeOpenStudioTab(PitchChanger activity, boolean result) {
		activity.openStudioTab(result);
	}

	public static void invokeDiscardTempFile(PitchChanger activity, File file, DialogInterface dialog) {
		activity.onProgressCanceled();
		// A cancel deletes the command's output file in both storage modes, so a partial result is
		// not left behind.
		file.delete();
	}

	public static void invokeProgressShown(PitchChanger activity, DialogInterface dialog) {
		activity.onProgressShown();
	}

	public static void invokeDiscardTempOnDismiss(PitchChanger activity, File file, DialogInterface dialog) {
		// The file is deleted on dismiss only under scoped storage, where it is the temp copy;
		// otherwise it is the saved result itself.
		if (MediaUtils.isScopedStorageEnabled())
			file.delete();
		activity.onProgressDismissed();
	}

	public static void invokeRequestOpenSound(PitchChanger activity, SoundDetail sound, View view) {
		// Opening the saved sound in the studio first goes through the storage permission check.
		activity.checkStoragePermission(new PitchChangerDetailBoolListener(activity, sound));
	}

	public static void invokeOpenStudioWithSound(PitchChanger activity, SoundDetail sound, boolean result) {
		activity.openStudioWithSound(sound, result);
	}

	public static void invokeOpenPath(PitchChanger activity, String path, View view) {
		// Like invokeRequestOpenSound, but the saved result is known only by path and is loaded
		// into a SoundDetail once permission is granted.
		activity.checkStoragePermission(new PitchChangerPathBoolListener(activity, path));
	}

	public static void invokeOpenStudioWithPath(PitchChanger activity, String path, boolean result) {
		activity.openStudioWithPath(path, result);
	}
}
