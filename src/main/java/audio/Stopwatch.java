/*
 * Measures elapsed wall-clock milliseconds with pause and resume, and shows them as a formatted
 * duration.
 */
package audio;

public class Stopwatch {

    public long startTime = 0;
    public long pausedElapsed = 0;
    public boolean paused;

    public void reset() {
        startTime = 0;
        pausedElapsed = 0;
        paused = false;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void pause() {
        pausedElapsed = System.currentTimeMillis() - startTime;
        paused = true;
    }

    public void resume() {
        // Moves the start back by the time already counted: paused at 3000 ms and resumed at clock
        // 10000 gives start 7000, so elapsed continues from 3000.
        startTime = System.currentTimeMillis() - pausedElapsed;
        paused = false;
    }

    @Override
    public String toString() {
        return MediaUtils.formatDuration(this.getElapsed());
    }

    /**
     * Stays at the paused value between pause and resume.
     */
    public long getElapsed() {
        return paused ? pausedElapsed : System.currentTimeMillis() - startTime;
    }
}
