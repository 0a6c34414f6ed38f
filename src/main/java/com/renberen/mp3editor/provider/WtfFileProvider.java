package com.renberen.mp3editor.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.util.ArrayList;
import java.util.List;

import audio.MediaUtils;

/**
 * Hands the app's sounds to other apps (share, ringtone). Under scoped storage a sound is passed
 * by its MediaStore uri; before it, the file is served by this provider under the authority
 * "&lt;package&gt;.fileprovider".
 */
public class WtfFileProvider extends FileProvider {

    private static String getAuthority(@NonNull Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static Uri getContentUri(@NonNull Context context, @NonNull SoundDetail detail) {
        if (MediaUtils.isScopedStorageEnabled()) {
            return detail.getUri();
        }
        return getUriForFile(context, getAuthority(context), detail.getFile());
    }

    /**
     * Opens the system's share sheet for one sound, with read access granted to the receiver.
     */
    public static void share(@NonNull Activity activity, @NonNull SoundDetail detail) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(detail.getMimeType());
        intent.putExtra(Intent.EXTRA_STREAM, getContentUri(activity, detail));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    /**
     * Opens the system's share sheet for several sounds, with read access granted to the
     * receiver.
     */
    public static void shareMultiple(@NonNull Activity activity, @NonNull List<SoundDetail> details) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (SoundDetail detail : details) {
            uris.add(getContentUri(activity, detail));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("audio/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
