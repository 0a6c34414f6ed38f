package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.AdvancedFeatures;

/**
 * Fifth AdvancedFeatures click listener; each click goes to onTaggerClick with the features.
 */
public final class AdvancedFeaturesClick5 implements View.OnClickListener {
    public final AdvancedFeatures features;

    public AdvancedFeaturesClick5(AdvancedFeatures features) {
        this.features = features;
    }

    @Override
    public final void onClick(View view) {
        AdvancedFeatures.onTaggerClick(features, view);
    }
}
