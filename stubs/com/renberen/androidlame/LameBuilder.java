/*
 * Stand-in for the builder of the app maker's own MP3 encoder library (com.renberen.androidlame),
 * with the members audio.SoundRecorder calls. The encoder it builds is AndroidLame, which encodes
 * through de.sciss:jump3r.
 */
package com.renberen.androidlame;

/**
 * Collects the encoder settings; build() builds the encoder.
 */
public class LameBuilder {

    /**
     * Channel mode of the MP3 stream.
     */
    public enum Mode {
        MONO, STEREO
    }

    public int inSampleRate = 44100;
    public int numChannels = 2;
    public Mode mode = Mode.STEREO;
    public int outBitrate = 128;
    public int outSampleRate = 44100;
    public String title;
    public String artist;
    public String year;

    /**
     * Sample rate of the PCM input, in Hz.
     */
    public LameBuilder setInSampleRate(int inSampleRate) {
        this.inSampleRate = inSampleRate;
        return this;
    }

    /**
     * Channel count of the PCM input, 1 or 2.
     */
    public LameBuilder setOutChannels(int numChannels) {
        this.numChannels = numChannels;
        return this;
    }

    public LameBuilder setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Constant bitrate of the MP3 stream, in kbit/s.
     */
    public LameBuilder setOutBitrate(int outBitrate) {
        this.outBitrate = outBitrate;
        return this;
    }

    /**
     * Sample rate of the MP3 stream, in Hz.
     */
    public LameBuilder setOutSampleRate(int outSampleRate) {
        this.outSampleRate = outSampleRate;
        return this;
    }

    /**
     * ID3 title; null or empty writes none.
     */
    public LameBuilder setId3tagTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * ID3 artist; null or empty writes none.
     */
    public LameBuilder setId3tagArtist(String artist) {
        this.artist = artist;
        return this;
    }

    /**
     * ID3 year; null or empty writes none.
     */
    public LameBuilder setId3tagYear(String year) {
        this.year = year;
        return this;
    }

    public AndroidLame build() {
        return new AndroidLame(this);
    }
}
