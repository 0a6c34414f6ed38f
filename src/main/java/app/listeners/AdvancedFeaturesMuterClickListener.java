package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.AdvancedFeatures;

/**
 * The muter, mixer, fade and pitch listeners differ only in which static handler
 * they call.
 */
public final class AdvancedFeaturesMuterClickListener implements View.OnClickListener {
    public final AdvancedFeatures activity;

    public AdvancedFeaturesMuterClickListener(AdvancedFeatures activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdvancedFeatures.onMuterClick(activity, view);
    }
}
