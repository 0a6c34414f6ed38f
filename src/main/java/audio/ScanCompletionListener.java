/*
 * Hands the media scanner's result to the recorder's saveToMediaStore: the scanned path, and its
 * URI or null when the scan registered nothing.
 */
package audio;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
  public final SoundRecorder recorder;

  public ScanCompletionListener(SoundRecorder recorder) {
    this.recorder = recorder;
  }

  @Override
  public final void onScanCompleted(String path, Uri uri) {
    recorder.saveToMediaStore(path, uri);
  }
}
