package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.AdvancedFeatures;

/**
 * Same shape as its sibling listeners; the clicked view goes to onPitchClick unchanged.
 */
public final class AdvancedFeaturesPitchClickListener implements View.OnClickListener {
    public final AdvancedFeatures activity;

    public AdvancedFeaturesPitchClickListener(AdvancedFeatures activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdvancedFeatures.onPitchClick(activity, view);
    }
}
