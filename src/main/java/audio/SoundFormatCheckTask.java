/*
 * Checks off the main thread whether every sound in a list has the same bit rate, sample rate and
 * channel count in its first track. The first file's format is read once, and each later file is
 * read and compared against it, stopping at the first mismatch or unreadable file. The answer
 * reaches the callback on the main thread.
 */
package audio;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.renberen.mp3editor.model.SoundDetail;

import java.util.List;

import callback.LoadCallback;

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public class SoundFormatCheckTask extends AsyncTask<Void, Void, Boolean> {

    public final List<SoundDetail> sounds;
    public final LoadCallback<Boolean> callback;

    public SoundFormatCheckTask(@NonNull List<SoundDetail> sounds, LoadCallback<Boolean> callback) {
        this.sounds = sounds;
        this.callback = callback;
    }

    /**
     * Compares element by element, and null on either side counts as different; for example
     * {128000, 44100, 2} against {128000, 44100, 1} gives false.
     */
    public final boolean sameFormat(int[] first, int[] other) {
        if (first == null || other == null) {
            return false;
        }
        if (first.length != other.length) {
            return false;
        }
        for (int i = 0; i < first.length; i++) {
            if (first[i] != other[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        if (sounds.size() <= 0) {
            return false;
        }
        // A single sound counts as consistent without being opened.
        if (sounds.size() == 1) {
            return true;
        }
        int[] firstFormat = readFormat(sounds.get(0));
        if (firstFormat == null) {
            return false;
        }
        for (int i = 1; i < sounds.size(); i++) {
            // Cancelling gives null, and AsyncTask then skips onPostExecute, so the callback is
            // not called.
            if (isCancelled()) {
                return null;
            }
            int[] format = readFormat(sounds.get(i));
            if (!sameFormat(firstFormat, format)) {
                return false;
            }
        }
        return true;
    }

    @Nullable
    public final int[] readFormat(SoundDetail sound) {
        try {
            int[] format = new int[3];
            MediaExtractor mediaExtractor = new MediaExtractor();
            // Released on a failed read too.
            try {
                mediaExtractor.setDataSource(sound.getPath());
                MediaFormat mediaFormat = mediaExtractor.getTrackFormat(0);
                format[0] = mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE);
                format[1] = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                format[2] = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            } finally {
                mediaExtractor.release();
            }
            return format;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(Boolean allSame) {
        if (callback != null) {
            callback.onResult(allSame);
        }
    }
}
