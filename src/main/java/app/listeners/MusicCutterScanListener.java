/*
 * When MediaScannerConnection reports a finished scan, forwards the scanned path and uri to the
 * static MusicCutter.handleScanCompleted. The activity and SoundDetail bound at construction go
 * with them.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.renberen.mp3editor.activity.MusicCutter;
import com.renberen.mp3editor.model.SoundDetail;

public final class MusicCutterScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MusicCutter activity;
    public final SoundDetail detail;


    public MusicCutterScanListener(MusicCutter activity, SoundDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // The path and uri come from the scanner and are passed unchanged, after the stored
        // detail.
        MusicCutter.handleScanCompleted(activity, detail, path, uri);
    }
}
