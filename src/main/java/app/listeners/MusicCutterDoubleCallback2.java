package app.listeners;

import callbacks.DoubleCallback;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterDoubleCallback2 implements DoubleCallback {
    public final MusicCutter cutter;

    public MusicCutterDoubleCallback2(MusicCutter cutter) {
        this.cutter = cutter;
    }

    /**
     * The result comes from checkSecondValue; the other two cutter checks live in separate
     * classes.
     */
    @Override
    public final boolean check(double value) {
        return MusicCutter.checkSecondValue(cutter, value);
    }
}
