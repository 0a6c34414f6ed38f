/*
 * Stand-in for the audio engine's result type. The app runs its command arrays through ffmpeg's
 * Android build, which can't run here; see CommandEngine.
 */
package app.processing;

/**
 * The outcome of one command: the process exit code, and whether it was cancelled.
 */
public final class ProcessResult {

    private final int returnCode;
    private final boolean cancelled;

    public ProcessResult(int returnCode, boolean cancelled) {
        this.returnCode = returnCode;
        this.cancelled = cancelled;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
