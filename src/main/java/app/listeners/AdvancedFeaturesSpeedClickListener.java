package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.AdvancedFeatures;

/**
 * Second AdvancedFeatures click listener; each click goes to onSpeedClick with the features.
 */
public final class AdvancedFeaturesSpeedClickListener implements View.OnClickListener {
    public final AdvancedFeatures features;

    public AdvancedFeaturesSpeedClickListener(AdvancedFeatures features) {
        this.features = features;
    }

    @Override
    public final void onClick(View view) {
        AdvancedFeatures.onSpeedClick(features, view);
    }
}
