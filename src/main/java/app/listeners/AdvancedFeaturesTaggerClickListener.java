package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.AdvancedFeatures;

/**
 * Fifth AdvancedFeatures click listener; each click goes to onTaggerClick with the features.
 */
public final class AdvancedFeaturesTaggerClickListener implements View.OnClickListener {
    public final AdvancedFeatures features;

    public AdvancedFeaturesTaggerClickListener(AdvancedFeatures features) {
        this.features = features;
    }

    @Override
    public final void onClick(View view) {
        AdvancedFeatures.onTaggerClick(features, view);
    }
}
