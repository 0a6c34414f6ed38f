/*
 * Shows a name prompt for saving audio into the output folder of a storage id, optionally with
 * channel and bitrate or sample-rate choices, and hands the result to a SaveCallback. Fields and
 * setters configure it and must be set before show(), which builds the view, proposes a free name
 * and wires the OK button to onConfirm. isNameAvailable is the one check used for the proposal,
 * for each edit and on confirm, and it writes or clears the error on the input layout. Under
 * scoped storage it asks MediaStore for a matching display name; otherwise it lists the folder.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import audio.MediaFiles;
import audio.MediaUtils;

import java.io.File;

public class FileNameDialog {
    public final Context context;
    /**
     * Like the two listeners below, this is read only when show() builds the dialog, so later
     * changes don't reach a dialog already on screen.
     */
    public boolean cancelable = true;
    @NonNull
    public final String extension;
    /**
     * Resolved once in the constructor; the folder check and the saved path both use it.
     */
    public final File folder;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * When true, isNameAvailable accepts suggestedName with or without its extension, ignoring
     * case, so keeping the current name passes.
     */
    public boolean isRename;
    public boolean showFormatOptions = true;
    public final int storageId;
    /**
     * Starting text in show(); when null or empty the current time in milliseconds is used
     * instead.
     */
    public String suggestedName;
    public SaveCallback callback;

    public FileNameDialog(@NonNull Context context, int storageId,
                          @NonNull String extension) {
        this.context = context;
        this.storageId = storageId;
        folder = MediaFiles.getOutputDir(context, storageId);
        // Normalized to a leading dot, e.g. "mp3" and ".mp3" both give ".mp3", because the checks
        // append and compare it directly against file names.
        this.extension = extension.startsWith(".")
                ? extension : "." + extension;
    }

    /**
     * Has the shape of DialogInterface.OnClickListener.onClick so it can serve as a button
     * handler; the button index is ignored.
     */
    public static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Runs on each OK press. The name is trimmed and written back with the cursor at the end, so
     * the field shows exactly what gets checked and saved.
     */
    private void onConfirm(EditText editText, TextInputLayout textInput, Spinner channelSpin, Spinner rateSpin, Spinner sampleRateSpin, AlertDialog dialog, View btn) {
        String name = editText.getText().toString().trim();
        editText.setText(name);
        editText.setSelection(name.length());

        // isNameAvailable has already put the error on the layout, so returning here keeps the
        // prompt open for another try.
        if (!isNameAvailable(textInput, name)) {
            return;
        }

        if (callback != null) {
            //pass extras
            int channel_pos = channelSpin.getSelectedItemPosition();
            // Positions follow the channel adapter order in show (mono, stereo). With format
            // options hidden no adapter is set, the position is INVALID_POSITION and the defaults
            // here apply.
            String chnl = "1";//MONO
            switch (channel_pos) {
                case 0://MONO
                    chnl = "1";
                    break;
                case 1://STEREO
                    chnl = "2";
                    break;
                default:
                    break;
            }

            // Positions follow rateAdapter in show; index 4 is its default, 128k.
            int audio_rate_pos = rateSpin.getSelectedItemPosition();
            String rate = "128k";//default
            switch (audio_rate_pos) {
                case 0://bitrate_320
                    rate = "320k";
                    break;
                case 1://bitrate_256
                    rate = "256k";
                    break;
                case 2://bitrate_192
                    rate = "192k";
                    break;
                case 3://bitrate_160
                    rate = "160k";
                    break;
                case 4://bitrate_128
                    rate = "128k";
                    break;
                case 5://bitrate_96
                    rate = "96k";
                    break;
                case 6://bitrate_64
                    rate = "64k";
                    break;
                default:
                    break;
            }
            // Positions follow sampleRateAdapter in show; index 1 is its default, 44100.
            int audio_sample_rate_pos = sampleRateSpin.getSelectedItemPosition();
            // FOR WAV ONLY
            String sample_rate = "44100";//default
            switch (audio_sample_rate_pos) {
                case 0://sample_rate_48000
                    sample_rate = "48000";
                    break;
                case 1://sample_rate_44100
                    sample_rate = "44100";
                    break;
                case 2://sample_rate_32000
                    sample_rate = "32000";
                    break;
                case 3://sample_rate_22050
                    sample_rate = "22050";
                    break;
                case 4://sample_rate_16000
                    sample_rate = "16000";
                    break;
                case 5://sample_rate_11025
                    sample_rate = "11025";
                    break;
                case 6://sample_rate_8000
                    sample_rate = "8000";
                    break;
                default:
                    break;
            }
            //pack & callback
            if (!name.toLowerCase().endsWith(extension.toLowerCase()))
                name += extension;

            // name carries the extension by now, so the title is the part before the last dot,
            // e.g. "take" becomes "take.mp3" with title "take". The extension is compared without
            // case: "take.MP3" stays "take.MP3".
            SoundDetail info = new SoundDetail()
                    .setId(Integer.MIN_VALUE)
                    .setAlbumId(Integer.MIN_VALUE)
                    .setTitle(name.substring(0, name.lastIndexOf(".")))
                    .setDisplayName(name)
                    .setPath(folder + "/" + name)
                    .setGenre("")
                    .setArtist(context.getString(R.string.artist_name))
                    .setAlbum(MediaFiles.getAlbumName(context, storageId))
                    .setYear("")
                    .setDuration(0)
                    .setSize(0)
                    .setDateModified(0);
            // Arguments go out as varargs in this order: SoundDetail, channel count, bitrate,
            // sample rate. Both rates are sent whatever the extension. The path joins with a
            // slash, e.g. folder /x/Music and "take.mp3" give /x/Music/take.mp3.
            callback.onSave(info, chnl, rate, sample_rate);
        }

        // Also reached when callback is null, so OK closes once the name passes.
        dialog.dismiss();
    }

    /**
     * Setters return this so calls chain before show(). With options hidden no spinner gets an
     * adapter, and onConfirm falls back to mono, 128k and 44100.
     */
    public FileNameDialog setShowFormatOptions(boolean showFormatOptions) {
        this.showFormatOptions = showFormatOptions;
        return this;
    }

    public FileNameDialog setSuggestedName(String suggestedName) {
        this.suggestedName = suggestedName;
        return this;
    }

    public FileNameDialog setCallback(SaveCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        // The positive button gets a null listener here and a real one after show(), because a
        // builder listener would close the dialog on every press; set on the button itself, the
        // dialog stays open until onConfirm dismisses it.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setCancelable(cancelable)
                .setTitle(R.string.name)
                .setView(R.layout.dialog_rename_file)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, CancelClickListener.INSTANCE)
                .setOnDismissListener(dismissListener)
                .setOnCancelListener(cancelListener)
                .show();

        // The views exist only once show() has inflated the layout, so these lookups must come
        // after it.
        TextInputLayout textInput =
                dialog.findViewById(R.id.text_input_layout);
        EditText editText = dialog.findViewById(R.id.et_file_name);
        Spinner channelSpin = dialog.findViewById(R.id.channel_spinner);
        Spinner rateSpin = dialog.findViewById(R.id.bitrate_spinner);
        Spinner sampleRateSpin = dialog.findViewById(R.id.sample_rate_spinner);

        String baseName = TextUtils.isEmpty(suggestedName) ?
                String.valueOf(System.currentTimeMillis()) : suggestedName;
        String name = baseName;
        int i = 1;
        // Appends a counter until the check passes, e.g. with "take" and "take 1" taken the field
        // starts as "take 2". Failed checks set the error and the passing one clears it.
        while (!isNameAvailable(textInput, name)) {
            name = baseName + " " + i++;
        }
        editText.setText(name);
        editText.setSelection(name.length());

        // Checks each edit so the error appears or clears while typing; the result is ignored here
        // because OK checks again.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start,
                                          int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start,
                                      int before,
                                      int count) {
                isNameAvailable(textInput, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(btn ->
                        onConfirm(editText, textInput, channelSpin, rateSpin, sampleRateSpin, dialog, btn));
//        set spinners data
        if (showFormatOptions) {
//            configure required params
            View tvChannel = dialog.findViewById(R.id.tv_channel);
            tvChannel.setVisibility(View.VISIBLE);
            channelSpin.setVisibility(View.VISIBLE);
//          WAV offers a sample rate choice, other formats a bitrate choice
            if (".wav".equalsIgnoreCase(extension)) {
                View tvRate = dialog.findViewById(R.id.tv_bitrate);
                tvRate.setVisibility(View.GONE);
                rateSpin.setVisibility(View.GONE);
                View tvSampleRate = dialog.findViewById(R.id.tv_sample_rate);
                tvSampleRate.setVisibility(View.VISIBLE);
                sampleRateSpin.setVisibility(View.VISIBLE);
            } else {
                View tvRate = dialog.findViewById(R.id.tv_bitrate);
                tvRate.setVisibility(View.VISIBLE);
                rateSpin.setVisibility(View.VISIBLE);
                View tvSampleRate = dialog.findViewById(R.id.tv_sample_rate);
                tvSampleRate.setVisibility(View.GONE);
                sampleRateSpin.setVisibility(View.GONE);
            }
            // configure spinner
//          make channel adapter for spinner
            ArrayAdapter<String> chanelAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
            chanelAdapter.addAll(context.getString(R.string.mono), context.getString(R.string.stereo));
            chanelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            channelSpin.setAdapter(chanelAdapter);
            channelSpin.setSelection(0);//MONO -> index 0 by default

//          make "rate" adapter for spinner
            ArrayAdapter<String> rateAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
            // Position i maps to onConfirm's case i, 320k down to 64k; reordering one side alone
            // changes the bitrate sent.
            rateAdapter.addAll(context.getString(R.string.bitrate_320), context.getString(R.string.bitrate_256), context.getString(R.string.bitrate_192), context.getString(R.string.bitrate_160), context.getString(R.string.bitrate_128), context.getString(R.string.bitrate_96), context.getString(R.string.bitrate_64));
            rateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            rateSpin.setAdapter(rateAdapter);
            rateSpin.setSelection(4);//128k by default

//          make sample_rate adapter for spinner
            ArrayAdapter<String> sampleRateAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
            // Filled and preselected even when hidden, like the bitrate spinner for WAV, so both
            // positions read in onConfirm are valid; order runs 48000 down to 8000, matching
            // onConfirm.
            sampleRateAdapter.addAll(context.getString(R.string.sample_rate_48000), context.getString(R.string.sample_rate_44100), context.getString(R.string.sample_rate_32000), context.getString(R.string.sample_rate_22050), context.getString(R.string.sample_rate_16000), context.getString(R.string.sample_rate_11025), context.getString(R.string.sample_rate_8000));
            sampleRateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sampleRateSpin.setAdapter(sampleRateAdapter);
            sampleRateSpin.setSelection(1);//44100 by default
        }
    }

    /**
     * Returns whether name may be used and, as a side effect, shows "not empty" or "already
     * exists" on textInput, or clears the error once the existence checks pass.
     */
    public final boolean isNameAvailable(TextInputLayout textInput,
                                         String name) {
        if (isRename) {
            // Rename shortcut: suggestedName "take.mp3" lets through "take.mp3", "TAKE.MP3" and
            // "take" before any empty or existence check.
            if (suggestedName.equalsIgnoreCase(name)) {
                return true;
            } else if (suggestedName.contains(".")) {
                if (suggestedName.substring(
                        0, suggestedName.lastIndexOf("."))
                        .equalsIgnoreCase(name)) {
                    return true;
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            textInput.setError(context.getString(R.string.msg_not_be_empty));
            return false;
        }

        // The selection has no folder condition, so a match anywhere in the external audio
        // collection counts as taken.
        if (MediaUtils.isScopedStorageEnabled()) {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
            // '%', '_' and '\' are escaped, so LIKE matches the whole name, ignoring ASCII case.
            String selection = MediaStore.Files.FileColumns.DISPLAY_NAME + " LIKE ? ESCAPE '\\'";
            // Only the local copy gains the extension; the caller's text keeps what was typed.
            if (!name.toLowerCase().endsWith(extension.toLowerCase())) {
                name += extension;
            }
            // Each backslash, percent or underscore gets a backslash in front, e.g. "my_take.mp3"
            // becomes "my\_take.mp3", so it matches literally.
            String[] selectionArgs = new String[]{name.replaceAll("[\\\\%_]", "\\\\$0")};
            Cursor cursor = resolver.query(uri, null, selection, selectionArgs, null);
            // try-with-resources closes the cursor on every exit and skips closing when the query
            // returned null, in which case the name counts as free.
            try (cursor) {
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        textInput.setError(
                                context.getString(R.string.msg_file_already_exists));
                        return false;
                    }
                }
            }
        } else {
            // listFiles gives null when the folder is missing or unreadable; the loop is skipped
            // and the name counts as free.
            File[] children = folder.listFiles();
            if (children != null) {
                for (File file : children) {
                    // Compares without case, adding the extension when missing, e.g. "take" with
                    // ".mp3" collides with an existing "Take.MP3".
                    if (name.toLowerCase().endsWith(extension.toLowerCase())) {
                        if (file.getName().equalsIgnoreCase(name)) {
                            textInput.setError(
                                    context.getString(R.string.msg_file_already_exists));
                            return false;
                        }
                    } else {
                        if (file.getName().equalsIgnoreCase(name + extension)) {
                            textInput.setError(
                                    context.getString(R.string.msg_file_already_exists));
                            return false;
                        }
                    }
                }
            }
        }

        textInput.setError(null);

        return true;
    }

    /**
     * onConfirm passes a SoundDetail followed by three Strings, so implementations read the
     * arguments by index and cast.
     */
    public interface SaveCallback {
        void onSave(@NonNull Object... res);
    }
}
