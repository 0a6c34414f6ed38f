package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.AdvancedFeatures;

/**
 * Sixth AdvancedFeatures click listener; each click goes to onReverseClick with the features.
 */
public final class AdvancedFeaturesReverseClickListener implements View.OnClickListener {
    public final AdvancedFeatures features;

    public AdvancedFeaturesReverseClickListener(AdvancedFeatures features) {
        this.features = features;
    }

    @Override
    public final void onClick(View view) {
        AdvancedFeatures.onReverseClick(features, view);
    }
}
