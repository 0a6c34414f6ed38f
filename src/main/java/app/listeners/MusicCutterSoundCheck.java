package app.listeners;

import callbacks.DoubleCallback;

import com.renberen.mp3editor.activity.MusicCutter;

public final class MusicCutterSoundCheck implements DoubleCallback {
    public final MusicCutter cutter;

    public MusicCutterSoundCheck(MusicCutter cutter) {
        this.cutter = cutter;
    }

    /**
     * Returns the verdict of MusicCutter.checkSoundRange unchanged; this class adds no checks of
     * its own.
     */
    @Override
    public final boolean check(double value) {
        return MusicCutter.checkSoundRange(cutter, value);
    }
}
