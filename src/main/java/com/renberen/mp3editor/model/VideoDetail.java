package com.renberen.mp3editor.model;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

/**
 * One video file from MediaStore: its row id, title, path, duration (ms), size (bytes) and last
 * modification time (epoch ms).
 */
public class VideoDetail implements Parcelable, Comparable<VideoDetail> {

    /**
     * Id of the ad entry that the video list mixes in; no MediaStore row has it.
     */
    public static final long AD_ID = Long.MIN_VALUE;

    public final long id;
    public final String title;
    public final String path;
    public final long duration;
    public final long size;
    public final long date;
    public boolean ad;

    public VideoDetail(long id, String title, String path, long duration, long size, long date) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.duration = duration;
        this.size = size;
        this.date = date;
    }

    protected VideoDetail(Parcel in) {
        id = in.readLong();
        title = in.readString();
        path = in.readString();
        duration = in.readLong();
        size = in.readLong();
        date = in.readLong();
        ad = in.readByte() != 0;
    }

    public static final Creator<VideoDetail> CREATOR = new Creator<VideoDetail>() {
        @Override
        public VideoDetail createFromParcel(Parcel in) {
            return new VideoDetail(in);
        }

        @Override
        public VideoDetail[] newArray(int size) {
            return new VideoDetail[size];
        }
    };

    /**
     * An ad entry for the video list. It carries the title of a neighbouring row, so compareTo
     * sorts it next to that row.
     */
    public static VideoDetail createAd(String title) {
        VideoDetail detail = new VideoDetail(AD_ID, title, null, 0, 0, 0);
        detail.ad = true;
        return detail;
    }

    public boolean isAd() {
        return ad;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public long getDate() {
        return date;
    }

    /**
     * The MediaStore content uri of the video, which Glide turns into a frame.
     */
    public Uri getThumbnail() {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * Orders by title, ignoring case.
     */
    @Override
    public int compareTo(@NonNull VideoDetail other) {
        String a = title == null ? "" : title;
        String b = other.title == null ? "" : other.title;
        return a.compareToIgnoreCase(b);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeLong(size);
        dest.writeLong(date);
        dest.writeByte((byte) (ad ? 1 : 0));
    }
}
