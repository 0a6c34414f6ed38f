package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.AdvancedFeatures;

/**
 * Same shape as the muter listener; only the target handler, onMixerClick, differs.
 */
public final class AdvancedFeaturesMixerClickListener implements View.OnClickListener {
    public final AdvancedFeatures activity;

    public AdvancedFeaturesMixerClickListener(AdvancedFeatures activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdvancedFeatures.onMixerClick(activity, view);
    }
}
