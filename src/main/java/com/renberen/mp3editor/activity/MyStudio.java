package com.renberen.mp3editor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;

import java.util.ArrayList;

import app.listeners.MyStudioClickListener;
import app.pages.MyStudioFragment;
import permission.PermissionRequester;
import app.ui.MainPagerAdapter;
import audio.MediaFiles;
import audio.ToastHelper;

/**
 * The saved sounds, one tab per output type 0..15. Opened from a feature screen it starts on the
 * given tab and plays extra_sound_detail once that tab lists it. Pick mode 1 returns the clicked
 * sound to the caller; pick mode 2 returns the selected sounds, at most extra_select_count of
 * them, when done is clicked.
 */
public class MyStudio extends AppCompatActivity {

    public static final int TYPE_COUNT = 16;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MainPagerAdapter pagerAdapter;
    public View doneButton;

    public int pickMode;
    public int selectCount;
    /**
     * Played by the fragment whose load lists it first; cleared once a load has handled it.
     */
    @Nullable
    public SoundDetail pendingSound;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_studio);

        Intent intent = getIntent();
        pickMode = intent.getIntExtra("extra_select_mode", 0);
        // The count is sent only in pick mode 2; without it nothing limits the selection.
        selectCount = intent.getIntExtra("extra_select_count", Integer.MAX_VALUE);
        pendingSound = intent.getParcelableExtra("extra_sound_detail");
        setTitle(pickMode == 0 ? R.string.my_studio : R.string.select_sound);

        // One page per output type, titled with the type's album name.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        for (int type = 0; type < TYPE_COUNT; type++) {
            pagerAdapter.addPage(MyStudioFragment.newInstance(type), MediaFiles.getAlbumName(this, type));
        }
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(intent.getIntExtra("extra_current_tab", 0));

        // Only pick mode 2 needs the done button, the other modes answer on a click.
        doneButton = findViewById(R.id.btn_done);
        if (pickMode == 2) {
            doneButton.setVisibility(View.VISIBLE);
            doneButton.setOnClickListener(new MyStudioClickListener(this));
        } else {
            doneButton.setVisibility(View.GONE);
        }
    }

    /**
     * Done returns the sounds selected on every tab; with none selected it asks for one first.
     */
    public static void onDoneClick(MyStudio activity, View view) {
        if (view.getId() == R.id.btn_done) {
            ArrayList<SoundDetail> selected = activity.getSelectedSounds();
            if (selected.isEmpty()) {
                ToastHelper.showShort(activity, R.string.need_add_sound);
            } else {
                activity.setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra_sound_detail_list", selected));
                activity.finish();
            }
        }
    }

    public int getPickMode() {
        return pickMode;
    }

    @Nullable
    public SoundDetail getPendingSound() {
        return pendingSound;
    }

    public void setPendingSound(@Nullable SoundDetail sound) {
        pendingSound = sound;
    }

    /**
     * Pick mode 1: the clicked sound goes back to the caller.
     */
    public void onSoundPicked(SoundDetail sound) {
        setResult(RESULT_OK, new Intent().putExtra("extra_sound_detail", sound));
        finish();
    }

    /**
     * Pick mode 2: true while fewer sounds than extra_select_count are selected over all tabs;
     * otherwise the limit is shown.
     */
    public boolean canSelectMore() {
        if (getSelectedSounds().size() < selectCount) {
            return true;
        }
        ToastHelper.showShortText(this, getString(R.string.msg_select_at_most, selectCount));
        return false;
    }

    public ArrayList<SoundDetail> getSelectedSounds() {
        ArrayList<SoundDetail> selected = new ArrayList<>();
        for (MyStudioFragment fragment : pagerAdapter.fragments) {
            selected.addAll(fragment.getSelectedDetails());
        }
        return selected;
    }

    /**
     * While searching the list stays on its tab, so the tabs are hidden.
     */
    public void onSearchExpanded() {
        tabLayout.setVisibility(View.GONE);
    }

    public void onSearchCollapsed() {
        tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the current tab again, and with allTabs every other tab whose list is shown; sound
     * becomes the pending sound, played once a load lists it.
     */
    public void refreshSounds(boolean allTabs, @Nullable SoundDetail sound) {
        pendingSound = sound;
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            MyStudioFragment fragment = pagerAdapter.getItem(i);
            if ((allTabs || i == viewPager.getCurrentItem()) && fragment.getView() != null) {
                fragment.loadSounds();
            }
        }
    }

    /**
     * Loads the current tab again.
     */
    public void reloadSounds(@Nullable SoundDetail sound) {
        refreshSounds(false, sound);
    }

    /**
     * The ringtone's write-settings permission is asked by this activity for its current tab, so
     * the answer goes back to that tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PermissionRequester.REQUEST_CODE) {
            pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }
}
