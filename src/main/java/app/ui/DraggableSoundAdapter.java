/*
 * Supplies rows for a RecyclerView of sounds that the user can reorder, select and act on. The
 * sounds list is both the data and the display order, and each mutator edits it and then issues
 * the matching notify call so the view animates the change. Selection is held as objects in
 * selectedSounds and found by equals through indexOf and contains, so positions are worked out
 * again on each lookup. Row clicks, long clicks, more-button clicks and handle touches go to small
 * listener classes. These call the static dispatch methods here, which reach private handlers that
 * call the optional callbacks.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import audio.MediaUtils;

import callback.DragStartListener;
import callback.DragStateViewHolder;
import listener.ItemClickListener;
import listener.ItemLongClickListener;
import callback.OnMoreClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DraggableSoundAdapter extends RecyclerView.Adapter<DraggableSoundAdapter.DraggableViewHolder> {

    /**
     * Current rows in display order; the positions given to the notify calls are indexes into this
     * list.
     */
    public final ArrayList<SoundDetail> sounds = new ArrayList<>();
    /**
     * Selected sounds in the order they were chosen. Removing rows one by one leaves this list as
     * it is; only removeSelectedSounds and selectAll clear it.
     */
    public final ArrayList<SoundDetail> selectedSounds = new ArrayList<>();
    public final Context context;
    /**
     * Told when a drag handle is pressed down. handleDragTouch calls it without a null check, so
     * it must be set before rows are bound while dragEnabled is true.
     */
    public DragStartListener dragStartListener;
    /**
     * When true, each bound row shows a checkbox that reflects its selection.
     */
    public boolean selectionMode;
    public boolean showMoreButton = true;
    public ItemClickListener<SoundDetail> clickListener;
    public OnMoreClickListener moreClickListener;
    public ItemLongClickListener<SoundDetail> longClickListener;
    /**
     * Cached resource id of the theme's selectable background; NO_POSITION, which is -1, marks it
     * as not yet resolved.
     */
    public int selectableBackgroundId = RecyclerView.NO_POSITION;
    /**
     * When false, onBindViewHolder clears the handle's touch listener, so pressing the handle
     * starts no drag.
     */
    public boolean dragEnabled = true;

    public DraggableSoundAdapter(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DraggableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that RecyclerView attaches the row itself.
        return new DraggableViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_drag_drop_music, parent, false));
    }

    /**
     * Looks up by equals, so it returns -1 when the sound is not in the list.
     */
    public int indexOfSound(SoundDetail soundDetail) {
        return sounds.indexOf(soundDetail);
    }

    public void removeMissingFiles() {
        // Walks backwards so that removing an entry does not shift the indexes still to be
        // checked; e.g. with three sounds whose last two files are missing, index 2 and then index
        // 1 are removed and index 0 stays put.
        for (int i = sounds.size() -1; i >= 0; i--) {
            if (!sounds.get(i).getFile().exists()) {
                sounds.remove(i);
            }
        }
        // One full refresh covers any number of removals, because their positions are not tracked.
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        // Ignores out-of-range positions, including the -1 that removeSound passes for an unknown
        // sound.
        if (position >= 0 && position < getItemCount()) {
            sounds.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one move up by one and are rebound; e.g. removing position 2
            // of 6 leaves 5 rows and refreshes positions 2 to 4.
            int restItemCount = getItemCount() - position;
            if (restItemCount > 0) {
                notifyItemRangeChanged(position, restItemCount);
            }
        }
    }

    public void removeSound(SoundDetail soundDetail) {
        removeAt(indexOfSound(soundDetail));
    }

    public void removeSelectedSounds() {
        // Removes each selected sound by lookup; removeAt skips any sound no longer in the list,
        // and the selection is emptied afterwards.
        for (SoundDetail soundDetail : selectedSounds) {
            removeSound(soundDetail);
        }
        selectedSounds.clear();
    }

    public void setSelectedAt(int position, boolean selected) {
        // Updates the selection first, then rebinds the row so its checkbox shows the new state.
        updateSelection(position, selected);
        notifyItemChanged(position);
    }

    public void setSelected(SoundDetail soundDetail, boolean selected) {
        setSelectedAt(indexOfSound(soundDetail), selected);
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
        notifyDataSetChanged();
    }

    public void setDragStartListener(DragStartListener dragStartListener) {
        this.dragStartListener = dragStartListener;
    }

    public void replaceSounds(@NonNull List<SoundDetail> sounds) {
        // Copies the given items into the owned list, so later changes to the argument list do not
        // reach the adapter.
        this.sounds.clear();
        this.sounds.addAll(sounds);
        notifyDataSetChanged();
    }

    public void setItemClickListener(@Nullable ItemClickListener<SoundDetail> clickListener) {
        this.clickListener = clickListener;
    }

    public void setItemLongClickListener(
            @Nullable ItemLongClickListener<SoundDetail> longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setMoreClickListener(@Nullable OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public void selectAll(boolean select) {
        // Rebuilds the selection from scratch: true selects every current sound, and false leaves
        // the selection empty.
        selectedSounds.clear();
        if (select) {
            selectedSounds.addAll(sounds);
        }
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean enable) {
        this.selectionMode = enable;
        notifyDataSetChanged();
    }

    public void setShowMoreButton(boolean show) {
        this.showMoreButton = show;
        notifyDataSetChanged();
    }

    public void moveItem(int fromPosition, int toPosition) {
        // Moves the item one step at a time with adjacent swaps, so each item in between shifts by
        // one; e.g. moving 1 to 3 turns A B C D into A C D B.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(sounds, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(sounds, i, i - 1);
            }
        }
        // One move notification lets RecyclerView animate the row; callers that need the shifted
        // rows rebound send their own range change.
        notifyItemMoved(fromPosition, toPosition);
    }

    public void toggleSelected(SoundDetail soundDetail) {
        setSelected(soundDetail, !isSelected(soundDetail));
    }

    public void toggleSelectAll() {
        // Selects everything unless the selection is already at least as large as the list, in
        // which case it clears the selection.
        selectAll(selectedSounds.size() < sounds.size());
    }

    public void addToTop(SoundDetail soundDetail) {
        // Inserting at index 0 pushes every existing item down by one.
        sounds.add(0, soundDetail);
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    public void addAllToTop(@NonNull List<SoundDetail> newSounds) {
        // Inserts from the last new item to the first so the batch keeps its own order at the top;
        // e.g. adding X Y to A B gives X Y A B.
        for (int i = newSounds.size() - 1; i >= 0; i--) {
            addToTop(newSounds.get(i));
        }
        // Rebinds the old rows, which now start at index newSounds.size(); with 2 new rows and 2
        // old rows, that means positions 2 and 3.
        notifyItemRangeChanged(newSounds.size(), getItemCount() - newSounds.size());
    }

    public void updateSounds(@NonNull List<SoundDetail> sounds) {
        // An empty adapter takes the list whole; otherwise the new sounds are put ahead of the
        // existing ones.
        if (isEmpty()) {
            replaceSounds(sounds);
        } else {
            addAllToTop(sounds);
        }
    }

    private void handleItemClick(SoundDetail soundDetail, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view, soundDetail);
        }
    }

    private void handleMoreClick(SoundDetail soundDetail, View view) {
        if (moreClickListener != null) {
            moreClickListener.onMoreClick(view, soundDetail);
        }
    }

    private boolean handleLongClick(SoundDetail soundDetail, View view) {
        // Returns false when no listener is set, which leaves the long click unconsumed.
        return longClickListener != null && longClickListener.onItemLongClick(view, soundDetail);
    }

    /**
     * Changes only the selection list and sends no notification; setSelectedAt pairs it with a
     * rebind.
     */
    public final void updateSelection(int position, boolean selected) {
        if (selected) {
            selectedSounds.add(getSound(position));
        } else {
            selectedSounds.remove(getSound(position));
        }
    }

    // Resolved lazily from the theme and cached.
    public final int resolveSelectableBackground() {
        if (selectableBackgroundId == -1) {
            TypedValue typedValue = new TypedValue();
            // Passing true makes resolveAttribute follow references, so resourceId holds the final
            // drawable id.
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
            selectableBackgroundId = typedValue.resourceId;
        }
        return selectableBackgroundId;
    }

    public SoundDetail getSound(int position) {
        return sounds.get(position);
    }

    public ArrayList<SoundDetail> getSounds() {
        // Returns the live list, not a copy, so changes made through it skip the notify calls.
        return sounds;
    }

    public List<SoundDetail> getSelectedSounds() {
        return selectedSounds;
    }

    public boolean isSelectedAt(int position) {
        // Tests membership by equals on the sound at that position.
        return selectedSounds.contains(getSound(position));
    }

    public boolean isSelected(SoundDetail soundDetail) {
        return isSelectedAt(indexOfSound(soundDetail));
    }

    public boolean isEmpty() {
        return sounds.isEmpty();
    }

    public void moveToBottom(int position) {
        // Does nothing for the last row. Otherwise the range change rebinds every row from the old
        // position to the end; e.g. moving position 1 of 5 to the bottom rebinds positions 1 to 4.
        if (position < getItemCount() - 1) {
            moveItem(position, getItemCount() - 1);
            notifyItemRangeChanged(position, getItemCount() - position);
        }
    }

    public void moveDown(int position) {
        // Swaps the row with the next one and rebinds both rows.
        if (position < getItemCount() - 1) {
            moveItem(position, position + 1);
            notifyItemRangeChanged(position, 2);
        }
    }

    public void moveToTop(int position) {
        if (position > 0) {
            moveItem(position, 0);
            // Rebinds every row that shifted; e.g. moving position 3 to the top rebinds positions
            // 0 to 3.
            notifyItemRangeChanged(0, position + 1);
        }
    }

    public void moveUp(int position) {
        // Swaps the row with the previous one and rebinds both rows.
        if (position > 0) {
            moveItem(position, position - 1);
            notifyItemRangeChanged(position - 1, 2);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DraggableViewHolder holder, int position) {
        final SoundDetail detail = getSound(position);
        // A fresh listener is set, or cleared, on every bind, so a recycled holder never keeps one
        // that was set under another drag setting.
        holder.dragHandle.setOnTouchListener(dragEnabled ?
                new DragTouchListener(DraggableSoundAdapter.this, holder) : null);
        // Glide loads the cover into the image view asynchronously and shows the default cover
        // while loading and on failure; the rounding is applied after the center crop.
        Glide.with(context).load(detail.getCover())
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners(context.getResources()
                                .getDimensionPixelSize(R.dimen.album_cover_radius))))
                .placeholder(R.drawable.default_music_cover)
                .error(R.drawable.default_music_cover)
                .into(holder.cover);
        holder.title.setText(detail.getTitle());
        // Formats the date in the short style of the default locale.
        holder.date.setText(SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT)
                .format(detail.getDate()));
        // Joins size, duration and format, with two spaces between each.
        holder.sizeDuration.setText(String.format(Locale.getDefault(),
                "%1$s  %2$s  %3$s", Formatter.formatFileSize(context, detail.getSize()),
                MediaUtils.formatDuration(detail.getDuration()), detail.getFormat()));
        // Listeners are created again on every bind so that each one carries the sound bound at
        // that moment.
        holder.itemView.setOnClickListener(new SoundSelectClickListener(this, detail));
        holder.itemView.setOnLongClickListener(new DraggableSoundLongClickListener(this, detail));
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The check state is set on every bind so a recycled row does not keep another sound's
            // check mark.
            holder.checkBox.setChecked(selectedSounds.contains(detail));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        if (showMoreButton) {
            holder.moreButton.setVisibility(View.VISIBLE);
            // The listener is set only while the button is visible; a hidden button keeps whatever
            // listener it last had.
            holder.moreButton.setOnClickListener(new MoreClickListener(this, detail));
        } else {
            holder.moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry points let the separate listener classes reach the private handlers.
     */
    public static void dispatchClick(
            DraggableSoundAdapter adapter, SoundDetail detail, View view) {
        adapter.handleItemClick(detail, view);
    }

    public static void dispatchMoreClick(
            DraggableSoundAdapter adapter, SoundDetail detail, View view) {
        adapter.handleMoreClick(detail, view);
    }

    public static boolean dispatchLongClick(
            DraggableSoundAdapter adapter, SoundDetail detail, View view) {
        return adapter.handleLongClick(detail, view);
    }

    public static boolean dispatchTouch(
            DraggableSoundAdapter adapter,
            DraggableSoundAdapter.DraggableViewHolder holder,
            View view,
            MotionEvent event) {
        return adapter.handleDragTouch(holder, view, event);
    }

    // Starts a drag as soon as the handle is pressed down.
    private boolean handleDragTouch(
            DraggableSoundAdapter.DraggableViewHolder holder,
            View view,
            MotionEvent event) {
        // Consumes only the down event; every later event returns false and passes on to the view.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragStartListener.onStartDrag(holder);
            return true;
        }
        return false;
    }

    /**
     * Adds the checkbox, more button and drag handle to the shared row views, and changes the row
     * background as the drag helper reports state. It is an inner class so that onItemClear can
     * read the adapter's cached background.
     */
    public class DraggableViewHolder extends SongViewHolder implements DragStateViewHolder {

        public CheckBox checkBox;
        public ImageView moreButton;
        public ImageView dragHandle;

        public DraggableViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            moreButton = itemView.findViewById(R.id.ib_more);
            dragHandle = itemView.findViewById(R.id.iv_drag_handle);
        }

        @Override
        public void onItemSelected() {
            // Selected and dropped rows both turn light gray; onItemClear restores the theme's
            // touch background.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemDropped() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(resolveSelectableBackground());
        }
    }
}
