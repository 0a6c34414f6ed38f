/*
 * Feeds a RecyclerView from a list of SoundDetail rows showing cover, title, date, and size,
 * duration and format. Items in the selected set keep their slot but are drawn invisible until
 * unselect takes them out. Each visible row gets listener objects that call back through the
 * static dispatch methods into the private notify methods, which forward to the optional
 * listeners.
 */
package app.ui;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import audio.MediaUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import listener.ItemClickListener;
import listener.ItemLongClickListener;

public class SoundAdapter extends RecyclerView.Adapter<SongViewHolder> {

    public final ArrayList<SoundDetail> items = new ArrayList<>();
    /**
     * LinkedHashSet keeps insertion order and ignores duplicates; membership decides which rows
     * onBindViewHolder hides.
     */
    public final Set<SoundDetail> selected = new LinkedHashSet<>();
    public final Context context;
    public ItemClickListener<SoundDetail> itemClickListener;
    public ItemLongClickListener<SoundDetail> itemLongClickListener;

    public SoundAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Static entry point for SoundAdapterClickListener, so notifyClick can stay private.
     */
    public static void dispatchClick(SoundAdapter adapter,
                                     SoundDetail detail,
                                     View view) {
        adapter.notifyClick(detail, view);
    }

    /**
     * Long-click counterpart of dispatchClick; its result becomes the view's long-click return
     * value.
     */
    public static boolean dispatchLongClick(SoundAdapter adapter,
                                            SoundDetail detail,
                                            View view) {
        return adapter.notifyLongClick(detail, view);
    }

    /**
     * Appends at the end, e.g. with three items the new one lands at and returns position 3. A
     * selected item joins the set first, so its first bind already hides it.
     */
    public int addItem(SoundDetail item, boolean selection) {
        if (selection) {
            selected.add(item);
        }
        items.add(item);
        int pos = items.size() - 1;
        notifyItemInserted(pos);
        return pos;
    }

    public SoundDetail getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the backing list itself; changes made through it send no RecyclerView notification.
     */
    @NonNull
    public ArrayList<SoundDetail> getItems() {
        return items;
    }

    public int indexOf(SoundDetail item) {
        return items.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SongViewHolder holder,
                                 int position) {
        SoundDetail item = getItem(position);
        // items in the selected set stay hidden until unselected
        if (selected.contains(item)) {
            // INVISIBLE rather than GONE keeps the row's height, so other rows don't shift.
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);

            // Center-crops, then rounds corners by album_cover_radius; the default cover shows
            // while loading and on failure.
            com.bumptech.glide.Glide.with(context)
                    .load(item.getCover())
                    .transform(new com.bumptech.glide.load.MultiTransformation<>(
                            new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(
                                    context.getResources().getDimensionPixelSize(R.dimen.album_cover_radius)
                            )
                    ))
                    .placeholder(R.drawable.default_music_cover)
                    .error(R.drawable.default_music_cover)
                    .into(holder.cover);

            holder.title.setText(item.getTitle());

            holder.date.setText(SimpleDateFormat.getDateInstance(
                    SimpleDateFormat.SHORT).format(item.getDate()));

            holder.sizeDuration.setText(String.format(Locale.getDefault(),
                    "%1$s  %2$s  %3$s",
                    Formatter.formatFileSize(context, item.getSize()),
                    MediaUtils.formatDuration(item.getDuration()),
                    item.getFormat())
            );

            // New listener objects capture this item, so clicks report the item bound now.
            holder.itemView.setOnClickListener(
                    new SoundAdapterClickListener(this, item));
            holder.itemView.setOnLongClickListener(
                    new SoundAdapterLongClickListener(this, item));
        }
    }

    @NonNull
    @Override
    public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                             int viewType) {
        return new SongViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.item_music, parent, false));
    }

    /**
     * Returns false when indexOf gives -1; otherwise removes the item and notifies its position.
     */
    public boolean removeItem(SoundDetail item) {
        int pos = indexOf(item);
        if (pos >= 0 && pos < getItemCount()) {
            return removeItemAt(pos) != null;
        }
        return false;
    }

    /**
     * ArrayList.remove throws for an index outside 0..size-1, and no notification is sent then.
     */
    public SoundDetail removeItemAt(int index) {
        SoundDetail audioInfo = items.remove(index);
        notifyItemRemoved(index);
        return audioInfo;
    }

    private void notifyClick(SoundDetail item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, item);
        }
    }

    /**
     * Returns false without a listener, so the view doesn't consume the long press.
     */
    private boolean notifyLongClick(SoundDetail item,
                                    View view) {
        return itemLongClickListener != null &&
                itemLongClickListener.onItemLongClick(view, item);
    }

    public void setItemClickListener(ItemClickListener<SoundDetail> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A selected item's row is rebound, now visible; a full data-set refresh follows either way.
     */
    public void unselect(SoundDetail audioInfo) {
        if (selected.remove(audioInfo)) {
            notifyItemChanged(indexOf(audioInfo));
        }
        notifyDataSetChanged();
    }

}
