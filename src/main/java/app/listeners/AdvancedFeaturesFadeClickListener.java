package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.AdvancedFeatures;

/**
 * Differs from its sibling listeners only in the handler called: onFadeClick receives the
 * clicked view.
 */
public final class AdvancedFeaturesFadeClickListener implements View.OnClickListener {
    public final AdvancedFeatures activity;

    public AdvancedFeaturesFadeClickListener(AdvancedFeatures activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdvancedFeatures.onFadeClick(activity, view);
    }
}
