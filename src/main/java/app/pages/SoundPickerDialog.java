/*
 * Offers two sources for choosing audio, a gallery-style selector and a studio screen, and returns
 * the pick through a typed callback. Chained setters fill the public fields before showPicker
 * shows the dialog. A click on either row starts the matching activity for a result with request
 * code 13 or 14. onActivityResult reads one SoundDetail or a list, depending on multiple, then
 * either shows a load-error toast or hands the result on and dismisses. Cancel and dismiss events
 * reach the optional listeners after the fragment's own handling.
 */
package app.pages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.activity.MusicSelectorMulti;
import com.renberen.mp3editor.activity.MusicSelectorSingle;
import com.renberen.mp3editor.model.SoundDetail;

import java.util.ArrayList;

import audio.MediaFiles;
import audio.StudioIntentBuilder;
import audio.ToastHelper;

/**
 * T must match the mode: onActivityResult delivers a single SoundDetail when multiple is false and
 * an ArrayList<SoundDetail> when it is true, and deliverResult casts to T without a check.
 */
public class SoundPickerDialog<T> extends DialogFragment implements View.OnClickListener {
    /**
     * May stay null; a pick is then dropped, but the dialog still dismisses.
     */
    public SoundPickedListener<T> callback;
    public boolean multiple;
    /**
     * Stays 0 unless setMaxCount is called; it is sent to the gallery selector only in multiple
     * mode, but always to the studio builder.
     */
    public int maxCount;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Shared by setMediaType and setExtensions, so whichever runs last decides the filter sent to
     * both selectors.
     */
    public String[] extensions = MediaFiles.AUDIO_EXTENSIONS;
    public DialogInterface.OnCancelListener cancelListener;

    public SoundPickerDialog<T> enableMultiple() {
        this.multiple = true;
        return this;
    }

    public SoundPickerDialog<T> setMaxCount(@IntRange(from = 2L) int max) {
        this.multiple = true;
        this.maxCount = max;
        return this;
    }

    /**
     * Does nothing once the fragment is detached, since the toast needs a context.
     */
    public final void showLoadError() {
        Context context = getContext();
        if (context != null) {
            ToastHelper.showShort(context, R.string.msg_can_not_load_file);
        }
    }

    public final void deliverResult(Object result) {
        if (callback != null) {
            callback.onPicked((T) result);
        }
        dismiss();
    }

    public SoundPickerDialog<T> setMediaType(int type) {
        this.extensions = MediaFiles.getExtensionsForType(type);
        return this;
    }

    public SoundPickerDialog<T> setCallback(SoundPickedListener<T> callback) {
        this.callback = callback;
        return this;
    }

    public SoundPickerDialog<T> setExtensions(String[] extensions) {
        this.extensions = extensions;
        return this;
    }

    /**
     * Removing any fragment tagged SoundPickerDialog in the same transaction keeps a single picker
     * on screen, and the back-stack entry lets Back undo the show.
     */
    public void showPicker(FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("SoundPickerDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        show(ft, "SoundPickerDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 13 comes from the gallery row and 14 from the studio row, and both answers are read the
        // same way. Any result other than RESULT_OK leaves the dialog open.
        if (requestCode == 13 || requestCode == 14) {
            if (resultCode == Activity.RESULT_OK) {
                // The extra that is read depends on multiple, not on which source answered.
                if (multiple) {
                    ArrayList<SoundDetail> files = data.getParcelableArrayListExtra("extra_sound_detail_list");
                    if (files == null) {
                        showLoadError();
                    } else {
                        deliverResult(files);
                    }
                } else {
                    SoundDetail file = data.getParcelableExtra("extra_sound_detail");
                    if (file == null) {
                        showLoadError();
                    } else {
                        deliverResult(file);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_picker_gallery:
                if (multiple) {
                    intent = new Intent(getContext(), MusicSelectorMulti.class);
                    intent.putExtra("extra_select_count", maxCount);
                } else {
                    intent = new Intent(getContext(), MusicSelectorSingle.class);
                }
                intent.putExtra("extra_extensions", extensions);
                startActivityForResult(intent, 13);
                break;
            case R.id.ll_picker_my_studio:
                // select mode: 2 for multiple selection, 1 for single
                intent = new StudioIntentBuilder().setSelectMode(multiple ? 2 : 1)
                        .setSelectCount(maxCount).setExtensions(extensions).buildIntent();
                startActivityForResult(intent, 14);
                break;
        }
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity the rows cannot be inflated, so a plain dialog is returned.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sound_picker, null, false);
        view.findViewById(R.id.ll_picker_gallery).setOnClickListener(this);
        view.findViewById(R.id.ll_picker_my_studio).setOnClickListener(this);
        // The fragment puts its own dismiss and cancel listeners on the dialog, which hand on to
        // dismissListener and cancelListener below.
        return new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.select_sound)
                .setView(view)
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public interface SoundPickedListener<T> {
        void onPicked(T data);
    }
}
