/*
 * Sends each click on a view it is attached to, together with the bound MusicPlayer, to
 * MusicPlayer.onPlayerClick.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MusicPlayer;

public final class MusicPlayerClickListener implements View.OnClickListener {
    public final MusicPlayer activity;

    public MusicPlayerClickListener(MusicPlayer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicPlayer.onPlayerClick(activity, view);
    }
}
