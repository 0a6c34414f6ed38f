package audio;

/**
 * Posted by postFinishedNotice; onFinished runs on the recorder's handler thread.
 */
public final class NotifyFinishedRunnable implements Runnable {
  public final SoundRecorder recorder;

  public NotifyFinishedRunnable(SoundRecorder recorder) {
    this.recorder = recorder;
  }

  @Override
  public final void run() {
    recorder.notifyFinished();
  }
}
