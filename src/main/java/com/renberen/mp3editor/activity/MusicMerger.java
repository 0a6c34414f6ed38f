package com.renberen.mp3editor.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.listeners.MusicMergerArrayCallback;
import app.listeners.MusicMergerBoolCallback;
import app.listeners.MusicMergerBoolListener;
import app.listeners.MusicMergerCancelListener;
import app.listeners.MusicMergerClickListener;
import app.listeners.MusicMergerDetailBoolListener;
import app.listeners.MusicMergerDetailClickListener;
import app.listeners.MusicMergerDialogClick;
import app.listeners.MusicMergerDismissListener;
import app.listeners.MusicMergerMenuItemListener;
import app.listeners.MusicMergerObjectCallback;
import app.listeners.MusicMergerOutputCallback;
import app.listeners.MusicMergerPathClickListener;
import app.listeners.MusicMergerShowListener;
import app.pages.SoundPickerDialog;
import app.ui.DraggableSoundAdapter;
import app.ui.FileNameDialog;

import audio.SoundFormatCheckTask;

import callback.DragStateViewHolder;

/**
 * Screen for joining sounds into one: several sounds are picked, ordered by dragging their rows
 * and removed through each row's menu. Sounds that share one format may be joined as they are;
 * otherwise they are encoded again. The save item appears once two sounds are listed.
 */
public class MusicMerger extends BaseActivity
        implements SoundPickerDialog.SoundPickedListener<ArrayList<SoundDetail>> {

    /**
     * The most sounds one pick may add.
     */
    public static final int MAX_PICK_COUNT = 10;

    public RecyclerView recyclerView;
    public DraggableSoundAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    public SoundPickerDialog<ArrayList<SoundDetail>> filePicker;
    /**
     * Result of the latest format check of the list; only then is joining without encoding offered.
     */
    public boolean sameFormat;
    /**
     * The mode chosen for the save in progress: join as they are, or encode again.
     */
    public boolean fastJoin;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputType = 1;
        setContentView(R.layout.activity_music_merger);

        adapter = new DraggableSoundAdapter(this);
        adapter.setMoreClickListener(this::showRowMenu);
        // Rows are dragged by their handle only, up or down.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                ((DragStateViewHolder) viewHolder).onItemDropped();
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // No swipe direction is given, so rows are never swiped.
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    ((DragStateViewHolder) viewHolder).onItemSelected();
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                ((DragStateViewHolder) viewHolder).onItemClear();
            }
        });
        adapter.setDragStartListener(itemTouchHelper::startDrag);

        recyclerView = findViewById(R.id.rv_merger_sounds);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        pickSoundView.setOnClickListener(new MusicMergerClickListener(this));

        //launch file picker
        showPicker();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        createSaveMenu(menu);
        saveItem.setVisible(adapter.getItemCount() >= 2);
        return true;
    }

    @Override
    public void onDestroy() {
        dismissSaveProgress();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_save) {
            if (sameFormat) {
                new MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.merger_mode)
                        .setItems(new CharSequence[]{getString(R.string.merger_mode_fast),
                                getString(R.string.merger_mode_reencode)}, new MusicMergerDialogClick(this, null))
                        .show();
            } else {
                showNameDialog(false);
            }
            return true;
        } else if (itemId == R.id.open_my_studio) {
            checkStoragePermission(new MusicMergerBoolListener(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showPicker() {
        // The picker is created once and reused on later picks.
        if (filePicker == null) {
            filePicker = new SoundPickerDialog<ArrayList<SoundDetail>>()
                    .setMediaType(1)
                    .setMaxCount(MAX_PICK_COUNT)
                    .setCallback(this);
        }
        filePicker.showPicker(getSupportFragmentManager());
    }

    @Override
    public void onPicked(ArrayList<SoundDetail> sounds) {
        adapter.updateSounds(sounds);
        onSoundsChanged();
    }

    /**
     * The list changed: the save item follows its size and the formats are checked again.
     */
    public final void onSoundsChanged() {
        invalidateOptionsMenu();
        new SoundFormatCheckTask(new ArrayList<>(adapter.getSounds()), new MusicMergerObjectCallback(this))
                .execute();
    }

    /**
     * Offers removal of the row's sound, anchored on its more button.
     */
    public final void showRowMenu(View view, SoundDetail sound) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenu().add(Menu.NONE, R.id.action_delete, Menu.NONE, R.string.merger_remove);
        popup.setOnMenuItemClickListener(new MusicMergerMenuItemListener(this, adapter.indexOfSound(sound)));
        popup.show();
    }

    /**
     * Asks for the output name; the encoding choices are shown only when the sounds are encoded
     * again.
     */
    public final void showNameDialog(boolean fast) {
        fastJoin = fast;
        SoundDetail first = adapter.getSound(0);
        new FileNameDialog(this, 1, "." + first.getExtension())
                .setShowFormatOptions(!fast)
                .setSuggestedName(first.getTitle())
                .setCallback(new MusicMergerArrayCallback(this))
                .show();
    }

    public final long getTotalDuration() {
        long duration = 0;
        for (SoundDetail sound : adapter.getSounds()) {
            duration += sound.getDuration();
        }
        return duration;
    }

    /**
     * Saves the listed sounds, in their order, into output. A fast join first checks once more
     * that the sounds share one format, then joins them through a concat list file.
     */
    public final void save(SoundDetail output, String channels, String bitrate, String sampleRate) {
        List<SoundDetail> sounds = adapter.getSounds();
        if (fastJoin) {
            StringBuilder list = new StringBuilder();
            for (SoundDetail sound : sounds) {
                list.append("file '").append(sound.getPath().replace("'", "'\\''")).append("'\n");
            }
            new SoundFormatCheckTask(new ArrayList<>(sounds), new MusicMergerOutputCallback(this, list,
                    new File(getCacheDir(), "merge_list.txt"), "temp", "concat", output)).execute();
        } else {
            String[] inputs = new String[sounds.size()];
            for (int i = 0; i < inputs.length; i++) {
                inputs[i] = sounds.get(i).getPath();
            }
            File outFile = getOutputFile(output, "temp");
            runMerge(output, outFile, getMergeCommands(inputs, outFile.getPath(), channels, bitrate, sampleRate,
                    output.getTitle(), output.getAlbum(), output.getArtist()));
        }
    }

    public final void runMerge(SoundDetail output, File outFile, String[] commands) {
        runSave(new SoundDetail[]{output}, new File[]{outFile}, getTotalDuration(), commands,
                new MusicMergerCancelListener(this, outFile), new MusicMergerShowListener(this),
                new MusicMergerDismissListener(this, outFile));
    }

    @Override
    public View.OnClickListener getSavedSoundAction(SoundDetail sound) {
        return new MusicMergerDetailClickListener(this, sound);
    }

    @Override
    public View.OnClickListener getSavedPathAction(String path) {
        return new MusicMergerPathClickListener(this, path);
    }

    /**
     * The pick-sound button adds more sounds.
     */
    public static void handleClick(MusicMerger activity, View view) {
        activity.showPicker();
    }

    public static void handleResult(MusicMerger activity, boolean result) {
        activity.openStudio();
    }

    public static void handleDetailClick(MusicMerger activity, SoundDetail detail, View view) {
        activity.checkStoragePermission(new MusicMergerDetailBoolListener(activity, detail));
    }

    public static void handleDetailResult(MusicMerger activity, SoundDetail detail, boolean result) {
        activity.openSavedSound(detail);
    }

    public static void handlePathClick(MusicMerger activity, String path, View view) {
        activity.checkStoragePermission(new MusicMergerBoolCallback(activity, path));
    }

    public static void onPathAdResult(MusicMerger merger, String path, boolean result) {
        merger.openSavedPath(path);
    }

    public static void onCancelled(MusicMerger activity, File file, DialogInterface dialog) {
        activity.discardOutput(file);
    }

    public static void onDialogShow(MusicMerger merger, DialogInterface dialog) {
        merger.onProgressShown();
    }

    public static void onDialogDismiss(MusicMerger merger, File file, DialogInterface dialog) {
        merger.releaseOutput(file);
    }

    /**
     * The row menu's remove item takes the sound at index out of the list.
     */
    public static boolean handleMenuItemClick(MusicMerger activity, int index, MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            activity.adapter.removeAt(index);
            activity.onSoundsChanged();
            return true;
        }
        return false;
    }

    /**
     * The list's format check: a list of one format may be joined without encoding.
     */
    public static void onFormatChecked(MusicMerger merger, Boolean sameFormat) {
        merger.sameFormat = sameFormat;
    }

    /**
     * The mode dialog: item 0 joins the sounds as they are, item 1 encodes them again.
     */
    public static void onDialogClick(MusicMerger merger, ActionMode mode, DialogInterface dialog, int which) {
        merger.showNameDialog(which == 0);
    }

    /**
     * Values of the name dialog: the output, then channels, bitrate and sample rate.
     */
    public static void onSaveResult(MusicMerger merger, Object[] values) {
        merger.save((SoundDetail) values[0], (String) values[1], (String) values[2], (String) values[3]);
    }

    /**
     * The check before a fast join: with one format the list is written to file and joined into
     * the output's temp file called name through the format demuxer; otherwise the join fails.
     */
    public static void onJoinChecked(MusicMerger merger, StringBuilder list, File file, String name,
                                     String format, SoundDetail output, Boolean sameFormat) {
        boolean written = false;
        if (sameFormat) {
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(list.toString());
                written = true;
            } catch (IOException ignored) {
            }
        }
        if (written) {
            File outFile = merger.getOutputFile(output, name);
            merger.runMerge(output, outFile, merger.getJoinCommands(format, file.getPath(), outFile.getPath(),
                    output.getTitle(), output.getAlbum(), output.getArtist()));
        } else {
            Snackbar.make(merger.pickSoundView, R.string.msg_save_failed, Snackbar.LENGTH_SHORT).show();
        }
    }
}
