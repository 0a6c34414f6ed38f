package app.listeners;

import callbacks.DoubleCallback;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterDoubleCallback implements DoubleCallback {
    public final MusicCutter cutter;

    public MusicCutterDoubleCallback(MusicCutter cutter) {
        this.cutter = cutter;
    }

    /**
     * Returns whatever MusicCutter.checkFirstValue decides for the value; this class adds no
     * validation.
     */
    @Override
    public final boolean check(double value) {
        return MusicCutter.checkFirstValue(cutter, value);
    }
}
