/*
 * Sends each click on a view it is attached to, together with the bound MixerPlayer, to
 * MixerPlayer.onPlayerClick.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MixerPlayer;

public final class MixerPlayerClickListener implements View.OnClickListener {
    public final MixerPlayer activity;

    public MixerPlayerClickListener(MixerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MixerPlayer.onPlayerClick(activity, view);
    }
}
