/*
 * Shows videos in a RecyclerView, keeping the full list in allItems and the displayed rows in a
 * SortedList ordered by VideoDetail.compareTo. The SortedList callback turns each insert, removal,
 * move and change into the matching RecyclerView notification. setVideos loads data, setFilter and
 * clearFilter rebuild the displayed rows from allItems, and one native ad row, a VideoDetail
 * flagged as ad, can join the displayed rows with view type 2. Row clicks travel through the
 * listener classes to the static dispatch methods and on to the optional listeners.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.VideoDetail;

import app.ads.NativeAdManager;
import audio.MediaUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import listener.ItemClickListener;
import listener.ItemLongClickListener;

public class VideoAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Displayed rows: filter matches or all videos, plus the ad row when inserted; adapter
     * positions index into this list.
     */
    public final SortedList<VideoDetail> sortedItems;
    /**
     * Holds what setVideos received, never the ad row; filtering reads from here.
     */
    public final ArrayList<VideoDetail> allItems;
    public final NativeAdManager adLoader;
    /**
     * Null or empty means unfiltered; it also drives highlighting and blocks ad insertion on
     * ready.
     */
    public String filterQuery;
    public ItemClickListener<VideoDetail> itemClickListener;
    public ItemLongClickListener<VideoDetail>
            itemLongClickListener;
    public TextAppearanceSpan highlightSpan;
    /**
     * The last ad row created; it can outlive its removal from sortedItems, so insertAd checks its
     * index as well as null.
     */
    public VideoDetail adItem;

    public VideoAdapter(@NonNull Context ctx) {
        sortedItems = new SortedList<>(VideoDetail.class,
                new SortedList.Callback<>() {
                    @Override
                    public int compare(VideoDetail o1,
                                       VideoDetail o2) {
                        return o1.compareTo(o2);
                    }

                    @Override
                    public void onInserted(int position,
                                           int count) {
                        notifyItemRangeInserted(position, count);
                    }

                    @Override
                    public void onRemoved(int position, int count) {
                        notifyItemRangeRemoved(position, count);
                    }

                    @Override
                    public void onMoved(int fromPosition,
                                        int toPosition) {
                        notifyItemMoved(fromPosition, toPosition);
                    }

                    @Override
                    public void onChanged(int position, int count) {
                        notifyItemRangeChanged(position, count);
                    }

                    // When the SortedList replaces an item judged the same by id, equals decides
                    // whether an onChanged rebind is sent.
                    @Override
                    public boolean areContentsTheSame(
                            VideoDetail oldItem,
                            VideoDetail newItem) {
                        return oldItem.equals(newItem);
                    }

                    @Override
                    public boolean areItemsTheSame(
                            VideoDetail item1,
                            VideoDetail item2) {
                        return item1.getId() == item2.getId();
                    }
                });
        allItems = new ArrayList<>();
        context = ctx;
        // Only the second ready callback inserts the ad row, and not while filtering;
        // onNativeAdReady leaves the list alone.
        adLoader = new NativeAdManager(context,
                new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onNativeAdReady(NativeAdManager loader) {
                    }

                    @Override
                    public void onStartAppNativeAdReady(NativeAdManager loader) {
                        if (TextUtils.isEmpty(filterQuery)) {
                            insertAd();
                        }
                    }
                });
    }

    /**
     * Static entry points for the click listener classes, so the notify methods can stay private.
     */
    public static void dispatchClick(VideoAdapter adapter,
                                     VideoDetail video,
                                     View view) {
        adapter.notifyClick(video, view);
    }

    public static boolean dispatchLongClick(VideoAdapter adapter,
                                            VideoDetail video,
                                            View view) {
        return adapter.notifyLongClick(video, view);
    }

    public final void bindAdHolder(AdContainerViewHolder holder) {
        adLoader.populateAdView(holder.adContainer,
                R.layout.item_admob_ads,
                R.layout.item_startapp_ads);
    }

    /**
     * Binds thumbnail with center crop and rounded corners, title with any filter match
     * highlighted, short date, and size plus duration; fresh listeners capture this item.
     */
    public final void bindVideoHolder(VideoViewHolder holder, int index) {
        VideoDetail item = getVideo(index);

        com.bumptech.glide.Glide.with(context)
                .load(item.getThumbnail())
                .transform(new com.bumptech.glide.load.MultiTransformation<>(
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(
                                context.getResources().getDimensionPixelSize(R.dimen.album_cover_radius)
                        )
                ))
                .placeholder(R.drawable.default_music_cover)
                .error(R.drawable.default_music_cover)
                .into(holder.thumbnail);

//        highlight filtered in title if necessary
        holder.title.setText(highlight(item.getTitle()));

        holder.date.setText(SimpleDateFormat.getDateInstance(
                SimpleDateFormat.SHORT).format(item.getDate()));

        holder.info.setText(String.format(Locale.getDefault(),
                "%1$s  %2$s",
                Formatter.formatFileSize(context, item.getSize()),
                MediaUtils.formatDuration(item.getDuration()))
        );

        holder.itemView.setOnClickListener(
                new VideoClickListener(this, item));
        holder.itemView.setOnLongClickListener(
                new VideoLongClickListener(this, item));
    }

    /**
     * Adds the ad row only with at least two rows shown and no ad row in the list, so repeated
     * ready events never add a second. Its title comes from the video at index count/8, e.g. 17
     * rows give index 2, and compareTo then places it.
     */
    public final void insertAd() {
        if (sortedItems.size() > 1) {
            if (adItem == null || indexOf(adItem) < 0) {
                adItem = VideoDetail.createAd(
                        getVideo(getItemCount() / 8).getTitle());
                sortedItems.add(adItem);
            }
        }
    }

    @Override
    public int getItemCount() {
        return sortedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 2 = ad, 1 = video
        return getVideo(position).isAd() ? 2 : 1;
    }

    private void notifyClick(VideoDetail video, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, video);
        }
    }

    private boolean notifyLongClick(VideoDetail video,
                                    View view) {
        // False without a listener, so the long press stays unconsumed.
        return itemLongClickListener != null &&
                itemLongClickListener.onItemLongClick(view, video);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position) {
        // The holder class follows getItemViewType, so any non-video holder is the ad container.
        if (holder instanceof VideoViewHolder) {
            bindVideoHolder((VideoViewHolder) holder, position);
        } else {
            bindAdHolder(((AdContainerViewHolder) holder));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        if (viewType == 2) {
            return new AdContainerViewHolder(parent);
        } else {
            return new VideoViewHolder(
                    LayoutInflater.from(context)
                            .inflate(
                                    R.layout.item_video, parent, false));
        }
    }

    public int indexOf(VideoDetail item) {
        return sortedItems.indexOf(item);
    }

    /**
     * Restores every video inside one batch, so the RecyclerView gets merged notifications rather
     * than a clear followed by re-adds.
     */
    public void clearFilter() {
        filterQuery = null;
        sortedItems.beginBatchedUpdates();
        sortedItems.clear();
        sortedItems.addAll(allItems);
        // Runs after filterQuery is cleared and rows are back, so insertAd's count check sees the
        // full list.
        if (adLoader.isAdReady()) {
            insertAd();
        }
        sortedItems.endBatchedUpdates();
    }

    /**
     * Rebuilds rows from allItems in one batch, keeping titles containing the query after
     * upper-casing both, e.g. "cat" keeps "My CAT clip". Ads are skipped and none is added; a null
     * or empty query leaves the list empty.
     */
    public void setFilter(String filterQuery) {
        this.filterQuery = filterQuery;
        sortedItems.beginBatchedUpdates();
        sortedItems.clear();

        if (!TextUtils.isEmpty(filterQuery)) {
            for (VideoDetail item : allItems) {
                if (!item.isAd()) {
                    if (item.getTitle().toUpperCase()
                            .contains(filterQuery.toUpperCase())) {
                        sortedItems.add(item);
                    }
                }
            }
        }

        sortedItems.endBatchedUpdates();
    }

    public void setItemClickListener(ItemClickListener<VideoDetail> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(
            ItemLongClickListener<VideoDetail> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * Replaces both lists and shows every given video whatever filterQuery holds, adding the ad
     * row if one is ready; notifyDataSetChanged then rebinds everything.
     */
    public void setVideos(List<VideoDetail> videos) {
        sortedItems.clear();
        allItems.clear();
        allItems.addAll(videos);
        sortedItems.addAll(videos);
        if (adLoader.isAdReady()) {
            insertAd();
        }
        notifyDataSetChanged();
    }

    public final Spannable highlight(String str) {
        Spannable span = new SpannableString(
                TextUtils.isEmpty(str) ? "" : str);

        //      search for filtered field and highlighting it
        if (!TextUtils.isEmpty(filterQuery)) {
            // Matching ignores case letter by letter, so the span stays inside the title.
            int i = Math.max(str.length() - filterQuery.length(), -1);
            // Scans backwards from the last start where the query fits, so the last occurrence
            // wins, e.g. "Cat and cat" with "CAT" matches at 8, span 8..11. A query longer than
            // the title starts i at -1.
            while (i != -1 && !str.regionMatches(true, i, filterQuery, 0, filterQuery.length())) {
                i--;
            }
            if (i != -1) {
                span.setSpan(getHighlightSpan(),
                        i, i + filterQuery.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return span;
    }

    public VideoDetail getVideo(int position) {
        return sortedItems.get(position);
    }

    /**
     * Built once and reused; the single empty state set matches every view state, so the accent
     * color always applies, and -1 keeps the text's own size.
     */
    public final TextAppearanceSpan getHighlightSpan() {
        if (highlightSpan == null) {
            highlightSpan = new TextAppearanceSpan(null,
                    Typeface.BOLD,
                    -1,
                    new ColorStateList(new int[][]{
                            new int[0]
                    }, new int[]{
                            ContextCompat.getColor(context, R.color.colorAccent)
                    }),
                    null);
        }
        return highlightSpan;
    }

    /**
     * True when no rows are shown or only ad rows remain.
     */
    public boolean hasNoVideos() {
        if (getItemCount() == 0) return true;
        for (int i = 0; i < getItemCount(); i++) {
            if (isVideoItem(i)) return false;
        }
        return true;
    }

    public boolean isVideoItem(int position) {
        return getItemViewType(position) == 1;
    }

    /**
     * adItem keeps its reference after removal; insertAd treats it as absent because it is no
     * longer in the list.
     */
    public void removeAd() {
        if (adItem != null) {
            sortedItems.remove(adItem);
        }
        adLoader.destroy();
    }

    /**
     * Finds the item_video views once per holder so each bind skips the lookup.
     */
    public static class VideoViewHolder
            extends RecyclerView.ViewHolder {
        public TextView date;
        public TextView info;
        public ImageView thumbnail;
        public TextView title;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_video_title);
            date = itemView.findViewById(R.id.tv_video_date);
            info = itemView.findViewById(R.id.tv_video_size_duration);
        }
    }

}
