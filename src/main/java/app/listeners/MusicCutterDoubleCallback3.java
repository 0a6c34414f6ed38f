package app.listeners;

import callbacks.DoubleCallback;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterDoubleCallback3 implements DoubleCallback {
    public final MusicCutter cutter;

    public MusicCutterDoubleCallback3(MusicCutter cutter) {
        this.cutter = cutter;
    }

    /**
     * Returns the verdict of MusicCutter.checkThirdValue unchanged; this class adds no checks of
     * its own.
     */
    @Override
    public final boolean check(double value) {
        return MusicCutter.checkThirdValue(cutter, value);
    }
}
