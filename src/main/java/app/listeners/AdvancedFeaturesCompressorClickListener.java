package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.AdvancedFeatures;

/**
 * Fourth AdvancedFeatures click listener; each click goes to onCompressorClick with the features.
 */
public final class AdvancedFeaturesCompressorClickListener implements View.OnClickListener {
    public final AdvancedFeatures features;

    public AdvancedFeaturesCompressorClickListener(AdvancedFeatures features) {
        this.features = features;
    }

    @Override
    public final void onClick(View view) {
        AdvancedFeatures.onCompressorClick(features, view);
    }
}
