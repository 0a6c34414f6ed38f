/*
 * Loads the device's music and ringtone audio from MediaStore on a background thread and hands the
 * resulting list to a callback on the main thread. doInBackground queries the external audio
 * collection and keeps rows whose path or display name ends in one of the given extensions. It
 * fills missing sizes and durations from the file itself, drops clips under 3 seconds or at most
 * 512 bytes, and builds one SoundDetail per kept row. onPostExecute then passes the list to the
 * callback when one was given.
 */
package audio;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import callback.LoadCallback;

public class AudioLoader extends AsyncTask<Void, Void, List<SoundDetail>> {

    public final String[] extensions;
    public final Context appContext;
    public final LoadCallback<List<SoundDetail>> callback;

    /**
     * Only the application context is kept, so the running task holds no reference to the caller's
     * own context.
     */
    public AudioLoader(@NonNull Context context, @NonNull String[] extensions, LoadCallback<List<SoundDetail>> callback) {
        this.appContext = context.getApplicationContext();
        this.extensions = extensions;
        this.callback = callback;
    }

    /**
     * Check if file matches allowed extensions
     */
    public final boolean matchesExtension(String path) {
        // Suffix match without case, so "song.MP3" matches ".mp3". An empty extensions array, or
        // a null path, matches nothing.
        for (String ext : extensions) {
            if (path != null && path.toLowerCase().endsWith(ext.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<SoundDetail> doInBackground(Void... voids) {
        List<SoundDetail> list = new ArrayList<>();

        // Query for files that are music or ringtones
        String selection = MediaStore.Audio.AudioColumns.IS_MUSIC + " = ? OR " +
                MediaStore.Audio.AudioColumns.IS_RINGTONE + " = ?";
        // Both placeholders bind to "1", so a row is selected when either flag is set;
        // insertMediaRecord and markAsRingtone in MediaFiles set these flags on the app's own
        // files.
        String[] selectionArgs = new String[]{"1", "1"};

        Uri audioUri;
        String[] projection;

        // The two projections differ only by RELATIVE_PATH, which the legacy branch does not
        // request.
        if (MediaUtils.isScopedStorageEnabled()) {
            // Volume content URI, projection includes the relative path
            audioUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
            projection = new String[]{
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.AudioColumns.ALBUM_ID,
                    MediaStore.Audio.AudioColumns.TITLE,
                    MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                    MediaStore.Audio.AudioColumns.ARTIST,
                    MediaStore.Audio.AudioColumns.ALBUM,
                    MediaStore.Audio.AudioColumns.COMPOSER,
                    MediaStore.Audio.AudioColumns.DATA,
                    MediaStore.Audio.AudioColumns.YEAR,
                    MediaStore.Audio.AudioColumns.DURATION,
                    MediaStore.Audio.AudioColumns.SIZE,
                    MediaStore.Audio.AudioColumns.DATE_MODIFIED,
                    MediaStore.Audio.Media.RELATIVE_PATH
            };
        } else {
            audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            projection = new String[]{
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.AudioColumns.ALBUM_ID,
                    MediaStore.Audio.AudioColumns.TITLE,
                    MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                    MediaStore.Audio.AudioColumns.ARTIST,
                    MediaStore.Audio.AudioColumns.ALBUM,
                    MediaStore.Audio.AudioColumns.COMPOSER,
                    MediaStore.Audio.AudioColumns.DATA,
                    MediaStore.Audio.AudioColumns.YEAR,
                    MediaStore.Audio.AudioColumns.DURATION,
                    MediaStore.Audio.AudioColumns.SIZE,
                    MediaStore.Audio.AudioColumns.DATE_MODIFIED
            };
        }

        // try-with-resources closes the cursor on every exit. A null cursor leaves the list empty,
        // and any exception is printed while the rows gathered so far are still returned.
        try (Cursor cursor = appContext.getContentResolver().query(audioUri,
                projection, selection, selectionArgs, null)) {

            if (cursor != null && cursor.getCount() > 0) {
                // Indexes are looked up once, outside the loop; getColumnIndex gives -1 for a
                // column the cursor lacks.
                int idxId = cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID);
                int idxAlbumId = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID);
                int idxTitle = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE);
                int idxName = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME);
                int idxArtist = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST);
                int idxAlbum = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM);
                int idxComposer = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.COMPOSER);
                int idxData = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA);
                int idxYear = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.YEAR);
                int idxDuration = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION);
                int idxSize = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE);
                int idxDate = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATE_MODIFIED);
                // Without RELATIVE_PATH the full DATA path stands in. Either way the value
                // contains the package name for files written under MediaFiles.getRelativePath or
                // getOutputDir, which is what the isOurApp test relies on.
                int idxRelativePath = MediaUtils.isScopedStorageEnabled() ?
                        cursor.getColumnIndex(MediaStore.Audio.Media.RELATIVE_PATH) :
                        cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA);

                // Cancellation is checked before each row and the partial list is returned.
                // AsyncTask then calls onCancelled instead of onPostExecute, so the callback is
                // not reached.
                while (cursor.moveToNext()) {
                    if (isCancelled()) {
                        cursor.close();
                        return list;
                    }

                    // Get the file path and name
                    String filePath = cursor.getString(idxData);
                    String displayName = cursor.getString(idxName);

                    // File extension check
                    // Check BOTH the file path AND display name for extension
                    boolean pathMatches = matchesExtension(filePath);
                    // Either test alone is enough: a path ending in ".tmp" is still kept when its
                    // display name ends in ".mp3".
                    boolean nameMatches = matchesExtension(displayName);

                    // File must match extension in EITHER path or name; a row without a path is
                    // skipped, as no file can be read from it.
                    if (filePath == null || !pathMatches && !nameMatches) {
                        continue; // Skip if extension doesn't match
                    }

                    // Get metadata values
                    long id = cursor.getLong(idxId);
                    // DURATION is in milliseconds, which the 3000 limit below assumes.
                    long duration = cursor.getLong(idxDuration);
                    long size = cursor.getLong(idxSize);

                    // File on disk
                    File f = new File(filePath);

                    // Get actual file size if not in metadata
                    if (size <= 0 && f.exists()) {
                        size = f.length();
                    }

                    // Get actual duration if not in metadata
                    if (duration <= 0) {
                        // Built from the collection URI queried above plus this row's id, so it
                        // points at the same row on the same volume.
                        Uri audioItemUri = ContentUris.withAppendedId(audioUri, id);
                        duration = MediaUtils.getDurationFromUri(appContext, audioItemUri);

                        // If still 0, try with the file path
                        if (duration <= 0) {
                            duration = MediaUtils.getDurationFromPath(appContext, filePath);
                        }
                    }

                    // Filter out invalid/tiny files
                    // Minimum duration: 3 seconds
                    if (duration < 3000) {
                        continue;
                    }

                    // Minimum file size: 512 bytes
                    if (size <= 512) {
                        continue;
                    }

                    // Get last modified time
                    long lastModified;
                    // DATE_MODIFIED holds seconds, so it is multiplied by 1000: 1,000 s becomes
                    // 1,000,000 ms. The zone round-trip returns the same epoch milliseconds. A
                    // missing value reads as 0 and falls back to the file's own time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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

                    long albumId = cursor.getLong(idxAlbumId);

                    // Files found in the app's own folder get the app's artist string instead of
                    // the stored artist; the other text fields go through unknownIfEmpty.
                    String artistName = cursor.getString(idxArtist);

                    // Get relative path for checking if file is from our app
                    String relativePath = null;
                    // A negative index leaves relativePath null, so isOurApp is false.
                    if (idxRelativePath >= 0) {
                        relativePath = cursor.getString(idxRelativePath);
                    }

                    // Check if this file was created by our app
                    boolean isOurApp = relativePath != null &&
                            relativePath.contains(appContext.getPackageName());

                    // Create sound detail object with all corrected values
                    list.add(new SoundDetail()
                            .setId(id)
                            .setAlbumId(albumId)
                            .setTitle(MediaUtils.unknownIfEmpty(cursor.getString(idxTitle)))
                            .setArtist(isOurApp ? appContext.getString(R.string.artist_name)
                                    : MediaUtils.unknownIfEmpty(artistName))
                            .setAlbum(MediaUtils.unknownIfEmpty(cursor.getString(idxAlbum)))
                            .setComposer(MediaUtils.unknownIfEmpty(cursor.getString(idxComposer)))
                            .setYear(MediaUtils.unknownIfEmpty(cursor.getString(idxYear)))
                            .setPath(filePath)
                            .setDuration(duration)
                            .setSize(size)
                            .setDisplayName(displayName)
                            .setDateModified(lastModified)
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    public void onPostExecute(List<SoundDetail> list) {
        // A null callback is allowed, and the list is then discarded.
        if (callback != null) {
            callback.onResult(list);
        }
    }
}
