package com.renberen.mp3editor.model;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;

/**
 * A sound decoded to 16-bit PCM, held in memory for AudioPlayer. Samples are interleaved, so a
 * frame is one sample per channel and the buffer holds numFrames times channels shorts.
 */
public class DecodedSound {

    private final ShortBuffer samples;
    private final int sampleRate;
    private final int channels;
    private final int numFrames;

    public DecodedSound(@NonNull ShortBuffer samples, int sampleRate, int channels) {
        this.samples = samples;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.numFrames = samples.limit() / channels;
    }

    /**
     * Reads a file of raw 16-bit little-endian PCM, interleaved, as the engine writes it with
     * "-f s16le", e.g. one second of 44,100 Hz stereo is 176,400 bytes.
     */
    public static DecodedSound decode(@NonNull File pcm, int sampleRate, int channels) throws IOException {
        ShortBuffer samples = ByteBuffer.wrap(Files.readAllBytes(pcm.toPath()))
                .order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        return new DecodedSound(samples, sampleRate, channels);
    }

    public ShortBuffer getSamples() {
        return samples;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public int getNumFrames() {
        return numFrames;
    }
}
