/*
 * Adapts an Android view click into a static MusicCompressor call, passing the compressor bound at
 * construction together with whichever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCompressor;

/**
 * Routes clicks to MusicCompressor.onFirstViewClick; MusicCompressorPlayClickListener routes to
 * onSecondViewClick instead.
 */
public final class MusicCompressorPickClickListener implements View.OnClickListener {
    public final MusicCompressor compressor;

    public MusicCompressorPickClickListener(MusicCompressor compressor) {
        this.compressor = compressor;
    }

    @Override
    public final void onClick(View view) {
        // Neither argument is checked here, so a null compressor reaches the handler as is.
        MusicCompressor.onFirstViewClick(compressor, view);
    }
}
