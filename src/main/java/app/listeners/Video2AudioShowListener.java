/*
 * Runs when the dialog it is registered on is first displayed. It hands the bound Video2Audio and
 * that dialog to Video2Audio.onShown.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.Video2Audio;

public final class Video2AudioShowListener implements DialogInterface.OnShowListener {
    public final Video2Audio activity;

    public Video2AudioShowListener(Video2Audio activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Video2Audio.onShown(activity, dialog);
    }
}
