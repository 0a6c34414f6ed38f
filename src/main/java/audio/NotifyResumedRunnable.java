/*
 * Posted when a pause ends, so the listener's onResumed runs on the recorder's handler thread.
 */
package audio;

public final class NotifyResumedRunnable implements Runnable {
  public final SoundRecorder recorder;

  public NotifyResumedRunnable(SoundRecorder recorder) {
    this.recorder = recorder;
  }

  @Override
  public final void run() {
    recorder.notifyResumed();
  }
}
