/*
 * Forwards each click to the static AdvancedFeatures.onVideo2AudioClick. It passes the activity
 * bound at construction and the clicked view unchanged.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.AdvancedFeatures;

public final class AdvancedFeaturesVideo2AudioClickListener implements View.OnClickListener {
    public final AdvancedFeatures activity;

    public AdvancedFeaturesVideo2AudioClickListener(AdvancedFeatures activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdvancedFeatures.onVideo2AudioClick(activity, view);
    }
}
