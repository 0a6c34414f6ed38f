/*
 * Backs a RecyclerView of sound rows with a SortedList kept in SoundDetail.compareTo order. The
 * list's callback turns each insert, remove, move and change into the matching notify call, so
 * callers only edit the list. Items in selectedItems are bound as invisible rows. addItem with
 * newItem true puts an item there, and unselectItem takes it out and redraws it. Each bind
 * attaches per-item click and long-click listeners, which come back through the static dispatch
 * methods to the listeners set on the adapter.
 */
package app.ui;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.text.SimpleDateFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import audio.MediaUtils;
import fastscroll.SectionTitleProvider;
import listener.ItemClickListener;
import listener.ItemLongClickListener;
import com.bumptech.glide.load.MultiTransformation;

public class AllSoundsAdapter extends RecyclerView.Adapter<SongViewHolder> implements SectionTitleProvider {
    /**
     * Items kept here stay in the list but are bound as invisible placeholders. Membership uses
     * SoundDetail equals and hashCode, and the linked set keeps insertion order.
     */
    public final Set<SoundDetail> selectedItems;
    public final SortedList<SoundDetail> sortedItems;
    public final Context context;
    public ItemClickListener<SoundDetail> clickListener;
    public ItemLongClickListener<SoundDetail> longClickListener;

    public AllSoundsAdapter(@NonNull Context context) {
        // Without forwarding these callbacks the RecyclerView would never learn of changes.
        // SortedList also uses areItemsTheSame and areContentsTheSame to decide whether an added
        // item replaces an existing row and whether that row needs a change notice.
        sortedItems = new SortedList<>(SoundDetail.class, new SortedList.Callback<>() {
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
            public boolean areItemsTheSame(SoundDetail item1, SoundDetail item2) {
                return item1.getId() == item2.getId();
            }

            @Override
            public boolean areContentsTheSame(SoundDetail oldItem, SoundDetail newItem) {
                return oldItem.equals(newItem);
            }
        });
        selectedItems = new LinkedHashSet<>();
        this.context = context;
    }

    public static void dispatchClick(final AllSoundsAdapter adapter,
                                     final SoundDetail item,
                                     final View view) {
        adapter.handleClick(item, view);
    }

    private void handleClick(SoundDetail item, View view) {
        if (clickListener != null)
            clickListener.onItemClick(view, item);
    }

    public static boolean dispatchLongClick(final AllSoundsAdapter adapter,
                                            final SoundDetail item,
                                            final View view) {
        return adapter.handleLongClick(item, view);
    }

    private boolean handleLongClick(SoundDetail item, View view) {
        // Returns false when no listener is set, so the long press is not consumed and the
        // ordinary click can still fire.
        return longClickListener != null && longClickListener.onItemLongClick(view, item);
    }

    @Override
    public String getSectionTitle(int position) {
        SoundDetail item = getItem(position);
        // The fast-scroll label is the first character of the title, so titles must be non-empty;
        // for example, "Rain" gives "R".
        return String.valueOf(item.getTitle().charAt(0));
    }

    /**
     * Returns the sorted position where the item landed. newItem true also marks the item
     * selected, so it is bound invisible until unselectItem.
     */
    public int addItem(SoundDetail item, boolean newItem) {
        int index = sortedItems.add(item);
        if (newItem)
            selectedItems.add(item);
        return index;
    }

    /**
     * With removePrevious false the new items merge into the current sorted order. With true the
     * list is emptied first, which emits a removal for every old row.
     */
    public void setItems(@NonNull List<SoundDetail> items, boolean removePrevious) {
        if (removePrevious) {
            sortedItems.clear();
        }
        sortedItems.addAll(items);
    }

    public SoundDetail getItem(int position) {
        return sortedItems.get(position);
    }

    public int indexOfItem(SoundDetail item) {
        return sortedItems.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return sortedItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
        SoundDetail item = getItem(position);
        // Rows are recycled, so both branches must set visibility. Without the VISIBLE in the else
        // branch, a holder that once showed a selected item would stay hidden.
        if (selectedItems.contains(item)) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            // CenterCrop runs before RoundedCorners, so the corners are rounded on the already
            // cropped image. The default cover shows while loading and if loading fails.
            Glide.with(context)
                .load(item.getCover())
                .transform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                                 new RoundedCorners(
                                                     context.getResources()
                                                         .getDimensionPixelSize(
                                                             R.dimen.album_cover_radius))))
                .placeholder(R.drawable.default_music_cover)
                .error(R.drawable.default_music_cover)
                .into(holder.cover);
            holder.title.setText(item.getTitle());
            holder.date.setText(SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT)
                                    .format(item.getDate()));
            // Three fields joined by two spaces: the size in locale units from Formatter, the
            // duration from MediaUtils, then the format string.
            holder.sizeDuration.setText(String.format(Locale.getDefault(), "%1$s  %2$s  %3$s",
                                                      Formatter.formatFileSize(context,
                                                                               item.getSize()), MediaUtils.formatDuration(item.getDuration()),
                                                      item.getFormat()));
            // New listeners are created on each bind and capture this row's item, so a recycled
            // holder reports the item it now shows.
            holder.itemView.setOnClickListener(new AllSoundsClickListener(this, item));
            holder.itemView.setOnLongClickListener(new AllSoundsLongClickListener(this, item));
        }
    }

    @NonNull
    @Override
    public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent gives the view its layout params, while attachToRoot false
        // leaves adding the view to RecyclerView.
        return new SongViewHolder(LayoutInflater.from(context)
                                      .inflate(R.layout.item_music, parent, false));
    }

    public boolean removeItem(SoundDetail item) {
        return sortedItems.remove(item);
    }

    public void setClickListener(final ItemClickListener<SoundDetail> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Redraws the row only if it was selected, then refreshes the whole list either way.
     */
    public void unselectItem(SoundDetail item) {
        if (selectedItems.remove(item))
            notifyItemChanged(indexOfItem(item));
        notifyDataSetChanged();
    }
}
