/*
 * Tells whether a path ends in one of six video suffixes; the match is case-sensitive, so callers
 * lower-case the path first.
 */
package audio;

import androidx.annotation.NonNull;

public class VideoFormats {

    public static final String[] VIDEO_EXTENSIONS = {".mp4", ".m4v", ".mkv", ".mts", ".avi", ".mov"};

    public static boolean isVideoFile(@NonNull String filePath) {
        for (String ext : VIDEO_EXTENSIONS) {
            if (filePath.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
