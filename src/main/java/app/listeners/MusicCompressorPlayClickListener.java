/*
 * Click listener bound to one compressor. Every click on a view it is set on goes, with that view,
 * to MusicCompressor.onSecondViewClick.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicCompressor;

public final class MusicCompressorPlayClickListener implements View.OnClickListener {
    public final MusicCompressor compressor;

    public MusicCompressorPlayClickListener(MusicCompressor compressor) {
        this.compressor = compressor;
    }

    @Override
    public final void onClick(View view) {
        MusicCompressor.onSecondViewClick(compressor, view);
    }
}
