package audio;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.renberen.mp3editor.model.VideoDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import callback.LoadCallback;

/**
 * Lists MediaStore videos that have a known suffix, last at least 3 s and exceed 512 bytes. The
 * result goes to the callback on the main thread.
 */
public class VideoLoader extends AsyncTask<Void, Void, List<VideoDetail>> {

	public final Context appContext;
	public final LoadCallback<List<VideoDetail>> callback;

	public VideoLoader(@NonNull Context context, LoadCallback<List<VideoDetail>> callback) {
		this.appContext = context.getApplicationContext();
		this.callback = callback;
	}

	@Override
	public List<VideoDetail> doInBackground(Void... voids) {
		List<VideoDetail> list = new ArrayList<>();

		Uri videoUri;
		if (MediaUtils.isScopedStorageEnabled()) {
			videoUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
		} else {
			videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		}

		// No selection is passed, so every video row is read and filtered here.
		String[] projection = {
				MediaStore.Video.Media._ID,
				MediaStore.Video.Media.TITLE,
				MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.DURATION,
				MediaStore.Video.Media.SIZE,
				MediaStore.Video.Media.DATE_MODIFIED
		};
		// Get a query to get file information
		try (Cursor cursor = appContext.getContentResolver().query(videoUri,
				projection, null, null, null)) {
			if (cursor != null && cursor.getCount() > 0) {

				int idxId = cursor.getColumnIndex(MediaStore.Video.Media._ID);
				int idxTitle = cursor.getColumnIndex(MediaStore.Video.Media.TITLE);
				int idxData = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
				int idxDuration = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
				int idxSize = cursor.getColumnIndex(MediaStore.Video.Media.SIZE);
				int idxDate = cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED);

				while (cursor.moveToNext()) {
					// Checked on every row, so a cancelled task stops promptly and returns what it
					// has.
					if (isCancelled()) {
						cursor.close();
						return list;
					}
					String filePath = cursor.getString(idxData);
					// A row without a path is skipped, as no file can be read from it.
					if (filePath == null) continue;

					long lastModified;

					// Lowercased only for the suffix test, so "CLIP.MP4" matches. The original
					// path is what gets stored.
					String lower = filePath.toLowerCase(Locale.ROOT);
					// Only keep files with a known video suffix
					if (!VideoFormats.isVideoFile(lower)) continue;
					// Filter by extension then read remaining fields
					long id = cursor.getLong(idxId);
					long duration = cursor.getLong(idxDuration);
					long size = cursor.getLong(idxSize);

					// File on disk
					File f = new File(filePath);


					// Check file size from metadata
					if (size <= 0) {

						// Get actual file size if metadata value is invalid
						if (f.exists()) {
							size = f.length();
						}
					}

					// Get actual duration if not in metadata
					if (duration <= 0) {

						// Try to get duration from the content uri
						Uri videoItemUri = ContentUris.withAppendedId(videoUri, id);
						// The item URI is built on the same collection URI the cursor came from,
						// so the id resolves there.
						duration = MediaUtils.getDurationFromUri(appContext, videoItemUri);

						// If still 0, try with file path
						if (duration <= 0) {
							duration = MediaUtils.getDurationFromPath(appContext, filePath);
						}
					}

					// Filter out random junk files
					// Minimum duration: 3 seconds
					if (duration < 3000) {
						continue;
					}

					// Minimum file size: 512 bytes (filter out empty/corrupted files)
					if (size <= 512) {
						continue;
					}

					// Get last modified time
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						// DATE_MODIFIED is in seconds, so ×1000 gives epoch milliseconds. A zero
						// column falls back to the file time.
						lastModified = java.time.Instant.ofEpochMilli(cursor.getLong(idxDate) * 1000)
								.atZone(java.time.ZoneId.systemDefault())
								.toInstant()
								.toEpochMilli();
						// Fallback to file.lastModified() if metadata has no date
						if (lastModified <= 0) {
							lastModified = f.lastModified();
						}
					} else {
						lastModified = f.lastModified();
					}


					list.add(new VideoDetail(
							id,
							MediaUtils.unknownIfEmpty(cursor.getString(idxTitle)),
							filePath,
							duration,
							size,
							lastModified
					));
				}
			}
		} catch (Exception e) {
			// Any exception ends the scan, and rows collected so far are still returned.
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public void onPostExecute(List<VideoDetail> list) {
		// The callback is optional; without one the result is dropped.
		if (callback != null) {
			callback.onResult(list);
		}
	}
}
