/*
 * Shows a dialog of hour, minute and second fields for choosing a time in seconds that is no later
 * than a set duration. Call setDuration first: it stores the limit and hides the fields that are
 * not needed, and setSeconds only fills fields with values within that limit. Every edit runs
 * clampInputs, which lowers fields that go past the limit. The OK button leads to submitTime,
 * which sums the fields and passes the result, capped at duration, to the TimeSetListener.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.renberen.mp3editor.R;

import java.util.concurrent.TimeUnit;

public class TimePickerDialog {
    public final AlertDialog dialog;
    public final EditText hourInput, minuteInput, secondInput;
    public final TextView hourDivider, minuteDivider;
    /**
     * Upper limit in seconds; it stays 0 until setDuration is called.
     */
    public long duration;
    public TimeSetListener timeListener;

    public TimePickerDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams")
        View dialogView = inflater.inflate(R.layout.dialog_time_picker, null, false);
        hourInput = dialogView.findViewById(R.id.et_hour);
        minuteInput = dialogView.findViewById(R.id.et_minute);
        secondInput = dialogView.findViewById(R.id.et_second);

        hourDivider = dialogView.findViewById(R.id.tv_divider_h);
        minuteDivider = dialogView.findViewById(R.id.tv_divider_m);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The setText calls inside clampInputs fire this watcher again. The recursion ends
                // because the rewritten value equals the limit and is no longer above it.
                clampInputs();
            }
        };

        hourInput.addTextChangedListener(textWatcher);
        minuteInput.addTextChangedListener(textWatcher);
        secondInput.addTextChangedListener(textWatcher);
        dialog = new MaterialAlertDialogBuilder(context)
                .setView(dialogView)
                .setNegativeButton(R.string.cancel, DismissClickListener.instance)
                .setPositiveButton(R.string.ok, new ConfirmClickListener(this))
                .create();
    }

    /**
     * Static entry point that takes the picker explicitly and forwards the button press to
     * submitTime.
     */
    public static void onConfirm(TimePickerDialog picker,
                                 DialogInterface dialog,
                                 int which) {
        picker.submitTime(dialog, which);
    }

    /**
     * Cancels rather than dismisses, so any cancel listener on the dialog runs.
     */
    public static void cancelDialog(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }

    private void submitTime(DialogInterface dialog, int which) {
        // When no listener is set, nothing is parsed or reported.
        long seconds = 0;
        if (timeListener != null) {
            int hour, minute;
            try {
                hour = Integer.parseInt(hourInput.getText().toString());
            } catch (Exception e) {
                // An empty or non-numeric field counts as 0. For example, blank hours with 5
                // minutes and 3 seconds gives 303.
                hour = 0;
                e.printStackTrace();
            }
            try {
                minute = Integer.parseInt(minuteInput.getText().toString());
            } catch (Exception e) {
                minute = 0;
                e.printStackTrace();
            }
            try {
                seconds = Integer.parseInt(secondInput.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Minutes above 59 are not rejected here, so 0 hours and 90 minutes gives 5400 before
            // the cap.
            seconds += TimeUnit.HOURS.toSeconds(hour) + TimeUnit.MINUTES.toSeconds(minute);
            // The cap holds the result to duration, whatever the fields contain.
            timeListener.onTimeSet(Math.min(seconds, duration));
        }
    }

    public final void clampInputs() {
        try {
            // Splits the limit into fields; for example, 3725 seconds gives 1 hour, 2 minutes and
            // 5 seconds.
            long durationHour = TimeUnit.SECONDS.toHours(duration);
            long durationMinute = TimeUnit.SECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(
                    durationHour);
            long durationSecond =
                    duration - TimeUnit.HOURS.toSeconds(durationHour) - TimeUnit.MINUTES.toSeconds(
                            durationMinute);
            long hour, minute, second;
            hour = Long.parseLong(hourInput.getText().toString().trim());
            // A lower field is checked only when every higher field sits exactly at its limit.
            // With a limit of 3725, minutes are capped at 2 only when hours is 1, and seconds are
            // capped at 5 only when minutes is also 2.
            if (hour > durationHour) {
                hourInput.setText(String.valueOf(hour = durationHour));
            }
            if (hour == durationHour) {
                minute = Long.parseLong(minuteInput.getText().toString());
                if (minute > durationMinute) {
                    minuteInput.setText(String.valueOf(minute = durationMinute));
                }
                if (minute == durationMinute) {
                    second = Long.parseLong(secondInput.getText().toString());
                    if (second > durationSecond) {
                        secondInput.setText(String.valueOf(durationSecond));
                    }
                }
            }
        } catch (Exception e) {
            // An empty or non-numeric field makes parsing throw. The throw ends the check at that
            // field and leaves the later fields as typed.
            e.printStackTrace();
        }
    }

    public TimePickerDialog setTimeListener(TimeSetListener listener) {
        this.timeListener = listener;
        return this;
    }

    public void show(){
        dialog.show();
    }

    /**
     * Nothing is filled unless seconds is at most duration. With the default duration of 0, only
     * 0 is filled.
     */
    public TimePickerDialog setSeconds(long seconds) {
        if (seconds <= duration) {
            // For example, 125 seconds fills 0, 2 and 5. Each setText also runs clampInputs
            // through the watcher.
            long hour = TimeUnit.SECONDS.toHours(seconds);
            long minute = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(hour);
            long second = seconds - TimeUnit.HOURS.toSeconds(hour) - TimeUnit.MINUTES.toSeconds(
                    minute);
            hourInput.setText(String.valueOf(hour));
            minuteInput.setText(String.valueOf(minute));
            secondInput.setText(String.valueOf(second));
        }
        return this;
    }

    public TimePickerDialog setDuration(long duration) {
        long hour = TimeUnit.SECONDS.toHours(duration);
        long minute = TimeUnit.SECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(hour);
        // Under an hour, the hour field and its divider are hidden; under a minute, the minute
        // ones are hidden too, so 45 leaves only seconds. The fields are only hidden here, not
        // emptied, and submitTime still reads them.
        if (hour == 0) {
            hourInput.setVisibility(View.GONE);
            hourDivider.setVisibility(View.GONE);
            if (minute == 0) {
                minuteInput.setVisibility(View.GONE);
                minuteDivider.setVisibility(View.GONE);
            }
        }
        this.duration = duration;
        return this;
    }

    public TimePickerDialog setTitle(@StringRes int title){
        dialog.setTitle(title);
        return this;
    }

    public interface TimeSetListener {
        void onTimeSet(long seconds);
    }
}
