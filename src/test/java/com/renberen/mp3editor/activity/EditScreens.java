package com.renberen.mp3editor.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.TestMedia;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import audio.MediaFiles;

/**
 * Drives a one-sound screen as a user does: starts it with a sound picked, confirms the save
 * item's name dialog and finds what was saved in the MediaStore stand-in.
 */
final class EditScreens {

    private EditScreens() {
    }

    static <T extends SoundEditActivity> T open(Class<T> type, File sound) {
        TestMedia.install();
        T screen = Robolectric.buildActivity(type).setup().get();
        screen.onPicked(TestMedia.addSound(screen, sound, -1));
        return screen;
    }

    /**
     * Selects save and confirms the suggested name.
     */
    static void confirmSave(SoundEditActivity screen) {
        shadowOf(screen).clickMenuItem(R.id.action_save);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The files of the finished rows in the folder of the screen's output type.
     */
    static List<File> saved(SoundEditActivity screen) {
        List<File> files = new ArrayList<>();
        try (Cursor cursor = screen.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, "relative_path=? AND is_pending=0",
                new String[]{MediaFiles.getRelativePath(screen, screen.outputType)}, null)) {
            while (cursor.moveToNext()) {
                files.add(new File(cursor.getString(0)));
            }
        }
        return files;
    }

    static File save(SoundEditActivity screen) {
        confirmSave(screen);
        TestMedia.waitUntil(() -> saved(screen).size() == 1);
        return saved(screen).get(0);
    }
}
