package audio;

public class Stopwatch {

    public long startTime = 0;
    public long pausedElapsed = 0;

    public void reset() {
        startTime = 0;
        pausedElapsed = 0;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void pause() {
        pausedElapsed = System.currentTimeMillis() - startTime;
    }

    public void resume() {
        // Backdates startTime so counting resumes from the paused value, e.g. 5000 ms at pause
        // resumes at 5000.
        startTime = System.currentTimeMillis() - pausedElapsed;
    }

    @Override
    public String toString() {
        return MediaUtils.formatDuration(this.getElapsed());
    }

    /**
     * Computed from startTime alone, so it keeps advancing between pause and resume.
     */
    public long getElapsed() {
        return System.currentTimeMillis() - startTime;
    }
}
