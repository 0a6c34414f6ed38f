package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.AdvancedFeatures;

/**
 * Same shape as the primary listener; only the target handler, onMixerClick, differs.
 */
public final class AdvancedFeaturesSecondaryClickListener implements View.OnClickListener {
    public final AdvancedFeatures activity;

    public AdvancedFeaturesSecondaryClickListener(AdvancedFeatures activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdvancedFeatures.onMixerClick(activity, view);
    }
}
