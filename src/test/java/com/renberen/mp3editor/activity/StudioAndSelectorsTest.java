package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.renberen.mp3editor.model.SoundDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.pages.MyStudioFragment;
import audio.MediaFiles;
import audio.StudioIntentBuilder;

/**
 * My Studio and the gallery selectors over sounds made by ffmpeg and listed by a MediaStore
 * stand-in that answers the loaders' queries from SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class StudioAndSelectorsTest {

    /**
     * The audio table of MediaStore: the loaders' selections run on it as written.
     */
    public static class MediaProvider extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, album_id INTEGER, title TEXT,"
                    + " _display_name TEXT, artist TEXT, album TEXT, composer TEXT, _data TEXT, year TEXT,"
                    + " duration INTEGER, _size INTEGER, date_modified INTEGER, relative_path TEXT,"
                    + " is_music INTEGER, is_ringtone INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("audio", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("audio", null, values)));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * Makes a 4 s mp3 with ffmpeg in the folder of type, then registers it as the media scanner
     * would.
     */
    SoundDetail addSound(String title, int type) throws Exception {
        File file = new File(MediaFiles.getOutputDir(context, type), title + ".mp3");
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=4",
                file.getPath());
        long duration = Math.round(Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries",
                "format=duration", "-of", "csv=p=0", file.getPath())) * 1000);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Audio.Media.DATA, file.getPath());
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, MediaFiles.getRelativePath(context, type));
        values.put(MediaStore.Audio.Media.DURATION, duration);
        values.put(MediaStore.Audio.Media.SIZE, file.length());
        values.put(MediaStore.Audio.Media.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        return new SoundDetail().setId(Long.parseLong(uri.getLastPathSegment())).setTitle(title)
                .setPath(file.getPath());
    }

    static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            out = reader.readLine();
        }
        assertEquals(0, process.waitFor());
        return out;
    }

    /**
     * Runs the main looper, where the loaders answer and the views are laid out, until done.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static void clickRow(RecyclerView list, int position) throws InterruptedException {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void myStudioListsSavedSoundInItsTypesTab() throws Exception {
        SoundDetail faded = addSound("faded", 14);
        MyStudio studio = Robolectric.buildActivity(MyStudio.class,
                new StudioIntentBuilder().setTab(14).buildIntent()).setup().get();
        MyStudioFragment fadeTab = studio.pagerAdapter.getItem(14);
        MyStudioFragment mixTab = studio.pagerAdapter.getItem(13);

        waitUntil(() -> fadeTab.loadTask == null && mixTab.loadTask == null && fadeTab.adapter != null);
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
        waitUntil(() -> cutTab.adapter != null && cutTab.adapter.getItemCount() == 2);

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
        waitUntil(() -> selector.allAdapter.getItemCount() == 3);

        // Each click picks the first sound left on the first page; the third is over the limit.
        for (int i = 0; i < 3; i++) {
            clickRow(selector.allList, 0);
            waitUntil(() -> selector.flyingCount == 0);
        }
        assertEquals(1, selector.allAdapter.getItemCount());
        assertFalse(selector.isFinishing());

        selector.doneButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        ArrayList<SoundDetail> result = shadowOf(selector).getResultIntent()
                .getParcelableArrayListExtra("extra_sound_detail_list");
        assertEquals(sounds.subList(0, 2), result);
    }
}
