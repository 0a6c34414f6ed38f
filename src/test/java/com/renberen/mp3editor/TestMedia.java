package com.renberen.mp3editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.renberen.mp3editor.model.SoundDetail;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import audio.AppPreferences;
import audio.MediaFiles;

/**
 * Test support: a MediaStore that keeps its rows in SQLite and its files on disk, sounds made
 * by Debian's ffmpeg, their measures, and a wait on the main looper while the engine works.
 */
public final class TestMedia {

    private TestMedia() {
    }

    /**
     * MediaStore's audio and video tables: rows in SQLite (a column is added when first named, typed
     * as MediaStore types it),
     * an inserted row's file under external storage at its relative path, as on a device.
     */
    public static class MediaProvider extends ContentProvider {
        SQLiteDatabase db;
        static final Set<String> NUMBERS = new HashSet<>(Arrays.asList("album_id", "duration", "_size",
                "date_modified", "date_added"));
        final Set<String> columns = new HashSet<>();
        /**
         * A row that the app may delete only after the user's prompt, as another app's on a device.
         */
        public static Uri guarded;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            for (String table : new String[]{"audio", "video"}) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY)");
            }
            addColumns(Arrays.asList("album_id", "title", "_display_name", "artist", "album", "composer",
                    "year", "_data", "duration", "_size", "date_modified", "relative_path", "mime_type",
                    "is_music", "is_ringtone", "is_pending"));
            return true;
        }

        static String table(Uri uri) {
            return uri.getPathSegments().contains("video") ? "video" : "audio";
        }

        static String where(Uri uri, String selection) {
            String last = uri.getLastPathSegment();
            return last != null && last.matches("\\d+") ? "_id=" + last : selection;
        }

        void addColumns(Iterable<String> names) {
            for (String name : names) {
                if (name.matches("\\w+") && !name.equals("_id") && columns.add(name)) {
                    String type = name.startsWith("is_") || NUMBERS.contains(name) ? " INTEGER" : " TEXT";
                    for (String table : new String[]{"audio", "video"}) {
                        db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + name + type);
                    }
                }
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (projection != null) {
                addColumns(Arrays.asList(projection));
            }
            return db.query(table(uri), projection, where(uri, selection), args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (!values.containsKey(MediaStore.MediaColumns.DATA) && values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH)) {
                values.put(MediaStore.MediaColumns.DATA, new File(Environment.getExternalStorageDirectory(),
                        values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
                                + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
            }
            addColumns(values.keySet());
            return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            addColumns(values.keySet());
            return db.update(table(uri), values, where(uri, selection), args);
        }

        /**
         * Deletes the rows and, as MediaStore does, their files.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            if (uri.equals(guarded)) {
                throw new RecoverableSecurityException(new SecurityException(), "",
                        new RemoteAction(Icon.createWithContentUri(uri), "", "", prompt()));
            }
            try (Cursor cursor = db.query(table(uri), new String[]{"_data"}, where(uri, selection), args, null, null, null)) {
                while (cursor.moveToNext()) {
                    if (cursor.getString(0) != null) {
                        new File(cursor.getString(0)).delete();
                    }
                }
            }
            return db.delete(table(uri), where(uri, selection), args);
        }

        PendingIntent prompt() {
            return PendingIntent.getActivity(getContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        }

        /**
         * MediaStore's batch delete request: the sender of the system prompt.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            result.putParcelable("result", prompt());
            return result;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
                if (!cursor.moveToFirst()) {
                    throw new FileNotFoundException(uri.toString());
                }
                File file = new File(cursor.getString(0));
                file.getParentFile().mkdirs();
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
            }
        }
    }

    /**
     * Puts the MediaStore stand-in in place and lets the app's preferences start anew, as on a
     * fresh install; call before a screen starts.
     */
    public static void install() {
        AppPreferences.instance = null;
        MediaProvider.guarded = null;
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * Makes a sine tone of the given length with ffmpeg, e.g. tone(dir, "a.mp3", 440, 4).
     */
    public static File tone(File dir, String name, int frequency, double seconds) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "sine=frequency=" + frequency + ":duration=" + seconds, file.getPath());
        return file;
    }

    /**
     * Registers a sound as the media scanner would, in the folder of its output type when
     * type >= 0, and returns it as the app reads it.
     */
    public static SoundDetail addSound(Context context, File file, int type) {
        ContentValues values = new ContentValues();
        String name = file.getName();
        values.put(MediaStore.Audio.Media.TITLE, name.substring(0, name.lastIndexOf('.')));
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Audio.Media.DATA, file.getPath());
        if (type >= 0) {
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, MediaFiles.getRelativePath(context, type));
        }
        values.put(MediaStore.Audio.Media.DURATION, Math.round(duration(file) * 1000));
        values.put(MediaStore.Audio.Media.SIZE, file.length());
        values.put(MediaStore.Audio.Media.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        SoundDetail sound = new SoundDetail().setId(Long.parseLong(uri.getLastPathSegment()));
        sound.refresh(context);
        return sound;
    }

    /**
     * A tone made by tone() and registered by addSound() as a device sound outside the app's
     * folders.
     */
    public static SoundDetail addTone(File dir, String name, int frequency, double seconds) throws Exception {
        return addSound(RuntimeEnvironment.getApplication(), tone(dir, name, frequency, seconds), -1);
    }

    /**
     * Runs a command and returns its output, failing when it fails.
     */
    public static String run(String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String out = new String(process.getInputStream().readAllBytes()).trim();
            assertEquals(out, 0, process.waitFor());
            return out;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ffprobe's csv value of the entry, e.g. probe(file, "stream=sample_rate") gives "44100".
     */
    public static String probe(File file, String entry) {
        return run("ffprobe", "-v", "error", "-show_entries", entry, "-of", "csv=p=0", file.getPath());
    }

    /**
     * The length of a sound in seconds, as ffprobe measures it.
     */
    public static double duration(File file) {
        return Double.parseDouble(probe(file, "format=duration"));
    }

    /**
     * The 16-bit mono samples of the given seconds of a sound, as ffmpeg decodes them.
     */
    static short[] samples(File file, double start, double length) {
        try {
            Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(start), "-t",
                    String.valueOf(length), "-i", file.getPath(), "-ac", "1", "-f", "s16le", "-").start();
            byte[] data = process.getInputStream().readAllBytes();
            process.waitFor();
            short[] samples = new short[data.length / 2];
            for (int i = 0; i < samples.length; i++) {
                samples[i] = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
            }
            return samples;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The largest sample, 16-bit, of the given seconds of a sound.
     */
    public static int peak(File file, double start, double length) {
        int peak = 0;
        for (short sample : samples(file, start, length)) {
            peak = Math.max(peak, Math.abs(sample));
        }
        return peak;
    }

    /**
     * The tone's frequency over the given seconds, from the zero crossings of its samples.
     */
    public static double frequency(File file, double start, double length) {
        int crossings = 0;
        short last = 0;
        for (short sample : samples(file, start, length)) {
            if ((last < 0) != (sample < 0)) {
                crossings++;
            }
            last = sample;
        }
        return crossings / 2.0 / length;
    }

    /**
     * The file of the newest MediaStore audio row, the one a save just wrote.
     */
    public static File lastSaved(Context context) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, null, null, "_id DESC")) {
            assertTrue("nothing saved", cursor.moveToFirst());
            return new File(cursor.getString(0));
        }
    }

    /**
     * Runs the main looper, where the engine's and loaders' results arrive, until done.
     */
    public static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
