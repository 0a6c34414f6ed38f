/*
 * Lists sound files for the hosting MyStudio activity and lets the user play, pick, select, share
 * or delete them, set one as ringtone, and filter the list through a search action view. onStart
 * calls loadSounds, which starts a SoundLoadTask whose onResult fills the StudioMusicAdapter;
 * onDestroyView cancels that task. Clicks branch on activity.getPickMode(): modes 1 and 2 pick or
 * select, any other value plays a sound or, while an action mode is open, toggles its selection.
 * Deletes run as direct file deletes, a pendingDeletes queue answered on request code 13, or one
 * MediaStore request on code 14, each ending with a refresh posted one second later.
 */
package app.pages;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.activity.MyStudio;
import com.renberen.mp3editor.model.SoundDetail;
import com.renberen.mp3editor.provider.WtfFileProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import audio.MediaFiles;
import audio.MediaUtils;
import audio.PlayerIntentBuilder;
import audio.SoundLoadTask;

import app.ui.StudioMusicAdapter;

import listener.ItemClickListener;
import listener.ItemLongClickListener;
import callback.LoadCallback;
import callback.OnMoreClickListener;

import permission.PermissionListener;
import permission.PermissionRequester;

public class MyStudioFragment extends Fragment
        implements MenuItem.OnActionExpandListener, SearchView.OnQueryTextListener,
        ItemClickListener<SoundDetail>, ItemLongClickListener<SoundDetail>, OnMoreClickListener,
       LoadCallback<List<SoundDetail>>, ActionMode.Callback {

    /**
     * Null until onCreateOptionsMenu runs, which is why collapseSearch and updateVisibility check
     * it first.
     */
    @Nullable
    public MenuItem searchMenuItem;
    public SearchView searchView;

    /**
     * Set in onAttach by casting the context, so the host must be a MyStudio or the cast throws.
     */
    public MyStudio activity;

    public StudioMusicAdapter adapter;
    public ProgressBar progressBar;
    public TextView emptyView;
    public RecyclerView recyclerView;
    @Nullable
    public AsyncTask loadTask;

    /**
     * Non-null while the selection action mode is open. onItemClick uses it to choose between
     * playing and toggling, and onDestroyActionMode resets it.
     */
    @Nullable
    public ActionMode actionMode;

    /**
     * Created on the first ringtone request. onActivityResult asks it first, so its result codes
     * are not treated as delete results.
     */
    public PermissionRequester permissionHelper;

    /**
     * Posts the delayed refresh runnables that each delete path schedules once it finishes.
     */
    public final Handler handler = new Handler();
    /**
     * Queue of sounds deleted one at a time. Index 0 is the item whose delete request is started
     * or awaited, and each step of deleteNextPending works only on that head.
     */
    public final java.util.List<SoundDetail> pendingDeletes = new java.util.ArrayList<>();
    /**
     * Chooses the default extension set and is passed on to SoundLoadTask.
     */
    public int listType;

    /**
     * listType is set before the fragment is attached, so loadSounds can use it on the first
     * onStart.
     */
    public static MyStudioFragment newInstance(int type) {
        MyStudioFragment fragment = new MyStudioFragment();
        fragment.setType(type);
        return fragment;
    }

    // Bridges used by the dialog, popup and runnable helper classes
    public static void runReloadSounds(MyStudioFragment fragment) {
        fragment.reloadSounds();
    }

    public static boolean runPopupItem(MyStudioFragment fragment, SoundDetail detail, MenuItem item) {
        return fragment.onPopupItemClick(detail, item);
    }

    /**
     * The list is raw; deleteItems casts its elements to SoundDetail.
     */
    public static void runBatchDelete(MyStudioFragment fragment, List list, DialogInterface dialog, int which) {
        fragment.deleteItems(list, dialog, which);
    }

    public static void runRefreshAfterDelete(MyStudioFragment fragment) {
        fragment.refreshAfterDelete();
    }

    public static void runRefreshAfterRemove(MyStudioFragment fragment) {
        fragment.refreshAfterRemove();
    }

    public static void runSingleDelete(MyStudioFragment fragment, SoundDetail detail, DialogInterface dialog, int which) {
        fragment.deleteItem(detail, dialog, which);
    }

    public static void runRefreshAfterBatch(MyStudioFragment fragment) {
        fragment.refreshAfterBatch();
    }

    public static void runRefreshAfterSingle(MyStudioFragment fragment) {
        fragment.refreshAfterSingle();
    }

    /**
     * Runs once the batch confirmation is accepted. With scoped storage the list replaces the
     * queue and deleteNextPending works through it; otherwise each file is deleted at once, only
     * items whose delete returned true leave the adapter, and reloadSounds is posted one second
     * later. The dialog and which arguments are not read.
     */
    private void deleteItems(List list, DialogInterface dialog, int which) {
        if (MediaUtils.isScopedStorageEnabled()) {
            pendingDeletes.clear();
            pendingDeletes.addAll(list);
            deleteNextPending();
            updateVisibility();
            if (actionMode != null) actionMode.finish();
        } else {
            for (SoundDetail detail : (List<SoundDetail>) list) {
                if (detail.delete(activity)) {
                    adapter.removeItem(detail);
                }
            }
            updateVisibility();
            if (actionMode != null) actionMode.finish();
            handler.postDelayed(new ReloadSoundsRunnable(this), 1000);
        }
    }

    /**
     * Same split as deleteItems for one sound. On the queue path any earlier queued items are
     * dropped and this sound becomes the only entry.
     */
    private void deleteItem(SoundDetail detail, DialogInterface dialog, int which) {
        if (MediaUtils.isScopedStorageEnabled()) {
            pendingDeletes.clear();
            pendingDeletes.add(detail);
            deleteNextPending();
        } else {
            if (detail.delete(activity)) {
                adapter.removeItem(detail);
            }
            updateVisibility();
            handler.postDelayed(new RefreshAfterSingleRunnable(this), 1000);
        }
    }

    /**
     * Makes the same activity.refreshSounds(true, null) call as refreshAfterRemove,
     * refreshAfterBatch and refreshAfterSingle; the four differ only in which delete path posts
     * them.
     */
    private void refreshAfterDelete() {
        activity.refreshSounds(true, null);
    }

    private void refreshAfterRemove() {
        activity.refreshSounds(true, null);
    }

    private void refreshAfterBatch() {
        activity.refreshSounds(true, null);
    }

    private void refreshAfterSingle() {
        activity.refreshSounds(true, null);
    }

    private void reloadSounds() {
        activity.reloadSounds(null);
    }

    /**
     * Returns true for the four handled menu ids and false for any other id, so the popup can
     * treat that click as unhandled.
     */
    private boolean onPopupItemClick(SoundDetail detail, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_delete:
                confirmDelete(detail);
                return true;

            case R.id.action_detail: {
                // Builds three labelled lines: the title, the size as a readable file size string
                // from Formatter.formatFileSize, and the file path.
                String message = getString(R.string.title) + ": " + detail.getTitle() + "\n"
                        + getString(R.string.size) + ": " + Formatter.formatFileSize(activity, detail.getSize()) + "\n"
                        + getString(R.string.path) + ": " + detail.getPath() + "\n";
                new MaterialAlertDialogBuilder(activity)
                        .setTitle(R.string.detail)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok, null)
                        .show();
                return true;
            }

            case R.id.action_set_ringtone:
                // Created on first use and then kept for later requests and for onActivityResult.
                if (permissionHelper == null) {
                    permissionHelper = new PermissionRequester(activity);
                }
                // Asks for WRITE_SETTINGS. A denial does nothing. On a grant the file is first
                // marked through MediaFiles.markAsRingtone when scoped storage is off, then the
                // system default ringtone is pointed at the provider content URI, then a snackbar
                // confirms.
                permissionHelper.request(new PermissionListener() {
                    @Override
                    public void onPermissionDenied() {}

                    @Override
                    public void onPermissionGranted() {
                        if (!MediaUtils.isScopedStorageEnabled()) {
                            MediaFiles.markAsRingtone(activity, detail);
                        }
                        RingtoneManager.setActualDefaultRingtoneUri(activity,
                                RingtoneManager.TYPE_RINGTONE,
                                WtfFileProvider.getContentUri(activity, detail));
                        Snackbar.make(recyclerView, R.string.msg_change_ringtone_successful,
                                Snackbar.LENGTH_SHORT).show();
                    }
                }, "android.permission.WRITE_SETTINGS");
                return true;

            case R.id.action_share:
                WtfFileProvider.share(activity, detail);
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Casting here rather than in onCreateView makes activity available to every later
        // lifecycle step.
        activity = (MyStudio) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and the search item is not shown.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        // Lets the expanded SearchView take the full toolbar width instead of the default maximum.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchMenuItem.setOnActionExpandListener(this);

        // The adapter is still null if the menu is built before onViewCreated; updateVisibility
        // sets the item's visibility again later.
        if (adapter != null) {
            searchMenuItem.setVisible(!adapter.hasNoSongs());
        }
    }

    @NonNull
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_my_studio, container, false);

        progressBar = root.findViewById(R.id.progress_bar);
        emptyView = root.findViewById(R.id.tv_empty);
        recyclerView = root.findViewById(R.id.rv_my_studio_list);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new StudioMusicAdapter(activity);
        adapter.setItemClickListener(this);
        adapter.setItemLongClickListener(this);
        adapter.setMoreClickListener(this);
        // The more button shows only outside pick modes 1 and 2, and selection mode starts on only
        // in mode 2.
        adapter.setShowMoreButton(activity.getPickMode() != 1 && activity.getPickMode() != 2);
        adapter.setSelectionMode(activity.getPickMode() == 2);
        recyclerView.setAdapter(adapter);
        // Tells RecyclerView its size does not depend on the adapter contents, so item changes
        // need no new layout of the list itself.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so files changed while the fragment was stopped appear.
        loadSounds();
    }

    @Override
    public void onStop() {
        // Collapsing before super.onStop runs onMenuItemActionCollapse, which detaches the query
        // listener and resets the filter.
        collapseSearch();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Cancels the load while the views still exist; a cancelled AsyncTask does not call
        // onPostExecute, so no result reaches views that are being destroyed.
        cancelLoadTask();
        if (adapter != null) {
            adapter.removeAdItem();
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(View view, SoundDetail item) {
        // Mode 1 hands the sound to the activity, mode 2 selects only within the activity's limit,
        // and other modes play it or, during an action mode, toggle its selection.
        switch (activity.getPickMode()) {
            case 1:
                // Closes the search view before the pick result goes to the activity; the
                // long-click path in mode 1 does not collapse it.
                collapseSearch();
                activity.onSoundPicked(item);
                break;

            case 2:
                selectWhenAllowed(item);
                break;

            default:
                if (actionMode == null) {
                    startActivity(new PlayerIntentBuilder(item).build());
                } else {
                    toggleSelection(item);
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(View view, SoundDetail item) {
        // Returning true in every branch consumes the long-click, so no ordinary click follows it.
        switch (activity.getPickMode()) {
            case 1:
                activity.onSoundPicked(item);
                break;

            case 2:
                selectWhenAllowed(item);
                break;

            default:
                if (actionMode == null) {
                    // startSupportActionMode calls onCreateActionMode, which switches the adapter
                    // to selection mode before the first item is toggled.
                    actionMode = activity.startSupportActionMode(this);
                }
                toggleSelection(item);
                break;
        }
        return true;
    }

    @Override
    public void onMoreClick(View v, SoundDetail item) {
        PopupMenu popup = new PopupMenu(activity, v);
        popup.inflate(R.menu.my_studio_popup);

        try {
            // Looks for PopupMenu's declared field named mPopup and calls setForceShowIcon(true)
            // on its value by reflection so menu icons are drawn. The loop stops at the first
            // match.
            for (Field field : PopupMenu.class.getDeclaredFields()) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> clazz = Class.forName(menuPopupHelper.getClass().getName());
                    Method method = clazz.getMethod("setForceShowIcon", Boolean.TYPE);
                    method.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        popup.setOnMenuItemClickListener(new PopupItemClickListener(this, item));
        popup.show();
    }

    @Override
    public void onResult(List<SoundDetail> items) {
        // Hides the spinner, fills the adapter and sets list and empty view visibility, then
        // clears loadTask because the task has finished.
        progressBar.setVisibility(View.GONE);
        adapter.setItems(items);
        updateVisibility();
        loadTask = null;

        // A sound the activity holds as pending opens in the player only if the loaded list
        // contains it; the pending value is cleared in either case so it opens at most once.
        if (activity.getPendingSound() != null) {
            if (items.contains(activity.getPendingSound()))
                startActivity(new PlayerIntentBuilder(activity.getPendingSound()).build());
            activity.setPendingSound(null);
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters by the trimmed query, so "  drum " filters by "drum", then jumps to the top
        // because earlier positions may no longer exist.
        adapter.filter(newText.trim());
        recyclerView.scrollToPosition(0);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on every text change.
        return false;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // The query listener is attached only while the view is expanded. filter(null) is applied
        // and the empty view hidden so no empty message shows while searching.
        searchView.setOnQueryTextListener(this);
        activity.onSearchExpanded();
        adapter.filter(null);
        emptyView.setVisibility(View.GONE);
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Undoes the expand steps and lets updateVisibility restore the empty view if there are no
        // sounds.
        searchView.setOnQueryTextListener(null);
        activity.onSearchCollapsed();
        adapter.resetFilter();
        updateVisibility();
        return true;
    }

    public final void loadSounds() {
        // initialize the views
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // Cancelling the previous task means only one tracked load runs at a time.
        cancelLoadTask();

        // fetch and load the sounds
        String[] extensions = MediaFiles.getExtensionsForType(listType);

        // the caller may pass extensions; otherwise batch convert uses its own extension set
        if (activity.getIntent().getStringArrayExtra("extra_extensions") != null) {
            extensions = activity.getIntent().getStringArrayExtra("extra_extensions");
        } else if (activity.getPickMode() == 2) {
            extensions = MediaFiles.CONVERTIBLE_EXTENSIONS;
        }

        // AsyncTask.execute returns the task itself, which is stored so cancelLoadTask can stop
        // it.
        loadTask = new SoundLoadTask(activity, listType, extensions, this).execute();
    }

    public final void cancelLoadTask() {
        if (loadTask != null) {
            // A task already cancelled is not cancelled again, but the reference is cleared either
            // way.
            if (!loadTask.isCancelled())
                loadTask.cancel(true);
            loadTask = null;
        }
    }

    public final void selectWhenAllowed(SoundDetail item) {
        // An unselect always passes; a select is skipped when canSelectMore returns false.
        if (adapter.isSelected(item) || activity.canSelectMore())
            adapter.toggleItem(item);
    }

    public final void collapseSearch() {
        // Collapsing only an expanded item avoids a collapse callback when search is already
        // closed.
        if (searchMenuItem != null && searchMenuItem.isActionViewExpanded())
            searchMenuItem.collapseActionView();
    }

    public final void toggleSelection(SoundDetail item) {
        adapter.toggleItem(item);
        updateSelectionTitle();
    }

    /**
     * Exactly one of the list and the empty view is visible, and search is hidden when there is
     * nothing to search.
     */
    public final void updateVisibility() {
        recyclerView.setVisibility(adapter.hasNoSongs() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(adapter.hasNoSongs() ? View.VISIBLE : View.GONE);
        if (searchMenuItem != null)
            searchMenuItem.setVisible(!adapter.hasNoSongs());
    }

    //
    // ===== ActionMode ============================================================================
    //

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Switches rows to checkboxes and hides more buttons for the whole action mode; returning
        // true lets the mode start.
        adapter.setSelectionMode(true);
        adapter.setShowMoreButton(false);
        mode.getMenuInflater().inflate(R.menu.my_studio_action_mode, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The menu never changes after creation, so false reports that nothing was updated.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_select_all:
                adapter.toggleSelectAll();
                updateSelectionTitle();
                return true;

            case R.id.action_delete:
                // Nothing happens on an empty selection; the delete paths close the action mode
                // themselves once they finish.
                if (!adapter.getSelectedItems().isEmpty())
                    deleteSelected(adapter.getSelectedItems());
                return true;

            case R.id.action_share:
                if (!adapter.getSelectedItems().isEmpty()) {
                    // The action mode closes only after a share is started; with nothing selected
                    // it stays open.
                    WtfFileProvider.shareMultiple(activity, adapter.getSelectedItems());
                    mode.finish();
                }
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing actionMode here makes later clicks play sounds again; selectAll(false) drops
        // the selection left from the mode.
        actionMode = null;
        adapter.setSelectionMode(false);
        adapter.setShowMoreButton(true);
        adapter.selectAll(false);
    }

    public List<SoundDetail> getSelectedDetails() {
        // Returns an empty list before onViewCreated has created the adapter.
        return adapter == null ? Collections.emptyList() : adapter.getSelectedItems();
    }

    public final void updateSelectionTitle() {
        if (actionMode != null)
            actionMode.setTitle(String.valueOf(adapter.getSelectedItems().size()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The permission helper gets the result first; if it claims the request code, nothing
        // below runs.
        if (permissionHelper != null && permissionHelper.handlesResult(requestCode))
            return;

        // Answers a per-item delete prompt started by deleteNextPending. On RESULT_OK the queue
        // resumes through deleteNextPending, or, when the queue is empty, the mode closes and a
        // refresh is posted; any other result drops the head and tries the next item.
        if (requestCode == 13) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                if (!pendingDeletes.isEmpty()) {
                    deleteNextPending();
                } else {
                    if (actionMode != null) actionMode.finish();
                    updateVisibility();
                    handler.postDelayed(new RefreshAfterRemoveRunnable(this), 1000);
                }
            } else {
                if (!pendingDeletes.isEmpty()) {
                    pendingDeletes.remove(0);
                    deleteNextPending();
                }
            }
            return;
        }

        // Answers the one MediaStore request from deleteViaMediaStore. On RESULT_OK every selected
        // sound leaves the adapter, the mode closes and a refresh is posted one second later; any
        // other result leaves selection and action mode as they were.
        if (requestCode == 14) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                for (SoundDetail detail : adapter.getSelectedItems()) {
                    adapter.removeItem(detail);
                }
                if (actionMode != null) actionMode.finish();
                updateVisibility();
                handler.postDelayed(new RefreshAfterBatchRunnable(this), 1000);
            }
        }
    }

    public final void setType(int type) {
        listType = type;
    }

    public final void deleteSelected(List<SoundDetail> selected) {
        // One selected sound always uses the single-item confirmation, on every Android version.
        if (selected.size() == 1) {
            confirmDelete(selected.get(0));
            return;
        }

        // On Android R or later the MediaStore request is used instead of the app's own dialog;
        // older versions confirm with BatchDeleteClickListener.
        if (MediaUtils.isAndroidROrLater()) {
            deleteViaMediaStore(selected);
        } else {
            new MaterialAlertDialogBuilder(activity)
                    .setTitle(R.string.confirm)
                    .setMessage(R.string.msg_confirm_delete_items)
                    .setPositiveButton(R.string.yes, new BatchDeleteClickListener(this, selected))
                    .setNegativeButton(R.string.no, null)
                    .show();
        }
    }

    @TargetApi(Build.VERSION_CODES.R)
    public final void deleteViaMediaStore(List<SoundDetail> selected) {
        try {
            java.util.List<android.net.Uri> uris = new java.util.ArrayList<>();
            for (SoundDetail detail : selected) {
                uris.add(detail.getUri());
            }
            android.content.ContentResolver resolver = activity.getContentResolver();
            android.app.PendingIntent pi = MediaStore.createDeleteRequest(resolver, uris);
            startIntentSenderForResult(pi.getIntentSender(), 14, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException ignored) {
            pendingDeletes.clear();
            pendingDeletes.addAll(selected);
            deleteNextPending();
        }
    }

    /**
     * Handles the head of the queue and either waits for onActivityResult or goes on by recursion.
     * A null sender means no prompt: the head leaves adapter and queue at once. Example: queue [A,
     * B] where both give null; A is removed, the call recurses, B is removed, then the mode
     * closes, visibility updates and a refresh is posted.
     */
    public final void deleteNextPending() {
        if (pendingDeletes.isEmpty()) return;
        SoundDetail current = pendingDeletes.get(0);
        android.content.IntentSender intentSender = current.createDeleteRequest(activity);
        if (intentSender != null) {
            try {
                // Returns right away; the queue resumes when request code 13 comes back in
                // onActivityResult.
                startIntentSenderForResult(intentSender, 13, null, 0, 0, 0, null);
            } catch (android.content.IntentSender.SendIntentException ignored) {
                // The head is dropped, and the queue goes on with the next item.
                pendingDeletes.remove(0);
                deleteNextPending();
            }
        } else {
            adapter.removeItem(current);
            pendingDeletes.remove(0);
            if (pendingDeletes.isEmpty()) {
                if (actionMode != null) actionMode.finish();
                updateVisibility();
                handler.postDelayed(new RefreshAfterDeleteRunnable(this), 1000);
            } else {
                deleteNextPending();
            }
        }
    }

    /**
     * Shared by the popup delete and the one-item selection delete. Yes runs deleteItem through
     * SingleDeleteClickListener; no just dismisses the dialog.
     */
    public final void confirmDelete(SoundDetail item) {
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.confirm)
                .setMessage(R.string.msg_confirm_delete_item)
                .setPositiveButton(R.string.yes, new SingleDeleteClickListener(this, item))
                .setNegativeButton(R.string.no, null)
                .show();
    }

}
