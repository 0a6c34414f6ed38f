package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.AdvancedFeatures;

/**
 * One of six AdvancedFeatures click listeners; this one routes clicks to onConverterClick.
 */
public final class AdvancedFeaturesConverterClickListener implements View.OnClickListener {
    public final AdvancedFeatures features;

    public AdvancedFeaturesConverterClickListener(AdvancedFeatures features) {
        this.features = features;
    }

    @Override
    public final void onClick(View view) {
        AdvancedFeatures.onConverterClick(features, view);
    }
}
