package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.TestMedia;
import com.renberen.mp3editor.model.SoundDetail;
import com.renberen.mp3editor.widget.CrystalRangeSeekBar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.pages.SoundPickerDialog;
import audio.AppPreferences;
import audio.MediaFiles;

/**
 * Drives a feature screen as a user does: starts it with a sound picked, sets a range, confirms
 * the save item's name dialog and finds what was saved in the MediaStore stand-in.
 */
final class EditScreens {

    private EditScreens() {
    }

    static <T extends BaseActivity & SoundPickerDialog.SoundPickedListener<SoundDetail>> T open(Class<T> type,
                                                                                                 File sound) {
        TestMedia.install();
        T screen = Robolectric.buildActivity(type).setup().get();
        screen.onPicked(TestMedia.addSound(screen, sound, -1));
        return screen;
    }

    /**
     * Moves the range bar's thumbs to start and end milliseconds.
     */
    static void select(CrystalRangeSeekBar rangeSeekBar, long start, long end) {
        rangeSeekBar.setMinStartValue(start).setMaxStartValue(end).apply();
    }

    /**
     * Presses the positive button of the newest dialog.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Selects save and confirms the suggested name.
     */
    static void confirmSave(Activity screen) {
        shadowOf(screen).clickMenuItem(R.id.action_save);
        confirm();
    }

    /**
     * The files of the finished rows in the folder of the screen's output type.
     */
    static List<File> saved(BaseActivity screen) {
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

    /**
     * Waits for the started save to bump the badge of the screen's output type and returns the
     * one file it saved in that type's folder.
     */
    static File result(BaseActivity screen) {
        TestMedia.waitUntil(() -> AppPreferences.getInstance(screen)
                .getIntPref(BaseActivity.BADGE_KEYS[screen.outputType], 0) == 1);
        List<File> files = saved(screen);
        assertEquals(1, files.size());
        return files.get(0);
    }

    static File save(BaseActivity screen) {
        confirmSave(screen);
        return result(screen);
    }
}
