package app.listeners;

import callbacks.DoubleCallback;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterEndCheck implements DoubleCallback {
    public final MusicCutter cutter;

    public MusicCutterEndCheck(MusicCutter cutter) {
        this.cutter = cutter;
    }

    /**
     * The result comes from checkEnd; the other two cutter checks live in separate
     * classes.
     */
    @Override
    public final boolean check(double value) {
        return MusicCutter.checkEnd(cutter, value);
    }
}
