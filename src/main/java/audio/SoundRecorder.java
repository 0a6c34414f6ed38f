/*
 * Records audio from audioSource (the microphone by default) into an MP3, encoding 16-bit PCM with
 * LAME on a capture thread that startOrResume launches. pause, end and stop only change the
 * volatile state and keep fields. The capture loop polls state: it reads and encodes while state
 * is 1, idles while it is 2 and leaves at 0, and keep then decides whether the output survives.
 * With scoped storage the MP3 is written into a pending MediaStore entry; otherwise it goes to a
 * file that finish has scanned and saveToMediaStore registers. All listener events and the
 * once-a-second progress ticks are posted to handler.
 */
package audio;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Process;
import android.provider.MediaStore;

import com.renberen.androidlame.AndroidLame;
import com.renberen.androidlame.LameBuilder;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@SuppressWarnings("deprecation")
public class SoundRecorder {

    public final Context context;
    public final Handler handler;
    /**
     * Posts onProgress with the clock's elapsed value and reschedules itself a second later only
     * while state is 1, so the chain ends by itself. pause, finish and stop also remove it, to
     * drop a tick that is already queued.
     */
    public final Runnable progressUpdater = new Runnable() {
        public void run() {
            if (isRecording()) {
                if (listener != null) {
                    listener.onProgress(clock.getElapsed());
                }
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Kept in step with state: started by beginRecording, paused and resumed alongside state 2,
     * and reset by finish and stop.
     */
    public final Stopwatch clock =  new Stopwatch();
    public RecorderListener listener;
    /**
     * Set on the capture thread by buildSoundDetail before any audio is written; stop sets it to
     * null after deleting its output.
     */
    public SoundDetail currentSound;
    /**
     * Whether the recording is kept: stop() and end(false) clear it, and the capture thread
     * then deletes the output.
     */
    public volatile boolean keep = true;
    // 0 = idle, 1 = recording, 2 = paused
    public volatile int state = 0;
    /**
     * audioSource, sampleRate and bitrate are read once, when the capture thread sets up
     * AudioRecord and the encoder; changes made during a recording apply to the next one.
     */
    public int audioSource = AudioSource.MIC;
    public int sampleRate = 44100;
    public int bitrate = 128;
    public int channelConfig = AudioFormat.CHANNEL_IN_MONO;

    /**
     * title and artist go only into the MP3's ID3 tag; the MediaStore entry takes its title and
     * artist from buildSoundDetail.
     */
    public String title;
    public String artist;

    public SoundRecorder(Context context, Handler handler) {
        this.context = context;
        // A null handler is replaced by one bound to the calling thread's Looper, so in that case
        // the constructor must run on a thread that has one.
        this.handler = handler == null ? new Handler() : handler;
    }

    public SoundDetail getSound() {
        return currentSound;
    }

    public boolean isPaused() {
        return state == 2;
    }

    public boolean isRecording() {
        return state == 1;
    }

    public boolean isIdle() {
        return state == 0;
    }

    /**
     * Reports keep as it stands when the posted notice runs.
     */
    void notifyFinished() {
        if (listener != null) {
            listener.onFinished(keep);
        }
    }

    void notifyPaused() {
        if (listener != null) {
            listener.onPaused();
        }
    }

    /**
     * Without scoped storage a kept recording is scanned first and onFinished is posted from
     * saveToMediaStore; otherwise it is posted here. Either way it is posted once.
     */
    public final void finish() {
        boolean postHere = true;
        if (keep) {
            if (!MediaUtils.isScopedStorageEnabled()) {
                MediaScannerConnection.scanFile(context, new String[]{currentSound.getPath()}, null, new ScanCompletionListener(
                        this));
                postHere = false;
            }
        }
        // Ticks stop and the clock resets before onFinished is reported, whether it is posted here
        // or later from saveToMediaStore.
        handler.removeCallbacks(progressUpdater);
        clock.reset();
        if (postHere) {
            postFinishedNotice();
        }
    }

    void notifyStarted() {
        if (listener != null) {
            listener.onStarted();
        }
    }

    void notifyResumed() {
        if (listener != null) {
            listener.onResumed();
        }
    }

    void notifyStopped() {
        if (listener != null) {
            listener.onStopped();
        }
    }

    public final void postFinishedNotice() {
        handler.post(new NotifyFinishedRunnable(this));
    }

    public void pause() {
        // Only state changes here; the capture thread stays alive and skips reads until
        // startOrResume sets state back to 1.
        this.state = 2;
        this.clock.pause();
        handler.removeCallbacks(progressUpdater);
        handler.post(new NotifyPausedRunnable(this));
    }

    void saveToMediaStore(String path, Uri uri) {
        // A null URI means the scan registered nothing, so the row is inserted by hand with the
        // file's size, duration and metadata. Failures are only logged, and onFinished is still
        // posted below.
        if (uri == null) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Media.DATA, path);
                values.put(MediaStore.Audio.Media.SIZE, currentSound.getFile().length());
                values.put(MediaStore.Audio.Media.DURATION, MediaUtils.getDurationFromPath(context, path));
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, currentSound.getDisplayName());
                values.put(MediaStore.Audio.Media.MIME_TYPE, currentSound.getMimeType());
                values.put(MediaStore.Audio.Media.TITLE, currentSound.getTitle());
                values.put(MediaStore.Audio.Media.ALBUM, currentSound.getAlbum());
                values.put(MediaStore.Audio.Media.ARTIST, currentSound.getArtist());
                values.put(MediaStore.Audio.Media.COMPOSER, currentSound.getComposer());
                values.put(MediaStore.Audio.Media.YEAR, currentSound.getYear());
                Uri newUri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                if (newUri != null) {
                    // The id is the URI's last path segment, so a URI ending in /42 gives 42; it
                    // is set before refresh is called.
                    currentSound.setId(Long.parseLong(newUri.getLastPathSegment()));
                    currentSound.refresh(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The scanner's URI supplies the id the same way.
            currentSound.setId(Long.parseLong(uri.getLastPathSegment()));
            currentSound.refresh(context);
        }
        postFinishedNotice();
    }

    /**
     * State is set before posting progressUpdater, which only reschedules while recording;
     * removing first avoids two updater chains.
     */
    public final void beginRecording() {
        this.state = 1;
        this.handler.post(new NotifyStartedRunnable(this));
        this.clock.start();
        this.handler.removeCallbacks(progressUpdater);
        this.handler.post(progressUpdater);
    }

    /**
     * Describes the output before recording starts. The name is "Audio " plus the current date and
     * time to the second, so two recordings begun in the same second share a path. The id starts
     * at Integer.MIN_VALUE and is replaced through setId once a MediaStore row exists.
     */
    public final SoundDetail buildSoundDetail() {
        File saveDir = MediaFiles.getOutputDir(context, 3);
        // Only the file path needs the folder to exist; with scoped storage, MediaStore places the
        // entry by its relative path.
        if (!MediaUtils.isScopedStorageEnabled() && !saveDir.exists()) {
            saveDir.mkdirs();
        }
        String name = MediaUtils.formatCurrentDate("'Audio '" + "yyyyMMdd'-'HHmmss");
        return new SoundDetail().setId(Integer.MIN_VALUE).setAlbumId(Integer.MIN_VALUE).setTitle(name).setDisplayName(name + ".mp3").setPath(
                saveDir + "/" + name + ".mp3").setComposer(context.getString(R.string.artist_name)).setArtist(context.getString(R.string.artist_name)).setAlbum(
                MediaFiles.getAlbumName(context, 3)).setYear(MediaUtils.formatCurrentDate("yyyy")).setDuration(0).setSize(0).setDateModified(0);
    }

    /**
     * Returns the MP3 bytes written to mp3buf. A stereo read comes interleaved, left first, and
     * the encoder takes each channel in its own array, so it is split into read / 2 frames.
     */
    int encode(AndroidLame androidLame, short[] buffer, int read, byte[] mp3buf) {
        if (channelConfig == AudioFormat.CHANNEL_IN_MONO) {
            // Mono passes the same samples as both channels, with read as the sample count.
            return androidLame.encode(buffer, buffer, read, mp3buf);
        }
        // For read = 4 holding L0 R0 L1 R1, left becomes {L0, L1} and right {R0, R1}; an odd read
        // drops its last sample.
        short[] left = new short[read / 2], right = new short[read / 2];
        for (int n = 0; n < read / 2; n++) {
            left[n] = buffer[2 * n];
            right[n] = buffer[2 * n + 1];
        }
        return androidLame.encode(left, right, read / 2, mp3buf);
    }

    public void setListener(RecorderListener mListener) {
        this.listener = mListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    /**
     * encode reads this field on every buffer, while the encoder's mode was fixed at start, so
     * change it only while idle.
     */
    public void setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void startOrResume() {
        // Calling while recording does nothing; only idle starts a thread and only paused resumes.
        if (this.isIdle()) {
            new Thread() {
                public void run() {
                    int read;
                    Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                    // Released in the finally block, whichever way the recording ends.
                    AudioRecord audioRecord = null;
                    AndroidLame androidLame = null;
                    try {
                        // minBuf is a size in bytes, while read takes a count of shorts, so each
                        // read asks for up to 2 × minBuf bytes, the whole AudioRecord buffer of
                        // minBuf × 2.
                        int minBuf = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
                        short[] buffer = new short[sampleRate * 10];
                        // At 44100 Hz the buffer holds 441000 shorts and mp3buf gets 7200 + 441000
                        // × 2 × 1.25 = 1109700 bytes; each encode gets at most minBuf of those
                        // samples.
                        byte[] mp3buf = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];
                        audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, minBuf * 2);
                        // Any channelConfig other than mono sets up a two-channel stereo encoder,
                        // which matches the split in encode.
                        androidLame = new LameBuilder().setInSampleRate(sampleRate).setOutChannels(channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2)
                                .setMode(channelConfig == AudioFormat.CHANNEL_IN_MONO ? LameBuilder.Mode.MONO : LameBuilder.Mode.STEREO)
                                .setOutBitrate(bitrate)
                                .setOutSampleRate(sampleRate)
                                .setId3tagTitle(title)
                                .setId3tagArtist(artist)
                                .setId3tagYear(MediaUtils.formatCurrentDate("yyyy")).build();
                        // currentSound exists before capture begins, so stop, whether called from
                        // the catch below or from outside, has an output to delete.
                        currentSound = buildSoundDetail();
                        audioRecord.startRecording();
                        boolean success = true;
                        if (MediaUtils.isScopedStorageEnabled()) {
                            ContentResolver resolver = context.getContentResolver();
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Audio.Media.DISPLAY_NAME, currentSound.getDisplayName());
                            values.put(MediaStore.Audio.Media.MIME_TYPE, currentSound.getMimeType());
                            values.put(MediaStore.Audio.Media.RELATIVE_PATH, MediaFiles.getRelativePath(context, 3));
                            values.put(MediaStore.Audio.Media.TITLE, currentSound.getTitle());
                            values.put(MediaStore.Audio.Media.ALBUM, currentSound.getAlbum());
                            values.put(MediaStore.Audio.Media.ARTIST, currentSound.getArtist());
                            values.put(MediaStore.Audio.Media.COMPOSER, currentSound.getComposer());
                            values.put(MediaStore.Audio.Media.YEAR, currentSound.getYear());
                            // IS_PENDING 1 keeps the entry hidden from other apps while it is
                            // being written.
                            values.put(MediaStore.Audio.Media.IS_PENDING, 1);
                            Uri uri = resolver.insert(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                                    values);
                            // If insert returns null, this throws, and the catch below ends the
                            // recording through stop.
                            currentSound.setId(Long.parseLong(uri.getLastPathSegment()));
                            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                                audioRecord.startRecording();
                                // If the device never enters the recording state, stop discards
                                // the entry and posts onStopped, and success false skips finish.
                                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                                    beginRecording();
                                    // Runs until state returns to 0 through stop() or end();
                                    // paused iterations read nothing.
                                    while (!isIdle()) {
                                        if (isRecording()) {
                                            // Zero or negative returns, including error codes, are
                                            // skipped without encoding.
                                            read = audioRecord.read(buffer, 0, minBuf);
                                            if (read > 0) {
                                                int encoded = encode(androidLame, buffer, read, mp3buf);
                                                if (encoded > 0) {
                                                    outputStream.write(mp3buf, 0, encoded);
                                                }
                                            }
                                        }
                                    }
                                    // After the loop exits, flush writes the encoder's remaining
                                    // frames into mp3buf before the stream closes.
                                    read = androidLame.flush(mp3buf);
                                    if (read > 0) {
                                        outputStream.write(mp3buf, 0, read);
                                        outputStream.close();
                                    }
                                    audioRecord.stop();
                                } else {
                                    SoundRecorder.this.stop();
                                    success = false;
                                }
                            }
                            if (success) {
                                // Clearing IS_PENDING publishes the finished recording before
                                // onFinished is reported. One not kept stays pending until the
                                // finally block deletes it.
                                values.clear();
                                values.put(MediaStore.Audio.Media.IS_PENDING, 0);
                                if (keep) {
                                    resolver.update(uri, values, null, null);
                                }
                                currentSound.refresh(context);
                                finish();
                            }
                        } else {
                            // Outside scoped storage the MP3 goes straight to the file at
                            // currentSound's path; finish() then triggers the media scan.
                            // The stream is closed however the recording ends.
                            try (OutputStream outputStream = new FileOutputStream(currentSound.getFile())) {
                                audioRecord.startRecording();
                                // Same loop as the scoped branch, but finish runs right after the
                                // stop, with no pending flag to clear.
                                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                                    beginRecording();
                                    while (!isIdle()) {
                                        if (isRecording()) {
                                            read = audioRecord.read(buffer, 0, minBuf);
                                            if (read > 0) {
                                                int encoded = encode(androidLame, buffer, read, mp3buf);
                                                if (encoded > 0) {
                                                    outputStream.write(mp3buf, 0, encoded);
                                                }
                                            }
                                        }
                                    }
                                    read = androidLame.flush(mp3buf);
                                    if (read > 0) {
                                        outputStream.write(mp3buf, 0, read);
                                        outputStream.close();
                                    }
                                    audioRecord.stop();
                                    finish();
                                } else {
                                    SoundRecorder.this.stop();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from setup, reading, encoding or writing lands here; stop
                        // deletes the partial output, nulls currentSound and posts onStopped.
                        SoundRecorder.this.stop();
                    } finally {
                        if (audioRecord != null) {
                            audioRecord.release();
                        }
                        if (androidLame != null) {
                            androidLame.close();
                        }
                        // Covers end(false): the loop ends without stop(), so the output is
                        // deleted here. After stop() currentSound is null and nothing is deleted
                        // twice.
                        if (!keep) {
                            if (currentSound != null) {
                                if (MediaUtils.isScopedStorageEnabled()) {
                                    currentSound.deleteMedia(context);
                                } else {
                                    currentSound.delete(context);
                                }
                            }
                        }
                    }
                }
            }.start();
        } else if (this.isPaused()) {
            // The clock resumes and progressUpdater restarts; the capture thread picks up reads on
            // its next iteration.
            this.state = 1;
            this.clock.resume();
            this.handler.removeCallbacks(progressUpdater);
            this.handler.post(progressUpdater);
            this.handler.post(new NotifyResumedRunnable(this));
        }
    }

    /**
     * end(true) lets the loop finish and keeps the file; end(false) has it discarded. keep is
     * written before state, so once the capture thread sees state 0 it also sees the new keep
     * value.
     */
    public void end(boolean keep) {
        this.keep = keep;
        state = 0;
    }

    /**
     * Discards the recording at once: the output is deleted, and currentSound becomes null so the
     * capture thread's finally block has nothing left to delete. onStopped is then posted.
     */
    public final void stop() {
        this.state = 0;
        this.keep = false;
        if (this.currentSound != null) {
            if (MediaUtils.isScopedStorageEnabled()) {
                currentSound.deleteMedia(context);
            } else {
                this.currentSound.delete(this.context);
            }
            this.currentSound = null;
        }
        this.handler.removeCallbacks(progressUpdater);
        this.clock.reset();
        this.handler.post(new NotifyStoppedRunnable(this));
    }

    /**
     * Every method is called from a runnable posted to handler; onProgress arrives once a second
     * while recording, and onFinished receives keep as saved.
     */
    public interface RecorderListener {
        void onStopped();

        void onStarted();

        void onFinished(boolean saved);

        void onResumed();

        void onPaused();

        void onProgress(long elapsedTime);
    }
}
