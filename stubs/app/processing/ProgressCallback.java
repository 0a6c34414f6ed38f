/*
 * Stand-in for the audio engine's progress callback. The app runs its command arrays through
 * ffmpeg's Android build, which can't run here; see CommandEngine.
 */
package app.processing;

/**
 * Receives the engine's progress while a command runs.
 */
public interface ProgressCallback {

    /**
     * @param progress the output time reached, in milliseconds
     * @param index    the number of the engine's log line that reported it
     */
    void onProgress(long progress, int index);
}
