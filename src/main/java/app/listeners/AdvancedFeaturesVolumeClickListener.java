package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.AdvancedFeatures;

/**
 * Third AdvancedFeatures click listener; each click goes to onVolumeClick with the features.
 */
public final class AdvancedFeaturesVolumeClickListener implements View.OnClickListener {
    public final AdvancedFeatures features;

    public AdvancedFeaturesVolumeClickListener(AdvancedFeatures features) {
        this.features = features;
    }

    @Override
    public final void onClick(View view) {
        AdvancedFeatures.onVolumeClick(features, view);
    }
}
