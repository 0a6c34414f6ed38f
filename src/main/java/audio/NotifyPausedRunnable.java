/*
 * Posted by pause, so the listener's onPaused runs on the recorder's handler thread.
 */
package audio;

public final class NotifyPausedRunnable implements Runnable {
  public final SoundRecorder recorder;

  public NotifyPausedRunnable(SoundRecorder recorder) {
    this.recorder = recorder;
  }

  @Override
  public final void run() {
    recorder.notifyPaused();
  }
}
