/*
 * Shows toasts through a single shared Toast that is created once on the application context and
 * then reused.
 */
package audio;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class ToastHelper {

	public static Toast currentToast;

	public static void showLong(@NonNull Context context, @StringRes int resId) {
		showLongText(context, context.getText(resId));
	}

	public static void showLongText(@NonNull Context context, CharSequence text) {
		showToast(context, text, Toast.LENGTH_LONG);
	}

	public static void showShort(@NonNull Context context, @StringRes int resId) {
		showShortText(context, context.getText(resId));
	}

	public static void showShortText(@NonNull Context context, CharSequence text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, CharSequence text, int duration) {
		try {
			// Later calls change the text and duration of the same Toast and show it again, so one
			// Toast object carries the newest message; errors are printed and dropped.
			if (currentToast == null) {
				currentToast = Toast.makeText(context.getApplicationContext(), text, duration);
			} else {
				currentToast.setText(text);
				currentToast.setDuration(duration);
			}
			currentToast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
