/*
 * Stand-in for the audio engine's result callback. The app runs its command arrays through
 * ffmpeg's Android build, which can't run here; see CommandEngine.
 */
package app.processing;

/**
 * Receives the outcome of a command once the engine has finished it.
 */
public interface ResultCallback {

    void onResult(ProcessResult result);
}
