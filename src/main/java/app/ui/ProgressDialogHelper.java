/*
 * Wraps a Material dialog that shows a progress bar, a percent label and an elapsed-over-total
 * time label. Call setMax before setProgress. setMax sets the bar's range, picks the time style
 * that both labels then use, and resets the time label to zero over max.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.widget.CustomProgressBar;

import audio.MediaUtils;

public class ProgressDialogHelper {
    public final CustomProgressBar progressBar;
    public final TextView percentText, timeText;
    public AlertDialog dialog;
    public int timeFormatDigits = 2;

    public ProgressDialogHelper(Context context, boolean cancelable) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent view group because the dialog, not a view group, hosts the
        // view.
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_progress_bar, null, false);
        progressBar = dialogView.findViewById(R.id.custom_progress_bar);
        percentText = dialogView.findViewById(R.id.tv_percent);
        timeText = dialogView.findViewById(R.id.tv_time);
        AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(context)
            .setView(dialogView)
            .setCancelable(false);
        if (cancelable) {
            // The lambda's parameter shadows the field, hence this.dialog. cancel() runs any
            // listener set through setOnCancelListener.
            dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> this.dialog.cancel());
        }
        dialog = dialogBuilder.create();
    }

    public void setProgress(long current) {
        progressBar.setProgress(current);
        // Integer percent of max, so max must be nonzero. For example, 1500 of 6000 gives 25%.
        percentText.setText((100 * current / progressBar.getMax()) + "%");
        timeText.setText(MediaUtils.formatDurationWithStyle(current, timeFormatDigits) + "/" + MediaUtils.formatDurationWithStyle(progressBar.getMax(), timeFormatDigits));
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        dialog.setOnShowListener(listener);
    }

    public long getMax() {
        return progressBar.getMax();
    }

    public void setMax(long max) {
        progressBar.setMax(max);
        // At or above 3,600,000, which is one hour if max is in milliseconds, style 3 is used
        // instead of 2. setProgress reuses the same style.
        timeFormatDigits = max >= 3600000 ? 3 : 2;
        timeText.setText(MediaUtils.formatDurationWithStyle(0, timeFormatDigits) + "/" + MediaUtils.formatDurationWithStyle(max, timeFormatDigits));
    }

    public void setTitle(@StringRes int resId) {
        dialog.setTitle(resId);
    }

    public void setTitle(CharSequence title) {
        dialog.setTitle(title);
    }

    public void show() {
        dialog.show();
    }

    public void cancel() {
        dialog.cancel();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
