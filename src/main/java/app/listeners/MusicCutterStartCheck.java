package app.listeners;

import callbacks.DoubleCallback;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterStartCheck implements DoubleCallback {
    public final MusicCutter cutter;

    public MusicCutterStartCheck(MusicCutter cutter) {
        this.cutter = cutter;
    }

    /**
     * Returns whatever MusicCutter.checkStart decides for the value; this class adds no
     * validation.
     */
    @Override
    public final boolean check(double value) {
        return MusicCutter.checkStart(cutter, value);
    }
}
