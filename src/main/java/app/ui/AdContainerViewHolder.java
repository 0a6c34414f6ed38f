/*
 * Row holder for ad rows: it inflates item_ads without attaching it (RecyclerView attaches it) and
 * keeps the ad_container view that SoundListAdapter.bindAd fills.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renberen.mp3editor.R;

public class AdContainerViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup adContainer;

    public AdContainerViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, parent, false));
        adContainer = itemView.findViewById(R.id.ad_container);
    }
}
