package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.AdvancedFeatures;

/**
 * Routes every click to the static AdvancedFeatures.onSplitterClick along with the clicked view;
 * this class holds no other state.
 */
public final class AdvancedFeaturesSplitterClickListener implements View.OnClickListener {
    public final AdvancedFeatures activity;


    public AdvancedFeaturesSplitterClickListener(AdvancedFeatures activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdvancedFeatures.onSplitterClick(activity, view);
    }
}
