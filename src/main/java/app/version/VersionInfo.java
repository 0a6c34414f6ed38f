package app.version;

/**
 * The libraries in use as one "name/version" string.
 */
public interface VersionInfo {
    String getVersionInfo();
}
