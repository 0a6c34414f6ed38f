/*
 * Queries MediaStore in the background for audio rows whose path contains the output directory for
 * a given type, and hands the resulting list to a callback. doInBackground builds one query for
 * API 29 and later, which matches DATA or RELATIVE_PATH, and an older query that matches DATA
 * alone. Each row is filtered by extension, duration and size. A missing size, duration or date is
 * filled in from the file or from MediaUtils lookups, and the rows that remain become SoundDetail
 * objects. An exception or a cancellation ends the scan with whatever was collected so far.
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

import callback.LoadCallback;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.File;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

public class SoundLoadTask extends AsyncTask<Void, Void, List<SoundDetail>> {
    /**
     * Application context, so the task keeps no Activity alive while it runs.
     */
    public final Context context;
    /**
     * Passed to MediaFiles to choose the output directory, and the relative path, that a row's
     * path must contain.
     */
    public final int type;
    public final String[] extensions;
    public final LoadCallback<List<SoundDetail>> callback;

    public SoundLoadTask(@NonNull Context context,
                         int type,
                         @NonNull String[] extensions,
                         LoadCallback<List<SoundDetail>> callback) {
        this.context = context.getApplicationContext();
        this.type = type;
        this.extensions = extensions;
        this.callback = callback;
    }

    /**
     * Suffix test without case. An empty extensions array matches nothing, so no sounds are
     * returned. A null path matches nothing.
     */
    public final boolean matchesAnyExtension(String path) {
        for (String ext : extensions) {
            if (path != null && path.toLowerCase().endsWith(ext.toLowerCase())) return true;
        }
        return false;
    }

    @Override
    public List<SoundDetail> doInBackground(Void... unused) {
        // Filled row by row and returned even when the scan stops early.
        List<SoundDetail> sounds = new ArrayList<>();
        try {
            final String[] selectionArgs;
            final Uri uri;
            final String selection;
            final String[] projection;

            // The same check is made again below to choose the column read for the artist test;
            // both checks give the same answer within one run.
            if (MediaUtils.isScopedStorageEnabled()) {
                // One argument per ? in the selection, in the same order: the directory path for
                // DATA, the relative path for RELATIVE_PATH.
                selectionArgs = new String[]{
                        MediaFiles.getOutputDir(context, type).getPath(),
                        MediaFiles.getRelativePath(context, type)};
                uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                projection = new String[]{
                        MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.AudioColumns.COMPOSER, MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_MODIFIED,
                        MediaStore.Audio.Media.RELATIVE_PATH
                };
                // '%'||?||'%' joins wildcards around the bound value in SQL, making each clause a
                // contains test, and OR keeps a row that matches either.
                selection = MediaStore.Audio.Media.DATA + " LIKE '%'||?||'%'"
                        + " OR " + MediaStore.Audio.Media.RELATIVE_PATH + " LIKE '%'||?||'%'";
            } else {
                selectionArgs = new String[]{
                        MediaFiles.getOutputDir(context, type).getPath()
                };
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                projection = new String[]{
                        MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.AudioColumns.COMPOSER, MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_MODIFIED
                };
                selection = MediaStore.Audio.Media.DATA + " LIKE '%'||?||'%'";
            }
            // try-with-resources closes the cursor on every exit, including the early return on
            // cancel and any exception.
            try (Cursor cursor = context.getContentResolver().query(
                    uri,
                    projection,
                    selection,
                    selectionArgs,
                    null)) {
                // A null cursor or one with no rows leaves the list empty.
                if (cursor != null && cursor.getCount() > 0) {
                    final int idColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                    final int albumIdColumnIndex =
                            cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                    final int titleColumnIndex =
                            cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                    final int displayNameColumnIndex =
                            cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
                    final int artistColumnIndex =
                            cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                    final int albumColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                    final int composerColumnIndex =
                            cursor.getColumnIndex(MediaStore.Audio.AudioColumns.COMPOSER);
                    final int dataColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                    final int yearColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.YEAR);
                    final int durationColumnIndex =
                            cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                    final int sizeColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);
                    final int dateModifiedIndex =
                            cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED);
                    final int pathColumnIndex;
                    // The artist test below reads RELATIVE_PATH on API 29 and later, and the full
                    // DATA path before that.
                    if (MediaUtils.isScopedStorageEnabled()) {
                        pathColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.RELATIVE_PATH);
                    } else {
                        pathColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                    }
                    while (cursor.moveToNext()) {
                        // Checked per row so a cancelled task stops early and returns the rows
                        // gathered so far.
                        if (isCancelled()) {
                            return sounds;
                        }
                        // In the test below && binds tighter than ||, so a row passes when its
                        // path or its name has a listed extension.
                        String path = cursor.getString(dataColumnIndex);
                        String name = cursor.getString(displayNameColumnIndex);

                        // Either the full path or the display name may carry the extension. A row
                        // without a path is skipped, as no file can be read from it.
                        if (path == null || !matchesAnyExtension(path) && !matchesAnyExtension(name)) {
                            continue;
                        }
                        long id = cursor.getLong(idColumnIndex);
                        long duration = cursor.getLong(durationColumnIndex);
                        long size = cursor.getLong(sizeColumnIndex);
                        File file = new File(path);
                        // A stored size of 0 or less is replaced by the file length when the file
                        // exists; otherwise it stays, and the row is dropped below.
                        if (size <= 0 && file.exists()) {
                            size = file.length();
                        }
                        if (duration <= 0) {
                            // Metadata is read first through the row's content Uri, then through
                            // the file path; both give 0 on failure, which drops the row.
                            duration = MediaUtils.getDurationFromUri(
                                    context, ContentUris.withAppendedId(uri, id));
                            if (duration <= 0) {
                                duration = MediaUtils.getDurationFromPath(
                                        context, path);
                            }
                        }
                        // Skip clips shorter than 3 seconds or of negligible size
                        if (duration < 3000 || size <= 512L) {
                            // A 2999 ms clip or a 512-byte file is skipped; 3000 ms and 513 bytes
                            // pass.
                            continue;
                        }
                        long dateModified;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // DATE_MODIFIED holds seconds, hence the × 1000; going through the
                            // system zone and back keeps the same epoch milliseconds.
                            dateModified = Instant.ofEpochMilli(cursor.getLong(dateModifiedIndex) * 1000L)
                                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                            if (dateModified <= 0L) {
                                // A stored value of 0 or less falls back to the file's own
                                // modification time, which is 0 if the file is missing.
                                dateModified = file.lastModified();
                            }
                        } else {
                            // java.time needs API 26, so older devices use the file's modification
                            // time.
                            dateModified = file.lastModified();
                        }
                        long albumId = cursor.getLong(albumIdColumnIndex);
                        String artist = cursor.getString(artistColumnIndex);
                        String title = cursor.getString(titleColumnIndex);
                        String album = cursor.getString(albumColumnIndex);
                        String composer = cursor.getString(composerColumnIndex);
                        String year = cursor.getString(yearColumnIndex);
                        String relPath = null;
                        if (pathColumnIndex >= 0) {
                            // pathColumnIndex is -1 when the column is absent, which leaves
                            // relPath null and the stored artist in use.
                            relPath = cursor.getString(pathColumnIndex);
                        }
                        // A relative path containing the app's package name gets the app's own
                        // artist string. Empty title, artist, album, composer and year values
                        // become the unknown placeholder, while the display name is kept as read.
                        sounds.add(new SoundDetail()
                                .setId(id)
                                .setAlbumId(albumId)
                                .setTitle(MediaUtils.unknownIfEmpty(title))
                                .setArtist((relPath != null && relPath.contains(context.getPackageName()))
                                        ? context.getString(R.string.artist_name)
                                        : MediaUtils.unknownIfEmpty(artist))
                                .setAlbum(MediaUtils.unknownIfEmpty(album))
                                .setComposer(MediaUtils.unknownIfEmpty(composer))
                                .setYear(MediaUtils.unknownIfEmpty(year))
                                .setPath(path)
                                .setDuration(duration)
                                .setSize(size)
                                .setDisplayName(name)
                                .setDateModified(dateModified));
                    }
                }
            }
        } catch (Exception e) {
            // Logged only; the callback still receives the rows built before the failure.
            e.printStackTrace();
        }

        return sounds;
    }

    @Override
    public void onPostExecute(List<SoundDetail> sounds) {
        // AsyncTask calls this on the main thread, and only for a task that was not cancelled.
        if (callback != null) {
            callback.onResult(sounds);
        }
    }
}
