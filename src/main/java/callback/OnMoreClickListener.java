package callback;

import android.view.View;

import com.renberen.mp3editor.model.SoundDetail;

/**
 * Receives a click on a row's more button together with the sound of that row, usually to open a
 * menu of actions for it anchored on the button.
 */
public interface OnMoreClickListener {
    void onMoreClick(View view, SoundDetail item);
}
