/*
 * Lets the user pick one audio file and returns it to the caller. onCreate starts an AudioLoader
 * task for the extensions in extra_extensions, or MediaFiles.AUDIO_EXTENSIONS when the intent has
 * none. onResult clears loadTask, fills the adapter and calls updateVisibility. The search item
 * filters the adapter only while expanded: expanding attaches this activity as the query listener,
 * and collapsing detaches it and resets the filter. A click puts the sound in extra_sound_detail
 * with RESULT_OK and finishes.
 */
package com.renberen.mp3editor.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.util.List;

import listener.ItemClickListener;
import app.ui.SoundListAdapter;
import audio.AudioLoader;
import audio.MediaFiles;
import callback.LoadCallback;

/**
 * The gallery for one sound: lists the device's audio with one of extra_extensions, searchable
 * by title. The clicked sound goes back to the caller as extra_sound_detail.
 */
public class MusicSelectorSingle extends AppCompatActivity
        implements LoadCallback<List<SoundDetail>>, ItemClickListener<SoundDetail>,
        MenuItem.OnActionExpandListener, SearchView.OnQueryTextListener {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyView;
    public SoundListAdapter adapter;
    @Nullable
    public MenuItem searchMenuItem;
    public SearchView searchView;
    @Nullable
    public AsyncTask loadTask;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_selector_single);
        setTitle(R.string.select_sound);

        recyclerView = findViewById(R.id.rv_music_list);
        progressBar = findViewById(R.id.progress_bar);
        emptyView = findViewById(R.id.tv_empty);

        adapter = new SoundListAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        String[] extensions = getIntent().getStringArrayExtra("extra_extensions");
        // Passing this twice makes the activity both the loader's context and its LoadCallback, so
        // the loader's result arrives in onResult.
        loadTask = new AudioLoader(this, extensions != null ? extensions : MediaFiles.AUDIO_EXTENSIONS, this)
                .execute();
    }

    @Override
    public void onDestroy() {
        if (loadTask != null) {
            // Cancelling stops a load still running after the screen is gone.
            loadTask.cancel(true);
            loadTask = null;
        }
        adapter.removeAd();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchMenuItem.setOnActionExpandListener(this);
        // Hidden until the load has found a sound.
        searchMenuItem.setVisible(loadTask == null && !adapter.isAllAds());
        return true;
    }

    @Override
    public void onResult(List<SoundDetail> sounds) {
        // Clearing the task lets a menu inflated later show the search item.
        loadTask = null;
        progressBar.setVisibility(View.GONE);
        adapter.setSounds(sounds);
        // The menu may already exist, so updateVisibility also shows or hides the search item
        // here.
        updateVisibility();
    }

    /**
     * The clicked sound is the answer to the picker.
     */
    @Override
    public void onItemClick(View view, SoundDetail item) {
        setResult(RESULT_OK, new Intent().putExtra("extra_sound_detail", item));
        finish();
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // The query listener is attached only while search is open, so query changes never reach
        // the filter while it is collapsed.
        searchView.setOnQueryTextListener(this);
        adapter.filter(null);
        // The empty text is hidden during search, whatever the unfiltered list holds.
        emptyView.setVisibility(View.GONE);
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Detached before the filter is reset, so later query changes cannot re-filter the full
        // list.
        searchView.setOnQueryTextListener(null);
        adapter.resetFilter();
        updateVisibility();
        return true;
    }

    @Override
    public boolean onQueryTextChange(@NonNull String newText) {
        adapter.filter(newText.trim());
        // A new filter changes the list's contents, so the view jumps back to the first row.
        recyclerView.scrollToPosition(0);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, because filtering
        // already follows each keystroke.
        return false;
    }

    /**
     * The list or the empty text, never both; search only when there is something to find.
     */
    public final void updateVisibility() {
        recyclerView.setVisibility(adapter.isAllAds() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(adapter.isAllAds() ? View.VISIBLE : View.GONE);
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(!adapter.isAllAds());
        }
    }
}
