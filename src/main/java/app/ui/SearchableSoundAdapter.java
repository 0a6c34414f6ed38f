/*
 * Lists the sounds whose titles match a search text, with the match highlighted. setSounds stores
 * the full list in sounds, but rows come only from sortedSounds, which filter fills with matches
 * and clearFilter empties. As a result, nothing shows until filter is called with non-empty text.
 * The SortedList keeps the matches in the order set by SoundDetail.compareTo and passes each
 * change on to the matching notify call. Row clicks go through the listener classes to the static
 * dispatch methods and then to the optional callbacks.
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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import audio.MediaUtils;

import listener.ItemClickListener;
import listener.ItemLongClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchableSoundAdapter extends RecyclerView.Adapter<SongViewHolder> {
    /**
     * Visible rows: the current matches, kept sorted.
     */
    public final SortedList<SoundDetail> sortedSounds;
    /**
     * The full set that filter searches; it is never shown directly.
     */
    public final ArrayList<SoundDetail> sounds;
    /**
     * Last text passed to filter, or null after clearFilter; highlight reads it when rows are
     * bound.
     */
    public String filterText;
    /**
     * Created on first use by getHighlightSpan and reused after that.
     */
    public TextAppearanceSpan highlightSpan;
    public final Context context;
    public ItemClickListener<SoundDetail> clickListener;
    public ItemLongClickListener<SoundDetail> longClickListener;

    public SearchableSoundAdapter(@NonNull Context context) {
        // The callback turns each SortedList change into the matching RecyclerView notification,
        // so inserts, removals and moves animate without a full refresh.
        this.sortedSounds = new SortedList<>(SoundDetail.class, new SortedList.Callback<SoundDetail>() {
            @Override
            public int compare(SoundDetail s1, SoundDetail s2) {
                // Sort order comes entirely from SoundDetail.compareTo.
                return s1.compareTo(s2);
            }

            @Override
            public void onChanged(int position, int count) {
                notifyItemRangeChanged(position, count);
            }

            @Override
            public boolean areContentsTheSame(SoundDetail s1, SoundDetail s2) {
                // When this returns true for a replaced item, SortedList sends no change
                // notification for it.
                return s1.equals(s2);
            }

            @Override
            public boolean areItemsTheSame(SoundDetail s1, SoundDetail s2) {
                // SortedList uses this id test to find an existing entry when adding, updating or
                // removing.
                return s1.getId() == s2.getId();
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
        });
        this.sounds = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @Override
    public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the plain row layout, which has no drag or selection controls.
        return new SongViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SongViewHolder holder, int position) {
        final SoundDetail detail = getSound(position);
        Glide.with(context).load(detail.getCover())
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners(context.getResources()
                                .getDimensionPixelSize(R.dimen.album_cover_radius))))
                .placeholder(R.drawable.default_music_cover)
                .error(R.drawable.default_music_cover)
                .into(holder.cover);
        // The title goes through highlight so the matched text stands out.
        holder.title.setText(highlight(detail.getTitle()));
        holder.date.setText(SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT)
                .format(detail.getDate()));
        holder.sizeDuration.setText(String.format(Locale.getDefault(),
                "%1$s  %2$s  %3$s", Formatter.formatFileSize(context, detail.getSize()),
                MediaUtils.formatDuration(detail.getDuration()), detail.getFormat()));
        // Listeners are created again on every bind so a recycled row reports the sound it now
        // shows.
        holder.itemView.setOnClickListener(new SearchItemClickListener(this, detail));
        holder.itemView.setOnLongClickListener(new SearchItemLongClickListener(this, detail));
    }

    public void setSounds(@NonNull List<SoundDetail> sounds) {
        // Replaces the searchable set but leaves sortedSounds untouched, so the current matches
        // stay on screen until filter runs again.
        this.sounds.clear();
        this.sounds.addAll(sounds);
        notifyDataSetChanged();
    }

    public void clearFilter() {
        this.filterText = null;
        // Batching folds the removals into one notification.
        sortedSounds.beginBatchedUpdates();
        sortedSounds.clear();
        sortedSounds.endBatchedUpdates();
    }

    public void removeSound(SoundDetail soundDetail) {
        // Removes the sound from both lists, so it disappears now and does not come back on the
        // next filter.
        sortedSounds.remove(soundDetail);
        sounds.remove(soundDetail);
    }

    // Shows only the sounds whose title contains the text, ignoring case.
    public void filter(String text) {
        // Stored before filtering so that rows bound during the batch highlight the new text.
        this.filterText = text;
        sortedSounds.beginBatchedUpdates();
        // Empty or null text clears every match rather than matching every sound.
        if (!TextUtils.isEmpty(text)) {
            for (SoundDetail detail : sounds) {
                // Both sides are upper-cased so the test ignores case; e.g. "rock" matches "Hard
                // Rock Song".
                String title = detail.getTitle().toUpperCase();
                if (title.contains(text.toUpperCase())) {
                    // Adding a match already present replaces it in place instead of duplicating
                    // it, since items are matched by id. The change to its highlight goes through
                    // the batch, so its position counts the inserts made so far.
                    sortedSounds.add(detail);
                    sortedSounds.updateItemAt(sortedSounds.indexOf(detail), detail);
                } else {
                    // A sound that no longer matches is dropped; SortedList ignores the removal of
                    // a sound that was never added.
                    sortedSounds.remove(detail);
                }
            }
        } else {
            sortedSounds.clear();
        }
        // Ending the batch sends the collected notifications to the RecyclerView.
        sortedSounds.endBatchedUpdates();
    }

    private void handleClick(SoundDetail soundDetail, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view, soundDetail);
        }
    }

    private boolean handleLongClick(SoundDetail soundDetail, View view) {
        return longClickListener != null && longClickListener.onItemLongClick(view, soundDetail);
    }

    public final TextAppearanceSpan getHighlightSpan() {
        if (highlightSpan == null) {
            // Bold text tinted with the accent color in every state, because the single state set
            // is empty; -1 keeps the original text size.
            highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1,
                    new ColorStateList(new int[][]{new int[]{}},
                            new int[]{ContextCompat.getColor(context, R.color.colorAccent)}), null);
        }
        return highlightSpan;
    }

    public SoundDetail getSound(int position) {
        // Positions refer to the filtered, sorted rows, not to sounds.
        return sortedSounds.get(position);
    }

    public boolean isEmpty() {
        // Reports on the full set, not on the matches currently shown.
        return sounds.isEmpty();
    }

    @Override
    public int getItemCount() {
        return sortedSounds.size();
    }

    // Highlights the last occurrence of the filter text.
    public final Spannable highlight(String text) {
        // A null or empty title gives an empty spannable.
        Spannable spannable = new SpannableString(TextUtils.isEmpty(text) ? "" : text);
        if (!TextUtils.isEmpty(filterText)) {
            // Matching ignores case letter by letter, so the span stays inside the title; e.g.
            // filter "ab" in "Abcab" marks characters 3 to 5.
            int start = Math.max(text.length() - filterText.length(), -1);
            // Scans backwards from the last index where the filter can start, so the first hit is
            // the last occurrence. If the filter is longer than the title, e.g. "abcd" in "ab",
            // max(-2, -1) gives -1 and no span is set.
            while (start != -1 && !text.regionMatches(true, start, filterText, 0, filterText.length())) {
                start--;
            }
            if (start != -1) {
                int end = start + filterText.length();
                spannable.setSpan(getHighlightSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public void setItemClickListener(@Nullable ItemClickListener<SoundDetail> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Static bridges let the separate listener classes call the private handlers.
     */
    public static void dispatchClick(
            SearchableSoundAdapter adapter, SoundDetail detail, View view) {
        adapter.handleClick(detail, view);
    }

    public static boolean dispatchLongClick(
            SearchableSoundAdapter adapter, SoundDetail detail, View view) {
        return adapter.handleLongClick(detail, view);
    }
}
