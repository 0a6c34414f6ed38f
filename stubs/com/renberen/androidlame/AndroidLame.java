/*
 * Stand-in for the app maker's own MP3 encoder (com.renberen.androidlame, LAME built for
 * Android), with the members audio.SoundRecorder calls. It encodes for real through
 * de.sciss:jump3r, a Java port of LAME.
 */
package com.renberen.androidlame;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

/**
 * Encodes 16-bit PCM to a constant-bitrate MP3 stream with an ID3 tag. The stream is complete
 * once flush() has flushed the last frames; close() frees the encoder.
 */
public class AndroidLame {

    public final Lame lame = new Lame();
    public final LameGlobalFlags flags;
    public int[] left = new int[0];
    public int[] right = new int[0];

    public AndroidLame(LameBuilder builder) {
        // jump3r's modules are wired to each other by hand, as its own LameEncoder does.
        GainAnalysis ga = new GainAnalysis();
        BitStream bs = new BitStream();
        Presets p = new Presets();
        QuantizePVT qupvt = new QuantizePVT();
        Quantize qu = new Quantize();
        VBRTag vbr = new VBRTag();
        Version ver = new Version();
        ID3Tag id3 = new ID3Tag();
        Reservoir rv = new Reservoir();
        Takehiro tak = new Takehiro();
        MPGLib mpg = new MPGLib();
        Interface intf = new Interface();
        Common common = new Common();
        lame.setModules(ga, bs, p, qupvt, qu, vbr, ver, id3, mpg);
        bs.setModules(ga, mpg, ver, vbr);
        id3.setModules(bs, ver);
        p.setModules(lame);
        qu.setModules(bs, rv, qupvt, tak);
        qupvt.setModules(tak, rv, lame.enc.psy);
        rv.setModules(bs);
        tak.setModules(qupvt);
        vbr.setModules(lame, bs, ver);
        mpg.setModules(intf, common);
        intf.setModules(vbr, common);

        flags = lame.lame_init();
        flags.in_samplerate = builder.inSampleRate;
        flags.num_channels = builder.numChannels;
        flags.out_samplerate = builder.outSampleRate;
        flags.brate = builder.outBitrate;
        flags.mode = builder.mode == LameBuilder.Mode.MONO ? MPEGMode.MONO : MPEGMode.STEREO;
        id3.id3tag_init(flags);
        id3.id3tag_set_title(flags, builder.title);
        id3.id3tag_set_artist(flags, builder.artist);
        id3.id3tag_set_year(flags, builder.year);
        if (lame.lame_init_params(flags) < 0) {
            throw new IllegalArgumentException("Unsupported MP3 settings");
        }
    }

    /**
     * Encodes samples 16-bit samples of each channel, one array per channel; for mono input only
     * left is read. Returns the number of MP3 bytes written to mp3buf, which may be 0 while the
     * encoder gathers a frame, or a negative LAME error code, e.g. when mp3buf is too small.
     */
    public int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
        if (this.left.length < samples) {
            this.left = new int[samples];
            this.right = new int[samples];
        }
        // jump3r takes full-scale 32-bit samples.
        for (int n = 0; n < samples; n++) {
            this.left[n] = left[n] << 16;
            this.right[n] = right[n] << 16;
        }
        return lame.lame_encode_buffer_int(flags, this.left, this.right, samples, mp3buf, 0, mp3buf.length);
    }

    /**
     * Encodes what is still buffered, with the closing ID3v1 tag. Returns the bytes written.
     */
    public int flush(byte[] mp3buf) {
        return lame.lame_encode_flush(flags, mp3buf, 0, mp3buf.length);
    }

    /**
     * Frees the encoder; it can't be used afterwards.
     */
    public void close() {
        lame.lame_close(flags);
    }
}
