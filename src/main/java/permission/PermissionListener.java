package permission;

/**
 * Told once whether every permission of a PermissionRequester.request call is held.
 */
public interface PermissionListener {

    void onPermissionDenied();

    void onPermissionGranted();
}
