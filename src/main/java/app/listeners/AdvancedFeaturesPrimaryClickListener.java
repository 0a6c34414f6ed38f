package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.AdvancedFeatures;

/**
 * The primary, secondary, tertiary and quaternary listeners differ only in which static handler
 * they call.
 */
public final class AdvancedFeaturesPrimaryClickListener implements View.OnClickListener {
    public final AdvancedFeatures activity;

    public AdvancedFeaturesPrimaryClickListener(AdvancedFeatures activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdvancedFeatures.onMuterClick(activity, view);
    }
}
