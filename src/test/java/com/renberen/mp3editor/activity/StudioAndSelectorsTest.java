package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.TestMedia;
import com.renberen.mp3editor.model.SoundDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.pages.MyStudioFragment;
import audio.MediaFiles;
import audio.StudioIntentBuilder;

/**
 * My Studio and the gallery selectors over sounds made by ffmpeg and listed by the MediaStore
 * stand-in of TestMedia.
 */
@RunWith(RobolectricTestRunner.class)
public class StudioAndSelectorsTest {

    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestMedia.install();
    }

    /**
     * Makes a 4 s mp3 in the folder of type and registers it as the media scanner would.
     */
    SoundDetail addSound(String title, int type) throws Exception {
        return TestMedia.addSound(context, TestMedia.tone(MediaFiles.getOutputDir(context, type), title + ".mp3", 440, 4), type);
    }

    static void clickRow(RecyclerView list, int position) throws InterruptedException {
        TestMedia.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void myStudioListsSavedSoundInItsTypesTab() throws Exception {
        SoundDetail faded = addSound("faded", 14);
        MyStudio studio = Robolectric.buildActivity(MyStudio.class,
                new StudioIntentBuilder().setTab(14).buildIntent()).setup().get();
        MyStudioFragment fadeTab = studio.pagerAdapter.getItem(14);
        MyStudioFragment mixTab = studio.pagerAdapter.getItem(13);

        TestMedia.waitUntil(() -> fadeTab.loadTask == null && mixTab.loadTask == null && fadeTab.adapter != null);
        assertEquals(14, studio.viewPager.getCurrentItem());
        assertEquals(1, fadeTab.adapter.allItems.size());
        assertEquals(faded, fadeTab.adapter.allItems.get(0));
        assertTrue(mixTab.adapter.allItems.isEmpty());
    }

    @Test
    public void pickModeOneReturnsTheClickedSound() throws Exception {
        addSound("alpha", 0);
        SoundDetail beta = addSound("beta", 0);
        Intent intent = new StudioIntentBuilder().setSelectMode(1).setExtensions(MediaFiles.MP3_EXTENSIONS)
                .buildIntent();
        MyStudio studio = Robolectric.buildActivity(MyStudio.class, intent).setup().get();
        MyStudioFragment cutTab = studio.pagerAdapter.getItem(0);
        TestMedia.waitUntil(() -> cutTab.adapter != null && cutTab.adapter.getItemCount() == 2);

        clickRow(cutTab.recyclerView, 1);

        assertTrue(studio.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(studio).getResultCode());
        assertEquals(beta, shadowOf(studio).getResultIntent().getParcelableExtra("extra_sound_detail"));
    }

    @Test
    public void singleSelectorReturnsTheClickedDeviceSound() throws Exception {
        SoundDetail mixed = addSound("mixed", 13);
        Intent intent = new Intent(context, MusicSelectorSingle.class)
                .putExtra("extra_extensions", MediaFiles.MP3_EXTENSIONS);
        MusicSelectorSingle selector = Robolectric.buildActivity(MusicSelectorSingle.class, intent).setup().get();

        clickRow(selector.recyclerView, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        assertEquals(mixed, shadowOf(selector).getResultIntent().getParcelableExtra("extra_sound_detail"));
    }

    @Test
    public void multiSelectorReturnsAtMostTheGivenCount() throws Exception {
        List<SoundDetail> sounds = new ArrayList<>();
        for (String title : new String[]{"a", "b", "c"}) {
            sounds.add(addSound(title, 0));
        }
        Intent intent = new Intent(context, MusicSelectorMulti.class)
                .putExtra("extra_select_count", 2)
                .putExtra("extra_extensions", MediaFiles.MP3_EXTENSIONS);
        MusicSelectorMulti selector = Robolectric.buildActivity(MusicSelectorMulti.class, intent).setup().get();
        TestMedia.waitUntil(() -> selector.allAdapter.getItemCount() == 3);

        // Each click picks the first sound left on the first page; the third is over the limit.
        for (int i = 0; i < 3; i++) {
            clickRow(selector.allList, 0);
            TestMedia.waitUntil(() -> selector.flyingCount == 0);
        }
        assertEquals(1, selector.allAdapter.getItemCount());
        assertFalse(selector.isFinishing());

        selector.doneButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        ArrayList<SoundDetail> result = shadowOf(selector).getResultIntent()
                .getParcelableArrayListExtra("extra_sound_detail_list");
        assertEquals(sounds.subList(0, 2), result);
    }

    @Test
    public void galleryRowOfThePickerHandsTheChosenSoundToTheScreen() throws Exception {
        SoundDetail sound = addSound("picked", 0);
        MusicFade fade = Robolectric.buildActivity(MusicFade.class).setup().get();
        fade.filePicker.getDialog().findViewById(R.id.ll_picker_gallery).performClick();
        Intent started = shadowOf(fade).getNextStartedActivityForResult().intent;
        assertEquals(MusicSelectorSingle.class.getName(), started.getComponent().getClassName());

        shadowOf(fade).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("extra_sound_detail", sound));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(sound, fade.sound);
        assertFalse(fade.filePicker.isAdded());
    }
}
