/*
 * Stand-in for the audio engine, ffmpeg's Android build, which can't run here. It runs Debian's
 * ffmpeg on the same arguments in a separate process, reports the time of each of its progress
 * log lines as progress and its exit code as the result, both on the main thread.
 */
package app.processing;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommandEngine {

    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final AtomicLong IDS = new AtomicLong();
    private static final Map<Long, Process> RUNNING = new ConcurrentHashMap<>();
    private static final Map<Long, Boolean> CANCELLED = new ConcurrentHashMap<>();

    private CommandEngine() {
    }

    /**
     * Starts the command and returns its id, for {@link #cancel(long)}.
     */
    public static long execute(String[] arguments, ProgressCallback progress, ResultCallback result) {
        final long id = IDS.incrementAndGet();
        final Handler main = new Handler(Looper.getMainLooper());
        String[] command = new String[arguments.length + 4];
        command[0] = "ffmpeg";
        command[1] = "-nostdin";
        command[2] = "-hide_banner";
        command[3] = "-y";
        System.arraycopy(arguments, 0, command, 4, arguments.length);
        new Thread(() -> {
            int code;
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                RUNNING.put(id, process);
                if (CANCELLED.containsKey(id)) {
                    process.destroy();
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                StringBuilder line = new StringBuilder();
                int index = 0;
                int c;
                // ffmpeg ends its progress lines with a carriage return, its other lines with a
                // new line.
                while ((c = reader.read()) != -1) {
                    if (c != '\r' && c != '\n') {
                        line.append((char) c);
                        continue;
                    }
                    Matcher matcher = TIME.matcher(line);
                    if (matcher.find()) {
                        final long millis = Long.parseLong(matcher.group(1)) * 3600000L
                                + Long.parseLong(matcher.group(2)) * 60000L
                                + Math.round(Double.parseDouble(matcher.group(3)) * 1000);
                        final int number = index;
                        main.post(() -> progress.onProgress(millis, number));
                    }
                    index++;
                    line.setLength(0);
                }
                code = process.waitFor();
            } catch (Exception e) {
                code = -1;
            }
            RUNNING.remove(id);
            final int returnCode = code;
            // Cancelled is decided on the main thread, where cancel is called: a cancel that comes
            // after the process ended but before its result is handed on still counts.
            main.post(() -> result.onResult(new ProcessResult(returnCode, CANCELLED.remove(id) != null)));
        }).start();
        return id;
    }

    /**
     * Stops a running command; its result then reports it cancelled.
     */
    public static void cancel(long id) {
        CANCELLED.put(id, true);
        Process process = RUNNING.get(id);
        if (process != null) {
            process.destroy();
        }
    }
}
