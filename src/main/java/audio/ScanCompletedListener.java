package audio;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Media scan completion listener - inserts a MediaStore record when the scanner returned none
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Held as passed in until the scan calls back.
     */
    public final Context context;
    public final int albumType;

    /**
     * Creates scan completion listener
     *
     * @param context     Context for MediaStore operations
     * @param albumType   Job type used to pick the album name
     */
    public ScanCompletedListener(Context context, int albumType) {
        this.context = context;
        this.albumType = albumType;
    }

    /**
     * uri is null when the scanner created no entry. Only then does MediaFiles insert a record
     * itself.
     */
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        MediaFiles.insertMediaRecord(context, albumType, path, uri);
    }
}
