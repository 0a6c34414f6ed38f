/*
 * Drives a RecyclerView of song rows with at most one synthetic ad row mixed in. allItems holds
 * the unfiltered songs, while displayedItems is a SortedList ordered by SoundDetail.compareTo
 * whose callback turns every insert, remove, move and change into adapter notifications. filter
 * and resetFilter rebuild displayedItems from allItems, and insertAdIfNeeded adds the ad entry
 * once NativeAdManager reports an ad ready. Selection lives in selectedItems, keyed by item rather
 * than position, and row click, long-click and more-button events reach the optional listeners
 * through static dispatch methods.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import app.ads.NativeAdManager;
import audio.MediaUtils;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import listener.ItemClickListener;
import listener.ItemLongClickListener;
import callback.OnMoreClickListener;

import com.bumptech.glide.load.MultiTransformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StudioMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds from getItemViewType; onCreateViewHolder builds an ad container for the ad type
     * and a song row for anything else.
     */
    private static final int VIEW_TYPE_MUSIC = 1;
    private static final int VIEW_TYPE_AD = 2;

    public final Context context;
    public final NativeAdManager adLoader;

    /**
     * Rows actually shown, kept sorted, possibly including the ad entry; every position passed to
     * getItem or a notify call indexes into this list.
     */
    public final SortedList<SoundDetail> displayedItems;
    /**
     * Songs passed to setItems; the ad entry is only ever added to displayedItems, never here.
     */
    public final ArrayList<SoundDetail> allItems;
    /**
     * Looked up with contains and remove on the item itself, so a selection survives sorting or
     * filtering that moves its row.
     */
    public final ArrayList<SoundDetail> selectedItems;

    public TextAppearanceSpan highlightSpan;
    /**
     * Null or empty means no filter; read by highlightTitle and by the ad-ready callback.
     */
    public String filterText;
    public boolean selectionMode;
    public boolean showMoreButton;
    public ItemClickListener<SoundDetail> itemClickListener;
    public ItemLongClickListener<SoundDetail> itemLongClickListener;
    public OnMoreClickListener moreClickListener;
    /**
     * Kept so insertAdIfNeeded can tell whether the ad row is still shown and removeAdItem can
     * take it out.
     */
    public SoundDetail adItem;

    public StudioMusicAdapter(@NonNull Context context) {
        this.displayedItems = new SortedList<>(SoundDetail.class, new SortedList.Callback<SoundDetail>() {
            @Override
            public int compare(SoundDetail o1, SoundDetail o2) {
                // SortedList derives every row position from this ordering, the ad entry included.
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
                // A false result here makes SortedList report a change for that row.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areItemsTheSame(SoundDetail item1, SoundDetail item2) {
                // Items with the same id count as the same row, so a changed item replaces its old
                // entry instead of being added again.
                return item1.getId() == item2.getId();
            }
        });

        allItems = new ArrayList<>();
        selectedItems = new ArrayList<>();
        showMoreButton = true;
        this.context = context;
        this.adLoader = new NativeAdManager(context, new NativeAdManager.NativeAdListener() {
            @Override
            public void onNativeAdReady(NativeAdManager manager) {
            }

            // Only this ready callback inserts the ad row, and not while filtering. The other
            // callback does nothing.
            @Override
            public void onStartAppNativeAdReady(NativeAdManager manager) {
                if (TextUtils.isEmpty(filterText)) {
                    insertAdIfNeeded();
                }
            }
        });
    }

    /**
     * Static entry points for the row listener classes, so the notify handlers can stay private.
     */
    public static void dispatchItemClick(StudioMusicAdapter adapter, SoundDetail item, View view) {
        adapter.notifyItemClick(item, view);
    }

    public static boolean dispatchLongClick(StudioMusicAdapter adapter, SoundDetail item, View view) {
        return adapter.notifyItemLongClick(item, view);
    }

    public static void dispatchMoreClick(StudioMusicAdapter adapter, SoundDetail item, View view) {
        adapter.notifyMoreClick(item, view);
    }

    private void notifyItemClick(SoundDetail item, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, item);
        }
    }

    /**
     * Returns false when no listener is set, so the long press is not consumed.
     */
    private boolean notifyItemLongClick(SoundDetail item, View v) {
        return itemLongClickListener != null && itemLongClickListener.onItemLongClick(v, item);
    }

    private void notifyMoreClick(SoundDetail item, View v) {
        if (moreClickListener != null) {
            moreClickListener.onMoreClick(v, item);
        }
    }

    public void setItemChecked(SoundDetail item, boolean checked) {
        // The item must currently be shown, because its position is looked up in displayedItems.
        updateSelection(indexOfItem(item), checked);
    }

    public void setItemClickListener(ItemClickListener<SoundDetail> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener<SoundDetail> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setMoreClickListener(OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    /**
     * Selecting fills from the song rows shown, so rows hidden by the filter stay unselected.
     */
    public void selectAll(boolean selected) {
        // Clearing first makes selectAll(false) a plain deselect and keeps selectAll(true) free of
        // earlier entries.
        selectedItems.clear();
        if (selected) {
            for (int i = 0; i < getItemCount(); i++) {
                if (isSongAt(i)) {
                    selectedItems.add(getItem(i));
                }
            }
        }
        // A full rebind refreshes every visible checkbox at once.
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean visible) {
        selectionMode = visible;
        notifyDataSetChanged();
    }

    public void setShowMoreButton(boolean show) {
        showMoreButton = show;
        notifyDataSetChanged();
    }

    public void setItems(List<SoundDetail> items) {
        displayedItems.clear();
        allItems.clear();
        allItems.addAll(items);
        // The earlier clear also removed any ad row, so it is added back below when an ad is
        // already loaded.
        displayedItems.addAll(items);

        if (adLoader.isAdReady()) {
            insertAdIfNeeded();
        }

        notifyDataSetChanged();
    }

    public void toggleItem(SoundDetail item) {
        setItemChecked(item, !isSelected(item));
    }

    /**
     * The count compared against is that of the song rows shown, without the ad row.
     */
    public void toggleSelectAll() {
        // Counts only song rows, so the ad row never keeps the list from counting as fully
        // selected.
        int songs = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (isSongAt(i)) {
                songs++;
            }
        }
        // With 10 songs shown, 9 selected selects all 10, while 10 selected clears the selection;
        // entries selected before a filter still count toward the size.
        selectAll(selectedItems.size() < songs);
    }

    /**
     * Changes selectedItems only; updateSelection adds the row refresh.
     */
    public final void setSelectedAt(int position, boolean selected) {
        if (selected) {
            selectedItems.add(getItem(position));
        } else {
            selectedItems.remove(getItem(position));
        }
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's kind comes from its item's isAd flag.
        return getItem(position).isAd() ? VIEW_TYPE_AD : VIEW_TYPE_MUSIC;
    }

    public final void bindAdViewHolder(AdContainerViewHolder holder) {
        // Which of the two layouts is used is left to NativeAdManager.
        adLoader.populateAdView(holder.adContainer, R.layout.item_admob_ads, R.layout.item_startapp_ads);
    }

    public final void bindItemViewHolder(MusicViewHolder holder, int position) {
        SoundDetail item = getItem(position);

        // The cover is center-cropped, then rounded by the album_cover_radius dimension, with the
        // default cover shown while loading and on failure.
        com.bumptech.glide.Glide.with(context)
                .load(item.getCover())
                .transform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(
                                context.getResources().getDimensionPixelSize(R.dimen.album_cover_radius))))
                .placeholder(R.drawable.default_music_cover)
                .error(R.drawable.default_music_cover)
                .into(holder.cover);

        holder.title.setText(highlightTitle(item.getTitle()));
        holder.date.setText(SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT).format(item.getDate()));
        // Joins size, duration and format with two spaces between each.
        holder.sizeDuration.setText(String.format(Locale.getDefault(), "%1$s  %2$s  %3$s",
                Formatter.formatFileSize(context, item.getSize()),
                MediaUtils.formatDuration(item.getDuration()),
                item.getFormat()));

        // Listeners are made anew on each bind because holders are recycled and must point at the
        // item now bound.
        holder.itemView.setOnClickListener(new SoundClickListener(this, item));
        holder.itemView.setOnLongClickListener(new SoundLongClickListener(this, item));

        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The checked state is reset from selectedItems each time, since a recycled holder
            // still shows its last row's state.
            holder.checkBox.setChecked(selectedItems.contains(item));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        if (showMoreButton) {
            holder.moreButton.setVisibility(View.VISIBLE);
            holder.moreButton.setOnClickListener(new SoundMoreClickListener(this, item));
        } else {
            holder.moreButton.setVisibility(View.GONE);
        }
    }

    public final void insertAdIfNeeded() {
        // Needs at least two rows; the ad takes its title from the row at one eighth of the count,
        // for example 16 rows gives row 2, and the SortedList then places it by compareTo like any
        // other item.
        if (displayedItems.size() > 1) {
            // Keeps a single ad row: a new entry is made only when none exists or the previous one
            // is no longer shown, as after a clear or filter.
            if (adItem == null || indexOfItem(adItem) < 0) {
                adItem = SoundDetail.createAd(getItem(getItemCount() / 8).getTitle());
                displayedItems.add(adItem);
            }
        }
    }

    public void removeAdItem() {
        if (adItem != null) {
            displayedItems.remove(adItem);
        }
        // The manager is destroyed even when no ad row was inserted.
        adLoader.destroy();
    }

    public void filter(String text) {
        filterText = text;
        // Batching makes SortedList merge the clear and the adds into fewer notifications, sent by
        // endBatchedUpdates.
        displayedItems.beginBatchedUpdates();
        displayedItems.clear();
        // Empty text leaves the list empty; resetFilter is what restores every song.
        if (!TextUtils.isEmpty(text)) {
            for (SoundDetail item : allItems) {
                // Uppercasing both sides makes the substring test ignore case, and ad entries are
                // skipped, so no ad row shows while filtering.
                if (!item.isAd() && item.getTitle().toUpperCase().contains(text.toUpperCase())) {
                    displayedItems.add(item);
                }
            }
        }
        displayedItems.endBatchedUpdates();
    }

    public final TextAppearanceSpan getHighlightSpan() {
        // Built once and shared by every title: bold, colorAccent text, and -1 keeps the default
        // text size.
        if (highlightSpan == null)
            highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1,
                    new ColorStateList(new int[][]{new int[0]},
                            new int[]{ContextCompat.getColor(context, R.color.colorAccent)}),
                    null);
        return highlightSpan;
    }

    public SoundDetail getItem(int position) {
        return displayedItems.get(position);
    }

    public List<SoundDetail> getSelectedItems() {
        return selectedItems;
    }

    public final Spannable highlightTitle(String title) {
        Spannable spannable = new SpannableString(TextUtils.isEmpty(title) ? "" : title);

        if (!TextUtils.isEmpty(filterText)) {
            // Matching ignores case letter by letter, so the span stays inside the title.
            int index = Math.max(title.length() - filterText.length(), -1);
            while (index != -1 && !title.regionMatches(true, index, filterText, 0, filterText.length())) {
                index--;
            }
            if (index != -1) {
                spannable.setSpan(getHighlightSpan(), index, index + filterText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannable;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a song row is taken to be the ad container.
        if (holder instanceof MusicViewHolder) {
            bindItemViewHolder((MusicViewHolder) holder, position);
        } else {
            bindAdViewHolder((AdContainerViewHolder) holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_AD) {
            return new AdContainerViewHolder(parent);
        }
        return new MusicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_studio_music, parent, false));
    }

    /**
     * The position must be valid in displayedItems.
     */
    public boolean isSelectedAt(int position) {
        return selectedItems.contains(getItem(position));
    }

    public boolean isSelected(SoundDetail item) {
        // The item must be shown, as in setItemChecked.
        return isSelectedAt(indexOfItem(item));
    }

    public boolean hasNoSongs() {
        // True for an empty list and also for a list holding only the ad row.
        if (getItemCount() == 0) {
            return true;
        }

        for (int i = 0; i < getItemCount(); i++) {
            if (isSongAt(i)) {
                return false;
            }
        }

        return true;
    }

    public boolean isSongAt(int position) {
        return getItemViewType(position) == VIEW_TYPE_MUSIC;
    }

    public int indexOfItem(SoundDetail item) {
        return displayedItems.indexOf(item);
    }

    public void resetFilter() {
        filterText = null;
        displayedItems.beginBatchedUpdates();
        displayedItems.clear();
        // Restores every song, then puts the ad row back if an ad is loaded, all in one batch.
        displayedItems.addAll(this.allItems);
        if (adLoader.isAdReady()) {
            insertAdIfNeeded();
        }
        displayedItems.endBatchedUpdates();
    }

    public void removeItem(SoundDetail item) {
        // Removed from both lists so a later filter or resetFilter does not bring it back.
        displayedItems.remove(item);
        allItems.remove(item);
    }

    public void updateSelection(int position, boolean selected) {
        setSelectedAt(position, selected);
        // Rebinds only this row so its checkbox shows the new state.
        notifyItemChanged(position);
    }

    /**
     * Adds the checkbox and more-button lookups on top of what SongViewHolder provides.
     */
    public static class MusicViewHolder extends SongViewHolder {

        public ImageView moreButton;
        public CheckBox checkBox;

        public MusicViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            moreButton = itemView.findViewById(R.id.ib_more);
        }
    }
}
