/*
 * RecyclerView adapter that lists sounds and can include one native ad row. allSounds holds the
 * full list given to setSounds. sortedSounds holds the rows on screen, kept in
 * SoundDetail.compareTo order, and its callback turns each change into a RecyclerView
 * notification. filter rebuilds the shown rows from the titles that match, and resetFilter
 * restores every sound plus the ad. Ad rows are SoundDetail entries flagged isAd and use view type
 * 2 with AdContainerViewHolder; sounds use type 1 with SongViewHolder. Per-row listener objects
 * call the static dispatch methods, which reach the caller's listeners.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import app.ads.NativeAdManager;
import listener.ItemClickListener;
import listener.ItemLongClickListener;
import com.bumptech.glide.load.MultiTransformation;
import audio.MediaUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SoundListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Source for filter and resetFilter; insertAd never adds the ad row here, only to
     * sortedSounds.
     */
    public final ArrayList<SoundDetail> allSounds = new ArrayList<>();
    /**
     * Rows are placed by compareTo, including the ad row, whose position depends on the title it
     * copies in insertAd.
     */
    public final SortedList<SoundDetail> sortedSounds = new SortedList<>(SoundDetail.class, new SortedList.Callback<SoundDetail>() {

        @Override
        public int compare(SoundDetail o1, SoundDetail o2) {
            return o1.compareTo(o2);
        }

        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(position, count);
        }

        @Override
        public boolean areContentsTheSame(SoundDetail oldItem, SoundDetail newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(SoundDetail item1, SoundDetail item2) {
            // SortedList uses identity by id to spot an existing copy when the same item is added
            // again, and it replaces that copy rather than adding a second row.
            return item1.getId() == item2.getId();
        }
    });
    public final NativeAdManager adManager;
    public final Context context;
    /**
     * Created on first use by getHighlightSpan and shared by every bound title.
     */
    public TextAppearanceSpan highlightSpan;
    /**
     * Null or empty means no filter is active; dispatchAdReady and highlightText both check this.
     */
    public String filterText;
    public ItemClickListener<SoundDetail> itemClickListener;
    /**
     * The ad row most recently inserted; insertAd uses indexOfSound to tell whether it is still
     * shown.
     */
    public SoundDetail adDetail;
    public ItemLongClickListener<SoundDetail> itemLongClickListener;

    public SoundListAdapter(@NonNull Context context) {
        this.context = context;
        // Only onStartAppNativeAdReady inserts an ad row, and not while filtering.
        // onNativeAdReady does nothing here.
        adManager = new NativeAdManager(context, new NativeAdManager.NativeAdListener() {
            @Override
            public void onNativeAdReady(NativeAdManager adManager) {
            }

            @Override
            public void onStartAppNativeAdReady(NativeAdManager adManager) {
                SoundListAdapter.dispatchAdReady(SoundListAdapter.this);
            }

        });
    }

    /**
     * Static bridges that let the per-row listener classes reach the private click handlers.
     */
    public static void dispatchItemClick(SoundListAdapter adapter, SoundDetail detail, View view) {
        adapter.handleClick(detail, view);
    }

    public static boolean dispatchLongClick(SoundListAdapter adapter, SoundDetail detail, View view) {
        return adapter.handleLongClick(detail, view);
    }

    /**
     * While a filter is active the ad is not inserted; resetFilter adds it later if the manager
     * reports it ready.
     */
    public static void dispatchAdReady(SoundListAdapter adapter) {
        if (TextUtils.isEmpty(adapter.filterText)) {
            adapter.insertAd();
        }
    }

    /**
     * Clearing sortedSounds also drops any ad row, so insertAd can add a fresh one;
     * notifyDataSetChanged then follows the per-change notifications from the callback.
     */
    public void setSounds(List<SoundDetail> sounds) {
        sortedSounds.clear();
        allSounds.clear();
        allSounds.addAll(sounds);
        sortedSounds.addAll(sounds);
        if (adManager.isAdReady()) {
            insertAd();
        }
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 2 comes from getItemViewType for ad rows.
        if (viewType == 2) {
            return new AdContainerViewHolder(parent);
        }
        View item = LayoutInflater.from(context).inflate(R.layout.item_music, parent, false);
        return new SongViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a SongViewHolder is treated as an ad holder, matching the two
        // view types.
        if (holder instanceof SongViewHolder) {
            bindSound(((SongViewHolder) holder), position);
        } else {
            bindAd(((AdContainerViewHolder) holder));
        }
    }

    public final void bindAd(AdContainerViewHolder holder) {
        adManager.populateAdView(holder.adContainer, R.layout.item_admob_ads, R.layout.item_startapp_ads);
    }

    public final void bindSound(SongViewHolder holder, int position) {
        SoundDetail detail = getSound(position);
        // The cover is center-cropped, then rounded with the album_cover_radius dimension; a
        // missing or failing cover shows default_music_cover.
        Glide.with(context)
                .load(detail.getCover())
                .transform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.album_cover_radius))))
                .placeholder(R.drawable.default_music_cover)
                .error(R.drawable.default_music_cover)
                .into(holder.cover);
        holder.title.setText(highlightText(detail.getTitle()));
        holder.date.setText(
				SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT)
						.format(detail.getDate()));
        // Size, duration and format appear on one line, separated by two spaces.
        holder.sizeDuration.setText(String.format(Locale.getDefault(), "%1$s  %2$s  %3$s",
				Formatter.formatFileSize(context, detail.getSize()),
                MediaUtils.formatDuration(detail.getDuration()),
                detail.getFormat()));
        // New listeners on every bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener(new SoundListClickListener(this, detail));
        holder.itemView.setOnLongClickListener(new SoundListLongClickListener(this, detail));
    }

    @Override
    public int getItemCount() {
        return sortedSounds.size();
    }
	
    @Override
    public int getItemViewType(int position) {
        // 1 marks a sound row and 2 an ad row; isSoundAt relies on these values.
        return getSound(position).isAd() ? 2 : 1;
    }
	
    public SoundDetail getSound(int position) {
        return sortedSounds.get(position);
    }

    public int indexOfSound(SoundDetail detail) {
        return sortedSounds.indexOf(detail);
    }

    public final void insertAd() {
        // Needs at least two rows. Adds an ad only when none is in the list, meaning
        // adDetail is null or was cleared by filter or resetFilter.
        if (sortedSounds.size() > 1 && (adDetail == null || indexOfSound(adDetail) < 0)) {
            // Example: with 17 rows, 17 / 8 = 2, so the ad copies the title of the row at index 2;
            // with 2 to 7 rows it copies row 0.
            int index = getItemCount() / 8;
            SoundDetail detail = getSound(index);
            adDetail = SoundDetail.createAd(detail.getTitle());
            // SortedList places the ad by compareTo, not at index.
            sortedSounds.add(adDetail);
        }
    }

    /**
     * Removes the ad row if there is one, and destroys the ad manager either way.
     */
    public void removeAd() {
        if (adDetail != null) {
            sortedSounds.remove(adDetail);
        }
        adManager.destroy();
    }

    /**
     * A null or empty text leaves the list empty rather than showing everything; resetFilter
     * restores it. The ad row is cleared and not re-added. The batched updates merge the callback
     * notifications into one pass.
     */
    public void filter(String text) {
        filterText = text;
        sortedSounds.beginBatchedUpdates();
        sortedSounds.clear();
        if (!TextUtils.isEmpty(text)) {
            for (SoundDetail detail : allSounds) {
                if (detail.isAd()) continue;
                // Both sides are upper-cased with the default locale, so the filter "rock" matches
                // the title "Rock Anthem".
                if (detail.getTitle().toUpperCase().contains(filterText.toUpperCase())) {
                    sortedSounds.add(detail);
                }
            }
        }
        sortedSounds.endBatchedUpdates();
    }

    public void resetFilter() {
        filterText = null;
        sortedSounds.beginBatchedUpdates();
        sortedSounds.clear();
        sortedSounds.addAll(allSounds);
        if (adManager.isAdReady()) {
            insertAd();
        }
        sortedSounds.endBatchedUpdates();
    }

    /**
     * True for an empty list or one holding only ad rows.
     */
    public boolean isAllAds() {
        if (getItemCount() == 0) {
            return true;
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (isSoundAt(i)) {
                return false;
            }
        }
        return true;
    }

    public boolean isSoundAt(int position) {
        return getItemViewType(position) == 1;
    }

    public final Spannable highlightText(String text) {
        Spannable spannable = new SpannableString(TextUtils.isEmpty(text) ? "" : text);
        if (!TextUtils.isEmpty(filterText)) {
            // Matching ignores case letter by letter, so the span stays inside the title.
            int index = Math.max(text.length() - filterText.length(), -1);
            // Scans backward from the last possible start. Example: for the title "Rock and Roll"
            // and the filter "ro", it starts at 11, fails on "ll" and matches at 10, so 10 to 12
            // is highlighted. A filter longer than the title starts at -1, so no span is set.
            while (index != -1 && !text.regionMatches(true, index, filterText, 0, filterText.length())) {
                index--;
            }
            // Only the last match in the title is highlighted.
            if (index != -1) {
                spannable.setSpan(
                        getHighlightSpan(),
                        index,
                        index + filterText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public final TextAppearanceSpan getHighlightSpan() {
        if (highlightSpan == null) {
            // The single empty state array matches every view state, so the accent color always
            // applies; the span is bold and keeps the text size (-1).
            ColorStateList list = new ColorStateList(new int[][]{new int[0]},
                    new int[]{ContextCompat.getColor(context, R.color.colorAccent)});
            highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, list, null);
        }
        return highlightSpan;
    }

    /**
     * With no listener set, the click is ignored.
     */
    private void handleClick(SoundDetail detail, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, detail);
        }
    }

    public void setOnItemClickListener(ItemClickListener<SoundDetail> itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    /**
     * Returns false with no listener, so the long press is not consumed.
     */
    private boolean handleLongClick(SoundDetail detail, View v) {

        if (itemLongClickListener != null) {
            return itemLongClickListener.onItemLongClick(v, detail);
        }
        return false;
    }

    public void setOnItemLongClickListener(ItemLongClickListener<SoundDetail> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

}
