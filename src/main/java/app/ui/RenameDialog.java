package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import audio.MediaFiles;
import audio.MediaUtils;

import java.io.File;

/**
 * Dialog asking for two output file names in the storage's output directory. Empty names and names
 * that already exist are rejected. The callback gets two SoundDetail drafts.
 */
public class RenameDialog {

    public final Context context;
    public final File directory;
    public final int storageId;
    public final String extension;
    public RenameCallback callback;

    // 文件命名前缀
    public String prefix;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnCancelListener cancelListener;

    public RenameDialog(@NonNull Context context, int storageId, @NonNull String extension) {
        this.context = context;
        this.storageId = storageId;
        directory = MediaFiles.getOutputDir(context, storageId);
        // Extension always starts with a dot, so "mp3" and ".mp3" both become ".mp3". The endsWith
        // checks below depend on this, and compare without case.
        this.extension = extension.startsWith(".") ? extension : "." + extension;
    }

    public RenameDialog setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    public RenameDialog setCallback(RenameCallback callback) {
        this.callback = callback;
        return this;
    }

    public final void fillDefaultName(final TextInputLayout layout, EditText field, String part) {
        // With no prefix, the base is the current time in milliseconds. Prefix "Cut" with part "A"
        // gives "Cut A", then "Cut A 1", "Cut A 2" while those names are taken.
        StringBuilder nameBuilder = new StringBuilder(TextUtils.isEmpty(prefix) ? System.currentTimeMillis() + "" : prefix)
                .append(" ").append(part);

        String name = nameBuilder.toString();
        int i = 1;

        // Append a counter until the name no longer collides with an existing file
        while (!validateName(layout, name)) {
            // Every failed attempt sets an error on layout. The final passing call clears it again.
            name = nameBuilder.toString() + " " + i++;
        }

        field.setText(name);
        field.setSelection(name.length());

        // Re-validates on every keystroke. Each call adds another watcher, so calling this twice
        // on one EditText stacks the listeners.
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateName(layout, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Views and buttons exist only after show(), so lookups and the button override come after it.
     */
    public void show() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.name)
                .setView(R.layout.dialog_rename_double_file)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, RenameCancelClickListener.INSTANCE)
                .setOnDismissListener(dismissListener)
                .setOnCancelListener(cancelListener)
                .show();

        TextInputLayout firstLayout = dialog.findViewById(R.id.text_input_layout_1);
        TextInputLayout secondLayout = dialog.findViewById(R.id.text_input_layout_2);
        EditText firstField = dialog.findViewById(R.id.et_file_name_1);
        EditText secondField = dialog.findViewById(R.id.et_file_name_2);

        fillDefaultName(firstLayout, firstField, context.getString(R.string.part_1));
        fillDefaultName(secondLayout, secondField, context.getString(R.string.part_2));

        // The positive button's listener is replaced after show(), so a click no longer
        // auto-dismisses. The dialog stays open until both names pass.
        Button confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        confirm.setOnClickListener(new RenameDialogListener(this, firstLayout, firstField, secondLayout, secondField, dialog));
    }

    /**
     * cancel() rather than dismiss(), so cancelListener runs as well as dismissListener.
     */
    public static void onCancelClicked(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Static entry point for RenameDialogListener, so confirmRename can stay private.
     */
    public static void onConfirmClicked(RenameDialog dialog, TextInputLayout firstLayout, EditText firstField,
                                        TextInputLayout secondLayout, EditText secondField, AlertDialog alertDialog,
                                        View confirm) {
        dialog.confirmRename(firstLayout, firstField, secondLayout, secondField, alertDialog, confirm);
    }

    /**
     * Stops at the first invalid field, so only that field shows its error. Names equal as they
     * will be saved (extension added) are flagged on the second field.
     */
    private void confirmRename(TextInputLayout firstLayout, EditText firstField, TextInputLayout secondLayout, EditText secondField, AlertDialog dialog, View confirm) {
        String fileName1 = readName(firstLayout, firstField);
        if (fileName1 == null) {
            return;
        }
        String fileName2 = readName(secondLayout, secondField);
        if (fileName2 == null) {
            return;
        }

        SoundDetail first = buildSoundDetail(fileName1), second = buildSoundDetail(fileName2);
        if (first.getDisplayName().equalsIgnoreCase(second.getDisplayName())) {
            secondLayout.setError(context.getString(R.string.msg_name_must_different));
        } else {
            if (callback != null) {
                callback.onRenamed(first, second);
            }
            dialog.dismiss();
        }
    }

    /**
     * Writes the trimmed text back so the field shows exactly what was validated. Returns null
     * when the name is invalid.
     */
    public final String readName(TextInputLayout layout, EditText field) {
        String name = field.getText().toString().trim();
        field.setText(name);
        field.setSelection(name.length());

        if (!validateName(layout, name)) {
            return null;
        }
        return name;
    }

    /**
     * Adds the extension if it is missing, compared without case. The title is everything before
     * the last dot: "song" with ".mp3" gives "song.mp3", title "song", and path directory +
     * "/song.mp3". The draft has MIN_VALUE ids and zero size, duration and date.
     */
    public final SoundDetail buildSoundDetail(String fileName) {
        if (!fileName.toLowerCase().endsWith(extension.toLowerCase())) {
            fileName = fileName + extension;
        }
        return new SoundDetail().setId(Integer.MIN_VALUE)
                .setAlbumId(Integer.MIN_VALUE)
                .setTitle(fileName.substring(0, fileName.lastIndexOf(".")))
                .setDisplayName(fileName)
                .setPath(directory + "/" + fileName)
                .setFormat("")
                .setArtist(context.getString(R.string.artist_name))
                .setAlbum(MediaFiles.getAlbumName(context, storageId))
                .setCover("")
                .setDuration(0)
                .setSize(0)
                .setDateModified(0);
    }

    /**
     * Sets or clears the error on layout as a side effect. Returns false for an empty name or an
     * existing file.
     */
    public final boolean validateName(TextInputLayout layout, String name) {
        if (TextUtils.isEmpty(name)) {
            layout.setError(context.getString(R.string.msg_not_be_empty));
            return false;
        }

        if (MediaUtils.isScopedStorageEnabled()) {
            // Searches all external audio, not only the output directory. With '%', '_' and '\'
            // escaped, LIKE matches the whole display name, and SQLite LIKE ignores case for ASCII.
            try (Cursor cursor = context.getContentResolver()
                    .query(MediaStore.Audio.Media.getContentUri("external"), null,
                            MediaStore.Audio.Media.DISPLAY_NAME + " LIKE ? ESCAPE '\\'",
                            new String[]{(name.toLowerCase().endsWith(extension.toLowerCase())
                                    ? name : name + extension).replaceAll("[\\\\%_]", "\\\\$0")}, null)) {
                if (cursor != null && cursor.moveToNext()) {
                    layout.setError(context.getString(R.string.msg_file_already_exists));
                    return false;
                }
            }
        } else {
            File[] files = directory.listFiles();
            // listFiles returns null for a missing or unreadable directory, and then no collision
            // is reported.
            if (files != null) {
                for (File file : files) {
                    if (name.toLowerCase().endsWith(extension.toLowerCase())) {
                        if (file.getName().equalsIgnoreCase(name)) {
                            layout.setError(context.getString(R.string.msg_file_already_exists));
                            return false;
                        }
                    } else {
                        if (file.getName().equalsIgnoreCase(name + extension)) {
                            layout.setError(context.getString(R.string.msg_file_already_exists));
                            return false;
                        }
                    }
                }
            }
        }
        layout.setError(null);
        return true;
    }

    public interface RenameCallback {
        void onRenamed(SoundDetail first, SoundDetail second);
    }
}
