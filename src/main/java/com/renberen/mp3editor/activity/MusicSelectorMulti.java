package com.renberen.mp3editor.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;
import com.renberen.mp3editor.widget.MultiSelectViewPager;

import java.util.List;

import app.listeners.MultiSelectTouchListener;
import app.listeners.MultiSelectorClickListener;
import app.listeners.MusicSelectorItemClickListener;
import app.listeners.MusicSelectorPickedClickListener;
import app.listeners.MusicSelectorSearchClickListener;
import app.listeners.SelectorAnimatorUpdateListener;
import app.ui.SearchableSoundAdapter;
import app.ui.SoundAdapter;
import app.ui.AllSoundsAdapter;
import app.ui.TwoPageAdapter;
import audio.AudioLoader;
import audio.MediaFiles;
import audio.ToastHelper;
import callback.LoadCallback;

/**
 * The gallery for several sounds: the device's audio with one of extra_extensions on the first
 * page, the picked sounds in picking order on the second. A click moves a sound from one page to
 * the other, its row flying to the place it takes there; search finds sounds to pick by title. At
 * most extra_select_count sounds are picked; done returns them as extra_sound_detail_list.
 */
public class MusicSelectorMulti extends AppCompatActivity
        implements LoadCallback<List<SoundDetail>>, MenuItem.OnActionExpandListener,
        SearchView.OnQueryTextListener {

    /**
     * Each page takes this part of the pager's width, so the other page always shows beside it.
     */
    public static final float PAGE_WIDTH = 0.8f;

    public FrameLayout rootView;
    public MultiSelectViewPager viewPager;
    public RecyclerView allList, pickedList, searchList;
    public AllSoundsAdapter allAdapter;
    public SoundAdapter pickedAdapter;
    public SearchableSoundAdapter searchAdapter;
    public Button doneButton;
    public ProgressBar progressBar;
    public TextView emptyView;
    @Nullable
    public MenuItem searchMenuItem;
    public SearchView searchView;
    @Nullable
    public AsyncTask loadTask;

    public int selectCount;
    /**
     * Rows in flight between the pages; the pager keeps still until they have landed.
     */
    public int flyingCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_selector_multi);
        setTitle(R.string.select_sound);

        selectCount = getIntent().getIntExtra("extra_select_count", Integer.MAX_VALUE);

        rootView = findViewById(R.id.fl_selector_root);
        progressBar = findViewById(R.id.progress_bar);
        emptyView = findViewById(R.id.tv_empty);
        doneButton = findViewById(R.id.btn_done);
        doneButton.setOnClickListener(new MultiSelectorClickListener(this));

        allAdapter = new AllSoundsAdapter(this);
        allAdapter.setClickListener(new MusicSelectorItemClickListener(this));
        allList = createList(allAdapter);
        pickedAdapter = new SoundAdapter(this);
        pickedAdapter.setItemClickListener(new MusicSelectorPickedClickListener(this));
        pickedList = createList(pickedAdapter);

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new TwoPageAdapter(allList, pickedList, PAGE_WIDTH));
        viewPager.setTouchInterceptListener(new MultiSelectTouchListener(this));

        searchAdapter = new SearchableSoundAdapter(this);
        searchAdapter.setItemClickListener(new MusicSelectorSearchClickListener(this));
        searchList = findViewById(R.id.rv_search);
        searchList.setAdapter(searchAdapter);

        updateCount();
        String[] extensions = getIntent().getStringArrayExtra("extra_extensions");
        loadTask = new AudioLoader(this, extensions != null ? extensions : MediaFiles.AUDIO_EXTENSIONS, this)
                .execute();
    }

    @Override
    public void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroy();
    }

    public final RecyclerView createList(RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchMenuItem.setOnActionExpandListener(this);
        searchMenuItem.setVisible(!searchAdapter.isEmpty());
        return true;
    }

    @Override
    public void onResult(List<SoundDetail> sounds) {
        loadTask = null;
        progressBar.setVisibility(View.GONE);
        allAdapter.setItems(sounds, true);
        searchAdapter.setSounds(sounds);
        emptyView.setVisibility(sounds.isEmpty() ? View.VISIBLE : View.GONE);
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(!sounds.isEmpty());
        }
    }

    /**
     * Done returns the picked sounds in picking order; with none picked it asks for one first.
     */
    public static void onDoneClick(MusicSelectorMulti activity, View view) {
        if (view.getId() == R.id.btn_done) {
            if (activity.pickedAdapter.getItemCount() == 0) {
                ToastHelper.showShort(activity, R.string.need_add_sound);
            } else {
                activity.setResult(RESULT_OK, new Intent()
                        .putParcelableArrayListExtra("extra_sound_detail_list", activity.pickedAdapter.getItems()));
                activity.finish();
            }
        }
    }

    /**
     * A sound of the first page was clicked: it is picked.
     */
    public static void onSoundItemClick(MusicSelectorMulti activity, View view, SoundDetail sound) {
        activity.pickSound(view, sound);
    }

    /**
     * A picked sound was clicked: it goes back to the first page.
     */
    public static void onPickedSoundClick(MusicSelectorMulti activity, View view, SoundDetail sound) {
        activity.unpickSound(view, sound);
    }

    /**
     * A search result was clicked: it is picked unless it already is.
     */
    public void onSearchResultClick(View view, SoundDetail sound) {
        pickSound(view, sound);
    }

    /**
     * The pager may turn the page only while no row flies and the list under the touch is not
     * scrolling itself.
     */
    public static boolean shouldInterceptTouch(MusicSelectorMulti activity, float x, float y) {
        RecyclerView list = x + activity.viewPager.getScrollX() < activity.allList.getRight()
                ? activity.allList : activity.pickedList;
        return activity.flyingCount == 0 && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
    }

    /**
     * One frame of a flight: the flying row takes the animator's place.
     */
    public static void animateContainer(ValueAnimator animator, ViewGroup container, ValueAnimator animation) {
        container.setX((Float) animation.getAnimatedValue("x"));
        container.setY((Float) animation.getAnimatedValue("y"));
    }

    /**
     * Moves the sound from the first page to the end of the picked ones, unless extra_select_count
     * sounds are picked already.
     */
    public final void pickSound(View row, SoundDetail sound) {
        if (pickedAdapter.getItemCount() >= selectCount) {
            ToastHelper.showShortText(this, getString(R.string.msg_select_at_most, selectCount));
            return;
        }
        if (allAdapter.indexOfItem(sound) < 0) {
            return;
        }
        ViewGroup flying = createFlyingRow(row);
        allAdapter.removeItem(sound);
        // Hidden until its flying row lands on it.
        int position = pickedAdapter.addItem(sound, true);
        updateCount();
        fly(flying, pickedList, position, sound, true);
    }

    /**
     * Moves a picked sound back to its sorted place on the first page.
     */
    public final void unpickSound(View row, SoundDetail sound) {
        ViewGroup flying = createFlyingRow(row);
        pickedAdapter.removeItem(sound);
        int position = allAdapter.addItem(sound, true);
        updateCount();
        fly(flying, allList, position, sound, false);
    }

    public final void updateCount() {
        doneButton.setText(getString(R.string.done_count, pickedAdapter.getItemCount(), selectCount));
    }

    /**
     * A picture of the row, laid over the screen at the row's place.
     */
    public final ViewGroup createFlyingRow(View row) {
        Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(bitmap));
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        FrameLayout flying = new FrameLayout(this);
        flying.addView(image, new FrameLayout.LayoutParams(row.getWidth(), row.getHeight()));
        rootView.addView(flying, new FrameLayout.LayoutParams(row.getWidth(), row.getHeight()));
        int[] from = locationInRoot(row);
        flying.setX(from[0]);
        flying.setY(from[1]);
        flyingCount++;
        return flying;
    }

    /**
     * Brings the target row into view, then flies the row to it once the list is laid out.
     */
    public final void fly(ViewGroup flying, RecyclerView target, int position, SoundDetail sound, boolean toPicked) {
        target.scrollToPosition(position);
        target.post(() -> startFlight(flying, target, position, sound, toPicked));
    }

    public final void startFlight(ViewGroup flying, RecyclerView target, int position, SoundDetail sound, boolean toPicked) {
        View targetRow = target.getLayoutManager().findViewByPosition(position);
        int[] to = locationInRoot(targetRow != null ? targetRow : target);
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("x", flying.getX(), to[0]),
                PropertyValuesHolder.ofFloat("y", flying.getY(), to[1]));
        animator.setDuration(300);
        animator.addUpdateListener(new SelectorAnimatorUpdateListener(animator, flying));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                land(flying, sound, toPicked);
            }
        });
        animator.start();
    }

    /**
     * The flight is over: the picture goes and the row it landed on shows.
     */
    public final void land(ViewGroup flying, SoundDetail sound, boolean toPicked) {
        rootView.removeView(flying);
        flyingCount--;
        if (toPicked) {
            pickedAdapter.unselect(sound);
        } else {
            allAdapter.unselectItem(sound);
        }
    }

    public final int[] locationInRoot(View view) {
        int[] location = new int[2];
        int[] root = new int[2];
        view.getLocationInWindow(location);
        rootView.getLocationInWindow(root);
        return new int[]{location[0] - root[0], location[1] - root[1]};
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        searchView.setOnQueryTextListener(this);
        searchAdapter.filter(null);
        searchList.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        searchView.setOnQueryTextListener(null);
        searchAdapter.clearFilter();
        searchList.setVisibility(View.GONE);
        return true;
    }

    @Override
    public boolean onQueryTextChange(@NonNull String newText) {
        searchAdapter.filter(newText.trim());
        searchList.scrollToPosition(0);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
