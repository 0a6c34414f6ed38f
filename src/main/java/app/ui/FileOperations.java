package app.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.renberen.mp3editor.model.SoundDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes sound files off the main thread. The sounds whose files were deleted then go to the
 * callback on the main thread, and one second later the callback is asked to refresh, giving the
 * media store time to catch up, as MyStudioFragment waits after its own deletes.
 */
public class FileOperations {
    public final Context context;
    public final Callback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public FileOperations(@NonNull Context context, @NonNull Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Works on a copy, so the caller may change its list while the files are deleted.
     */
    public void deleteSounds(@NonNull List<SoundDetail> sounds) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new DeleteRunnable(this, new ArrayList<>(sounds)));
    }

    /**
     * Static entry points for the runnables, so the steps can stay private.
     */
    public static void delete(FileOperations fileOperations, ArrayList items) {
        fileOperations.deleteFiles(items);
    }

    public static void notifyItems(FileOperations fileOperations, ArrayList items) {
        fileOperations.notifyDeleted(items);
    }

    public static void refresh(FileOperations fileOperations, ArrayList items) {
        fileOperations.callback.onRefresh(items);
    }

    /**
     * Runs on the worker thread; a sound whose delete fails is left out of what is reported.
     */
    private void deleteFiles(ArrayList<SoundDetail> sounds) {
        ArrayList<SoundDetail> deleted = new ArrayList<>();
        for (SoundDetail sound : sounds) {
            if (sound.delete(context)) {
                deleted.add(sound);
            }
        }
        handler.post(new NotifyRunnable(this, deleted));
    }

    private void notifyDeleted(ArrayList<SoundDetail> deleted) {
        callback.onSoundsDeleted(deleted);
        handler.postDelayed(new RefreshRunnable(this, deleted), 1000);
    }

    public interface Callback {
        /**
         * The sounds whose files were deleted, in the order given.
         */
        void onSoundsDeleted(List<SoundDetail> deleted);

        /**
         * Called one second after onSoundsDeleted with the same sounds.
         */
        void onRefresh(List<SoundDetail> deleted);
    }
}
