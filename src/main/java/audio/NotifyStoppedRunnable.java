/*
 * Posted by stop, so the listener's onStopped runs on the recorder's handler thread.
 */
package audio;

public final class NotifyStoppedRunnable implements Runnable {
  public final SoundRecorder recorder;

  public NotifyStoppedRunnable(SoundRecorder recorder) {
    this.recorder = recorder;
  }

  @Override
  public final void run() {
    recorder.notifyStopped();
  }
}
