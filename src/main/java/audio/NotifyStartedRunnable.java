/*
 * Posted by beginRecording, so the listener's onStarted runs on the recorder's handler thread.
 */
package audio;

public final class NotifyStartedRunnable implements Runnable {
  public final SoundRecorder recorder;

  public NotifyStartedRunnable(SoundRecorder recorder) {
    this.recorder = recorder;
  }

  @Override
  public final void run() {
    recorder.notifyStarted();
  }
}
