/*
 * Holds the app's output conventions and its MediaStore helpers. Integer job types 0 through 15
 * select an album label, a folder under the public Music directory, and the audio suffixes a job
 * accepts. getOutputDir and getRelativePath build the same Music/<package>/<folder> location, as a
 * File or as a relative path. After a file is written, scanFile asks the media scanner to index
 * it, and ScanCompletedListener calls insertMediaRecord, which adds a MediaStore row only when the
 * scan returned no URI. loadSoundDetail reads one file's details back, and markAsRingtone flags a
 * row already in MediaStore.
 */
package audio;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.File;

public class MediaFiles {

    /**
     * Suffixes are lower case and include the dot, matching AudioLoader.matchesExtension, which
     * compares without case.
     */
    public static final String[] AUDIO_EXTENSIONS = {".aac", ".m4a", ".mp3", ".wav"};
    public static final String[] MP3_EXTENSIONS = {".mp3"};
    public static final String[] M4A_MP3_EXTENSIONS = {".m4a", ".mp3"};
    /**
     * Sounds that can be picked for a batch: every format the converter reads and writes.
     */
    public static final String[] CONVERTIBLE_EXTENSIONS = AUDIO_EXTENSIONS;

    /**
     * Any type outside 1..15, including 0 and negatives, falls to the default and yields the cut
     * album label; the numbering matches getFolderName.
     */
    public static String getAlbumName(Context context, int type) {
        int typeResId;
        switch (type) {
            default:
                typeResId = R.string.album_cut;
                break;
            case 1:
                typeResId = R.string.album_merged;
                break;
            case 2:
                typeResId = R.string.album_converted;
                break;
            case 3:
                typeResId = R.string.album_recording;
                break;
            case 4:
                typeResId = R.string.album_speed;
                break;
            case 5:
                typeResId = R.string.album_volume;
                break;
            case 6:
                typeResId = R.string.album_compressed;
                break;
            case 7:
                typeResId = R.string.album_tagged;
                break;
            case 8:
                typeResId = R.string.album_reversed;
                break;
            case 9:
                typeResId = R.string.album_split;
                break;
            case 10:
                typeResId = R.string.album_omit;
                break;
            case 11:
                typeResId = R.string.album_video2audio;
                break;
            case 12:
                typeResId = R.string.album_mute;
                break;
            case 13:
                typeResId = R.string.album_mix;
                break;
            case 14:
                typeResId = R.string.album_fade;
                break;
            case 15:
                typeResId = R.string.album_pitch;
                break;
        }
        return context.getString(typeResId);
    }

    /**
     * Get allowed extensions for file type
     */
    public static String[] getExtensionsForType(int albumType) {
        // Type 7 accepts m4a and mp3. Types 1, 3 and 13, and any number not listed, accept only
        // mp3. The other listed types accept all four audio suffixes.
        switch (albumType) {
            case 0:
            case 2:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
                return AUDIO_EXTENSIONS;
            case 7:
                return M4A_MP3_EXTENSIONS;
            default:
                return MP3_EXTENSIONS;
        }
    }

    /**
     * Uses the same numbering as getAlbumName: 1 gives "Merged", while 0 or 99 gives "Cut".
     */
    public static String getFolderName(int type) {
        switch (type) {
            default:
                return "Cut";
            case 1:
                return "Merged";
            case 2:
                return "Converted";
            case 3:
                return "Recordings";
            case 4:
                return "Speed";
            case 5:
                return "Volume";
            case 6:
                return "Compressed";
            case 7:
                return "Tagged";
            case 8:
                return "Reversed";
            case 9:
                return "Splitted";
            case 10:
                return "Omit";
            case 11:
                return "Video2Audio";
            case 12:
                return "Muted";
            case 13:
                return "Mixed";
            case 14:
                return "Faded";
            case 15:
                return "Pitch";
        }
    }

    public static File getOutputDir(@NonNull Context context, int type) {
        File dir;
        // Music directory with our app folder
        File musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // The path is Music/<package>/<folder>, so type 9 gives a "Splitted" folder; mkdirs also
        // creates any missing parent folders.
        dir = new File(musicDir + "/" + context.getPackageName() + "/" + getFolderName(type));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getRelativePath(Context context, int type) {
        // Same location as getOutputDir without the storage root, ending in a slash, e.g.
        // Music/<package>/Merged/ for type 1. AudioLoader looks for the package name in this
        // RELATIVE_PATH to recognise the app's own files.
        return Environment.DIRECTORY_MUSIC + "/" + context.getPackageName() + "/" + getFolderName(type) + "/";
    }

    public static SoundDetail loadSoundDetail(@NonNull Context context, @NonNull String filePath) {
        SoundDetail item = null;

        // Always the legacy external URI, unlike AudioLoader, which switches to the volume URI
        // under scoped storage.
        Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        // Projection parameter
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Artists.ARTIST,
                MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Media.COMPOSER,
                MediaStore.Audio.Media.YEAR,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATE_MODIFIED
        };
        // WHERE clause
        String selection = MediaStore.Audio.Media.DATA + " like ?";
        // WHERE clause parameters
        String[] selectionValues = {filePath};
        // Get a query to get file information
        try (Cursor cursor = context.getContentResolver().query(audioUri, projection, selection, selectionValues, null)) {
            // Only the first row matching the LIKE pattern is used; a null cursor or no match
            // leaves item null for the fallback below.
            if (cursor != null && cursor.moveToFirst()) {
                // Prefer the DATE_MODIFIED column; fall back to the file's lastModified
                long lastModified;
                // Same seconds-to-milliseconds conversion and file-time fallback as in
                // AudioLoader.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    lastModified = java.time.Instant.ofEpochMilli(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATE_MODIFIED)) * 1000)
                            .atZone(java.time.ZoneId.systemDefault())
                            .toInstant()
                            .toEpochMilli();
                    // If the metadata does not have a date, use the file.lastModified () as a fallback
                    if (lastModified <= 0) {
                        lastModified = new File(filePath).lastModified();
                    }
                } else {
                    lastModified = new File(filePath).lastModified();
                }

                // Title, artist, album, composer and year go through unknownIfEmpty; the display
                // name is stored as read.
                item = new SoundDetail()
                        .setId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID)))
                        .setAlbumId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)))
                        .setTitle(MediaUtils.unknownIfEmpty(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))))
                        .setDisplayName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)))
                        .setArtist(MediaUtils.unknownIfEmpty(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST))))
                        .setAlbum(MediaUtils.unknownIfEmpty(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM))))
                        .setComposer(MediaUtils.unknownIfEmpty(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.COMPOSER))))
                        .setYear(MediaUtils.unknownIfEmpty(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.YEAR))))
                        .setPath(filePath)
                        .setDuration(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)))
                        .setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)))
                        .setDateModified(lastModified);
            }
        } catch (Exception e) {
            // A failed query is printed and also ends in the fallback, since item stays null.
            e.printStackTrace();
        }
        // Fallback when MediaStore has no row: id and album id -1 mark the item as unindexed,
        // which markAsRingtone tests. Names come from the path, so "/x/Music/song.mp3" gives title
        // "song" and display name "song.mp3". Duration is read from the file, and size and date
        // come from the file on disk.
        if (item == null) {
            item = new SoundDetail()
                    .setId(-1)
                    .setAlbumId(-1)
                    .setTitle(filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf(".")))
                    .setDisplayName(filePath.substring(filePath.lastIndexOf("/") + 1))
                    .setArtist("<unknown>")
                    .setAlbum("<unknown>")
                    .setComposer("<unknown>")
                    .setYear("<unknown>")
                    .setPath(filePath)
                    .setDuration(MediaUtils.getDurationFromPath(context, filePath))
                    .setSize(new File(filePath).length())
                    .setDateModified(new File(filePath).lastModified());
        }
        return item;
    }

    /**
     * Scans the file; the listener inserts a MediaStore record if the scanner returned none
     */
    public static void scanFile(@NonNull Context context, @NonNull String filePath, int albumType) {
            // No MIME types are passed, so the scanner works them out itself. When the scan ends,
            // the listener forwards the path and the resulting URI, null on failure, to
            // insertMediaRecord together with this albumType.
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    new String[]{filePath},
                    null,
                    new ScanCompletedListener(context, albumType)
            );
    }

    /**
     * The callback after the media is scanned (called by ScanCompletedListener.onScanCompleted)
     * Details written to MediaStore when no uri was returned: DATA, TITLE, DISPLAY_NAME, SIZE, MIME_TYPE, ARTIST, ALBUM, DURATION, IS_MUSIC
     */
    public static void insertMediaRecord(Context context, int albumType, String filePath, Uri uri) {
            // A non-null URI means the scanner indexed the file, so nothing is written.
            if (uri == null) {
                try {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Audio.Media.DATA, filePath);
                    values.put(MediaStore.Audio.AudioColumns.TITLE, filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf(".")));
                    values.put(MediaStore.Audio.AudioColumns.DISPLAY_NAME, filePath.substring(filePath.lastIndexOf("/") + 1));
                    values.put(MediaStore.Audio.AudioColumns.SIZE, new File(filePath).length());
                    // The suffix test is case-sensitive: ".m4a" gives audio/mp4a-latm, ".wav"
                    // gives audio/wav, and anything else, ".MP3" included, is stored as
                    // audio/mpeg.
                    values.put(MediaStore.Audio.AudioColumns.MIME_TYPE, filePath.endsWith(".m4a") ? "audio/mp4a-latm" : filePath.endsWith(".wav") ? "audio/wav" : "audio/mpeg");
                    // Artist and album mark the row as the app's output; IS_MUSIC set to true lets
                    // AudioLoader's music-or-ringtone query list it.
                    values.put(MediaStore.Audio.AudioColumns.ARTIST, context.getString(R.string.artist_name));
                    values.put(MediaStore.Audio.AudioColumns.ALBUM, getAlbumName(context, albumType));
                    values.put(MediaStore.Audio.AudioColumns.DURATION, MediaUtils.getDurationFromPath(context, filePath));
                    values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, true);

                    // Insert failures are printed and otherwise ignored.
                    context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
	}

    /**
     * Mark audio file as ringtone
     */
    public static void markAsRingtone(@NonNull Context context, @NonNull SoundDetail soundDetail) {
        // Items from the loadSoundDetail fallback carry id -1 and have no row to update, so they
        // are left alone.
        if (soundDetail.getId() != -1) {
            try {
                ContentValues values = new ContentValues();

                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);

                Uri audioUri = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        soundDetail.getId()
                );

                // Updates only the row with this id; once flagged, the row also matches
                // AudioLoader's ringtone condition.
                context.getContentResolver().update(audioUri, values, null, null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
