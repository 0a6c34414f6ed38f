package com.renberen.mp3editor.model;

import android.app.RecoverableSecurityException;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Locale;

import audio.MediaUtils;

/**
 * One audio file: its MediaStore row (id, album id, tags) and the file at path. Setters return
 * this so a detail can be built in one chain. Ids below 0 mean no MediaStore row is known yet.
 */
public class SoundDetail implements Parcelable, Comparable<SoundDetail> {

    /**
     * Id of the ad entries that the lists mix in; no MediaStore row has it.
     */
    public static final long AD_ID = Long.MIN_VALUE;

    public long id;
    public long albumId;
    public String title;
    public String displayName;
    public String artist;
    public String album;
    public String composer;
    public String year;
    public String genre;
    public String format;
    public String cover;
    public String path;
    public long duration;
    public long size;
    public long dateModified;
    public boolean ad;

    public SoundDetail() {
    }

    protected SoundDetail(Parcel in) {
        id = in.readLong();
        albumId = in.readLong();
        title = in.readString();
        displayName = in.readString();
        artist = in.readString();
        album = in.readString();
        composer = in.readString();
        year = in.readString();
        genre = in.readString();
        format = in.readString();
        cover = in.readString();
        path = in.readString();
        duration = in.readLong();
        size = in.readLong();
        dateModified = in.readLong();
        ad = in.readByte() != 0;
    }

    public static final Creator<SoundDetail> CREATOR = new Creator<SoundDetail>() {
        @Override
        public SoundDetail createFromParcel(Parcel in) {
            return new SoundDetail(in);
        }

        @Override
        public SoundDetail[] newArray(int size) {
            return new SoundDetail[size];
        }
    };

    /**
     * An ad entry for the sound lists. It carries the title of a neighbouring row, so compareTo
     * sorts it next to that row.
     */
    public static SoundDetail createAd(String title) {
        SoundDetail detail = new SoundDetail().setId(AD_ID).setAlbumId(AD_ID).setTitle(title);
        detail.ad = true;
        return detail;
    }

    public boolean isAd() {
        return ad;
    }

    public long getId() {
        return id;
    }

    public SoundDetail setId(long id) {
        this.id = id;
        return this;
    }

    public SoundDetail setAlbumId(long albumId) {
        this.albumId = albumId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public SoundDetail setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public SoundDetail setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getArtist() {
        return artist;
    }

    public SoundDetail setArtist(String artist) {
        this.artist = artist;
        return this;
    }

    public String getAlbum() {
        return album;
    }

    public SoundDetail setAlbum(String album) {
        this.album = album;
        return this;
    }

    public String getComposer() {
        return composer;
    }

    public SoundDetail setComposer(String composer) {
        this.composer = composer;
        return this;
    }

    public String getYear() {
        return year;
    }

    public SoundDetail setYear(String year) {
        this.year = year;
        return this;
    }

    public SoundDetail setGenre(String genre) {
        this.genre = genre;
        return this;
    }

    public String getPath() {
        return path;
    }

    public SoundDetail setPath(String path) {
        this.path = path;
        return this;
    }

    public File getFile() {
        return new File(path);
    }

    /**
     * Milliseconds.
     */
    public long getDuration() {
        return duration;
    }

    public SoundDetail setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Bytes.
     */
    public long getSize() {
        return size;
    }

    public SoundDetail setSize(long size) {
        this.size = size;
        return this;
    }

    /**
     * Last modification time in epoch milliseconds.
     */
    public long getDate() {
        return dateModified;
    }

    public SoundDetail setDateModified(long dateModified) {
        this.dateModified = dateModified;
        return this;
    }

    /**
     * The extension of the file name without its dot, e.g. "mp3" for "/x/a.b.mp3", or "" when
     * the name has none.
     */
    public String getExtension() {
        String name = getFile().getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Same mapping as MediaFiles.insertMediaRecord, with ".aac" as audio/aac; anything else is
     * audio/mpeg.
     */
    public String getMimeType() {
        switch (getExtension().toLowerCase(Locale.ROOT)) {
            case "m4a":
                return "audio/mp4a-latm";
            case "wav":
                return "audio/wav";
            case "aac":
                return "audio/aac";
            default:
                return "audio/mpeg";
        }
    }

    public SoundDetail setFormat(String format) {
        this.format = format;
        return this;
    }

    /**
     * The format set on this detail, or else the upper-case extension, e.g. "MP3".
     */
    public String getFormat() {
        return TextUtils.isEmpty(format) ? getExtension().toUpperCase(Locale.ROOT) : format;
    }

    public SoundDetail setCover(String cover) {
        this.cover = cover;
        return this;
    }

    /**
     * The cover set on this detail, or else the MediaStore album art of its album.
     */
    public Object getCover() {
        if (!TextUtils.isEmpty(cover)) {
            return cover;
        }
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    /**
     * The MediaStore content uri of this sound's row.
     */
    public Uri getUri() {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * Reads the row at getUri again, taking over the path, names, size, duration, date and album
     * that MediaStore now holds. Without a row the detail stays as it is.
     */
    public void refresh(Context context) {
        String[] projection = {
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATE_MODIFIED
        };
        try (Cursor cursor = context.getContentResolver().query(getUri(), projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                title = MediaUtils.unknownIfEmpty(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                if (!TextUtils.isEmpty(name)) {
                    displayName = name;
                }
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                if (!TextUtils.isEmpty(data)) {
                    path = data;
                }
                // A duration or size of 0 means MediaStore has not measured the file yet.
                long rowDuration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                if (rowDuration > 0) {
                    duration = rowDuration;
                }
                long rowSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                if (rowSize > 0) {
                    size = rowSize;
                }
                // DATE_MODIFIED is in seconds.
                long rowDate = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)) * 1000L;
                if (rowDate > 0) {
                    dateModified = rowDate;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the file and, when that worked, its MediaStore row. Returns whether the file was
     * deleted.
     */
    public boolean delete(Context context) {
        boolean deleted = getFile().delete();
        if (deleted) {
            try {
                context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Audio.Media.DATA + "=?", new String[]{path});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deleted;
    }

    /**
     * Deletes the MediaStore row, and with it the file, under scoped storage. Returns whether a
     * row was deleted.
     */
    public boolean deleteMedia(Context context) {
        try {
            return context.getContentResolver().delete(getUri(), null, null) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes the row when the app may. When the user has to allow it first, returns the sender of
     * the system prompt; after the prompt the same call deletes the row. Null means done.
     */
    @Nullable
    public IntentSender createDeleteRequest(Context context) {
        try {
            context.getContentResolver().delete(getUri(), null, null);
        } catch (SecurityException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e instanceof RecoverableSecurityException) {
                return ((RecoverableSecurityException) e).getUserAction().getActionIntent().getIntentSender();
            }
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Orders by title, ignoring case.
     */
    @Override
    public int compareTo(@NonNull SoundDetail other) {
        String a = title == null ? "" : title;
        String b = other.title == null ? "" : other.title;
        return a.compareToIgnoreCase(b);
    }

    /**
     * Two details are the same sound when id and path match (an ad's id is AD_ID).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SoundDetail)) return false;
        SoundDetail other = (SoundDetail) o;
        return id == other.id && TextUtils.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(id) + (path == null ? 0 : path.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(albumId);
        dest.writeString(title);
        dest.writeString(displayName);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeString(composer);
        dest.writeString(year);
        dest.writeString(genre);
        dest.writeString(format);
        dest.writeString(cover);
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeLong(size);
        dest.writeLong(dateModified);
        dest.writeByte((byte) (ad ? 1 : 0));
    }
}
