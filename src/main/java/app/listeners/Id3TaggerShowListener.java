/*
 * When a dialog is shown, passes it with the activity captured at construction to the static
 * Id3Tagger.handleShow. Nothing else is stored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.renberen.mp3editor.activity.Id3Tagger;

public final class Id3TaggerShowListener implements DialogInterface.OnShowListener {
    public final Id3Tagger activity;


    public Id3TaggerShowListener(Id3Tagger activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Id3Tagger.handleShow(activity, dialog);
    }
}
