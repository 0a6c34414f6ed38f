/*
 * Static helpers that convert dp and sp to pixels with the system display metrics, format dates
 * and millisecond durations, and read a track's duration from a content Uri or a file path. They
 * also darken colours, check SDK levels, parse an elapsed time out of a log line and toggle the
 * keep-screen-on window flag. The date and duration formatters chain into one another, ending in
 * formatDate and formatDurationLocalized. Failures in date formatting, duration lookup and log
 * parsing are caught and turned into fallback values rather than thrown.
 */
package audio;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.renberen.mp3editor.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MediaUtils {
    public static int dpToPx(int size) {
        // Uses the system display metrics and rounds: at density 2.0, 16 dp is 32 px.
        return Math.round(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        size,
                        Resources.getSystem().getDisplayMetrics()));
    }

    public static String formatCurrentDate(String pattern) {
        return formatDateForCalendar(pattern, Calendar.getInstance());
    }

    public static String formatDate(String pattern, long time) {
        try {
            // format(Object) takes the boxed long as epoch milliseconds; if the pattern is
            // rejected, the pattern itself is returned.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(time);
        } catch (Exception ignored) {
        }
        return pattern;
    }

    public static String formatDateForCalendar(String pattern, Calendar calendar) {
        return formatDate(pattern, calendar.getTimeInMillis());
    }

    public static String formatDuration(long duration) {
        // Style 1 takes the default branch, showing hours only when there are some.
        return formatDurationWithStyle(duration, 1);
    }

    /**
     * Style 2 always omits hours, style 3 always shows them, any other style shows
     * hours only when there are some.
     */
    public static String formatDurationLocalized(
            Locale locale, long duration, int format) {
        // Negative durations clamp to 0 and print as 00:00.
        if (duration < 0) {
            duration = 0;
        }
        long hours = TimeUnit.MILLISECONDS.toHours(duration);
        // Minutes and seconds are what remains after whole hours and minutes: 3725000 ms gives 1
        // h, 2 min, 5 s, printed as 01:02:05.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
                - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration)
                - TimeUnit.HOURS.toSeconds(hours)
                - TimeUnit.MINUTES.toSeconds(minutes);
        String withHours = String.format(locale, "%1$02d:%2$02d:%3$02d", hours, minutes, seconds);
        String withoutHours = String.format(locale, "%1$02d:%2$02d", minutes, seconds);
        switch (format) {
            case 2:
                // Hours are dropped, not folded into minutes: 3725000 ms prints as 02:05.
                return withoutHours;
            case 3:
                return withHours;
            default:
                return hours > 0 ? withHours : withoutHours;
        }
    }

    public static String formatDurationWithStyle(long duration, int format) {
        return formatDurationLocalized(Locale.getDefault(), duration, format);
    }

    public static int spToPx(int sp) {
        return Math.round(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()));
    }

    @ColorInt
    public static int resolveAccentColor(Context context) {
        final TypedValue tv = new TypedValue();
        // Resolves against the passed context's theme; true follows references, so tv.data holds
        // the final value.
        context.getTheme().resolveAttribute(R.attr.colorAccent, tv, true);
        return tv.data;
    }

    @ColorInt
    public static int darkenColor(@ColorInt int colorInt) {
        int alpha = Color.alpha(colorInt);
        int red = Color.red(colorInt);
        int green = Color.green(colorInt);
        int blue = Color.blue(colorInt);
        // Each colour channel is scaled to 80% and truncated while alpha is kept: red 200 becomes
        // 160, and 255 becomes 204.
        return Color.argb(
                alpha,
                Math.max((int) (red * 0.8f), 0),
                Math.max((int) (green * 0.8f), 0),
                Math.max((int) (blue * 0.8f), 0)
        );
    }

    public static boolean isScopedStorageEnabled() {
        // API 29 and later take the RELATIVE_PATH query in SoundLoadTask.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroidROrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static int getDurationFromUri(Context context, Uri uri) {
        int durationMs = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // Released on a failed read too.
            try {
                retriever.setDataSource(context, uri);
                // extractMetadata gives null for a missing duration and parseInt then throws,
                // sending control to the MediaPlayer fallback.
                durationMs =
                        Integer.parseInt(
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                retriever.release();
            }
        } catch (Exception e1) {
            try {
                // create returns null when the media cannot be prepared; any failure here leaves
                // the result at 0.
                MediaPlayer mp = MediaPlayer.create(context, uri);
                if (mp != null) {
                    durationMs = mp.getDuration();
                    mp.release();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return durationMs;
    }

    public static int getDurationFromPath(Context context, String path) {
        int durationMs = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // Released on a failed read too.
            try {
                retriever.setDataSource(path);
                durationMs =
                        Integer.parseInt(
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                retriever.release();
            }
        } catch (Exception e1) {
            try {
                MediaPlayer mp = MediaPlayer.create(context, Uri.parse("file://" + path));
                if (mp != null) {
                    durationMs = mp.getDuration();
                    mp.release();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return durationMs;
    }

    public static int parseTimeFromLog(String logMessage) {
        try {
            // Reads fixed offsets after the last "time=": for "time=01:02:03.45" the hours are
            // "01", the minutes "02" and the seconds "03.45", giving 3723450 ms up to float
            // rounding.
            int index = logMessage.lastIndexOf("time=");
            String time = logMessage.substring(index + 5, 7 + index);
            int hour = Integer.parseInt(time);
            time = logMessage.substring(index + 8, index + 10);
            int min = Integer.parseInt(time);
            time = logMessage.substring(index + 11, index + 16);
            float sec = Float.parseFloat(time);
            return (int) ((hour * 60 * 60 * 1000) + (min * 60 * 1000) + (sec * 1000));
        } catch (Exception e) {
            // A short message or a non-numeric field lands here and yields 0.
            return 0;
        }
    }

    public static void setKeepScreenOn(Activity activity, boolean keepOn) {
        if (keepOn) {
            // The flag is added only when absent; clearing it needs no check.
            if ((activity.getWindow().getAttributes().flags
                    & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    == 0) {
                activity.getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static String unknownIfEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            // Null and empty strings both become the placeholder.
            return "<unknown>";
        }
        return str;
    }
}
