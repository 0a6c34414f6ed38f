package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions on behalf of a screen. WRITE_SETTINGS is not a runtime permission: it is
 * granted on the system's "modify system settings" screen, which reports back through
 * onActivityResult; runtime permissions report through onRequestPermissionsResult. Either way the
 * screen passes the request code to handlesResult.
 */
public class PermissionRequester {

    public static final int REQUEST_CODE = 110;

    public final Activity activity;
    public PermissionListener listener;
    public String[] permissions;

    public PermissionRequester(@NonNull Activity activity) {
        this.activity = activity;
    }

    /**
     * Calls onPermissionGranted at once when every permission is held. Otherwise asks for the
     * missing ones and reports through handlesResult.
     */
    public void request(@NonNull PermissionListener listener, @NonNull String... permissions) {
        this.listener = listener;
        this.permissions = permissions;
        List<String> missing = getMissing();
        if (missing.isEmpty()) {
            this.listener = null;
            listener.onPermissionGranted();
        } else if (missing.contains(Manifest.permission.WRITE_SETTINGS)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * True when requestCode is this requester's: the permissions are checked again and the
     * listener is told the outcome.
     */
    public boolean handlesResult(int requestCode) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return false;
        }
        PermissionListener pending = listener;
        listener = null;
        if (getMissing().isEmpty()) {
            pending.onPermissionGranted();
        } else {
            pending.onPermissionDenied();
        }
        return true;
    }

    private List<String> getMissing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted;
            if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
                // Before Android M the install-time grant is enough.
                granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || Settings.System.canWrite(activity);
            } else {
                granted = ContextCompat.checkSelfPermission(activity, permission)
                        == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
