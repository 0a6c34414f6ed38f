package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.AdvancedFeatures;

/**
 * Routes clicks to onOmitClick rather than onSplitterClick; swapping the two listeners changes
 * which AdvancedFeatures handler runs.
 */
public final class AdvancedFeaturesOmitClickListener implements View.OnClickListener {
    public final AdvancedFeatures activity;


    public AdvancedFeaturesOmitClickListener(AdvancedFeatures activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdvancedFeatures.onOmitClick(activity, view);
    }
}
