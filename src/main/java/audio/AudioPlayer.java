/*
 * Streams a decoded 16-bit PCM sound to an AudioTrack from a writer thread and tells a listener
 * when the last frame has played. currentFrame marks where a run starts. play() copies interleaved
 * samples from there in buffer-sized chunks, getPositionMs adds the track's head position to it,
 * and the notification marker is set as an offset from it. stop() joins the writer thread before
 * flushing the track, and seekTo goes through stop(), so a new run never overlaps an old one.
 */
package audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.renberen.mp3editor.model.DecodedSound;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class AudioPlayer {

    /**
     * Interleaved shorts, channels values per frame; each run's writer thread moves its position.
     */
    public final ShortBuffer samples;
    public final int sampleRate, channels, totalFrames;
    public final short[] buffer;
    public final AudioTrack track;
    /**
     * Not advanced during playback and left unchanged by stop, so play after a stop or after the
     * end marker starts again from the last seek point.
     */
    public int currentFrame;
    public Thread playbackThread;
    public volatile boolean playing;
    public PlaybackListener listener;

    public AudioPlayer(DecodedSound source) {
        this(source.getSamples(), source.getSampleRate(), source.getChannels(), source.getNumFrames());
    }

    public AudioPlayer(ShortBuffer samples, int sampleRate, int channels, int totalFrames) {
        this.samples = samples;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.totalFrames = totalFrames;
        currentFrame = 0;

        int minSize = AudioTrack.getMinBufferSize(sampleRate,
                channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);
        // At least one second of audio: at 44100 Hz stereo, 2 × 44100 × 2 = 176400 bytes, or 88200
        // shorts, unless the platform minimum in bytes is larger.
        buffer = new short[(minSize < channels * sampleRate * 2 ? channels * sampleRate * 2 : minSize) / 2];
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, buffer.length * 2, AudioTrack.MODE_STREAM);
        // The marker is measured from the head position, which starts at 0, so it lands on the
        // last frame of a run from frame 0.
        track.setNotificationMarkerPosition(totalFrames - 1);
        track.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {

            @Override
            public void onMarkerReached(AudioTrack audioTrack) {
                stop();
                if (listener != null) {
                    listener.onPlaybackEnded();
                }
            }

            @Override
            public void onPeriodicNotification(AudioTrack audioTrack) {
            }

        });

        playbackThread = null;
        playing = true;

        listener = null;
    }

    public int getPositionMs() {
        // Example: currentFrame 44100 plus a head of 22050 at 44100 Hz is 66150 frames, or 1500
        // ms.
        return (int) ((currentFrame + track.getPlaybackHeadPosition()) * (1000d / sampleRate));
    }

    public boolean isPaused() {
        return track.getPlayState() == AudioTrack.PLAYSTATE_PAUSED;
    }

    public boolean isPlaying() {
        return track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public void pause() {
        if (isPlaying()) {
            track.pause();
        }
    }

    /**
     * Stops playback and releases the audio track.
     */
    public void release() {
        stop();
        track.release();
    }

    public void seekTo(int positionMs) {
        boolean play = isPlaying();
        stop();

        currentFrame = (int) (positionMs * (sampleRate / 1000d));
        if (currentFrame > totalFrames) {
            currentFrame = totalFrames;
        }
        // The head restarts at 0 after the flush in stop(), so the marker is the number of frames
        // left, less one.
        track.setNotificationMarkerPosition(totalFrames - 1 - currentFrame);

        // Only a playing track restarts; a paused one is left stopped at the new position.
        if (play) {
            play();
        }
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Starts playback from the current position on a writer thread. A paused track plays on where
     * it paused, its writer thread still waiting to write.
     */
    public void play() {
        if (isPlaying()) {
            return;
        }
        if (isPaused()) {
            track.play();
            return;
        }
        playing = true;

        track.flush();
        track.play();

        playbackThread = new Thread() {

            @Override
            public void run() {
                // A frame index times channels gives the short offset into the interleaved
                // samples.
                samples.position(currentFrame * channels);
                int end = totalFrames * channels;
                int remaining = 0;
                ByteBuffer bytes = ByteBuffer.allocateDirect(buffer.length * 2).order(ByteOrder.nativeOrder());
                while (samples.position() < end && playing) {
                    remaining = end - samples.position();
                    if (remaining >= buffer.length) {
                        samples.get(buffer);
                    } else {
                        // A short last chunk is zero-padded and written whole, so silence follows
                        // the final frame.
                        for (int i = remaining; i < buffer.length; i++) {
                            buffer[i] = 0;
                        }
                        samples.get(buffer, 0, remaining);
                    }
                    // Written as native-order bytes: the shadowed AudioTrack of the test host counts
                    // only byte writes in its playback head position, a device counts both forms.
                    bytes.clear();
                    bytes.asShortBuffer().put(buffer);
                    // Blocks while the track's buffer is full, so a paused run's thread waits
                    // here.
                    track.write(bytes, bytes.capacity(), AudioTrack.WRITE_BLOCKING);
                }
            }

        };
        playbackThread.start();
    }

    /**
     * Stop player playback
     */
    public void stop() {
        if (isPlaying() || isPaused()) {
            // Cleared first so the writer loop ends after its current write; the join then waits
            // for that before flush drops the queued data.
            playing = false;
            track.pause();
            track.stop();
            if (playbackThread != null) {
                try {
                    playbackThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                playbackThread = null;
            }
            track.flush();
        }
    }

    public interface PlaybackListener {

        void onPlaybackEnded();

    }

}
