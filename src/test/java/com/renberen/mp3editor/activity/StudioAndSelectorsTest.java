/*
 * Tests MyStudio with its tabs by type, the single and multi selectors, and an edit screen's file
 * picker. All run over 4 s tones registered through TestMedia, which setUp installs before any
 * sound is added. addSound writes a tone into the output folder of a type and registers it.
 * addPathlessRow adds a row with no data path, which the screens must leave out of their lists.
 * The static helpers open a tab and wait for its load, click rows once they are bound, read the
 * filter highlight, and drive the action mode and the row popup menu.
 */
package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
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
        // The helpers below use the application context for output folders and for the content
        // resolver.
        context = RuntimeEnvironment.getApplication();
        TestMedia.install();
    }

    /**
     * Makes a 4 s mp3 in the folder of type and registers it as the media scanner would.
     */
    SoundDetail addSound(String title, int type) throws Exception {
        // The file is named after the title plus .mp3 and placed in the output folder of type. The
        // SoundDetail returned is what the screens are expected to list.
        return TestMedia.addSound(context, TestMedia.tone(folder(type), title + ".mp3", 440, 4), type);
    }

    File folder(int type) {
        return MediaFiles.getOutputDir(context, type);
    }

    /**
     * Registers, ahead of the sounds added next, a row in the folder of type with no path and no
     * name.
     */
    void addPathlessRow(int type) {
        ContentValues values = new ContentValues();
        // IS_MUSIC and the type's relative path put the row in the same place where sounds of that
        // type are listed.
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, MediaFiles.getRelativePath(context, type));
        Uri row = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // The row is inserted first and then updated with a null DATA, so it exists under the type
        // but carries no file path.
        values.putNull(MediaStore.Audio.Media.DATA);
        context.getContentResolver().update(row, values, null, null);
    }

    static void clickRow(RecyclerView list, int position) {
        // Rows are bound asynchronously, so the helper waits until a holder exists at the position
        // before it clicks.
        TestMedia.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void myStudioListsSavedSoundInItsTypesTab() throws Exception {
        // The pathless row comes before the sound, so the tab has to skip it rather than list it.
        addPathlessRow(14);
        SoundDetail faded = addSound("faded", 14);
        MyStudio studio = Robolectric.buildActivity(MyStudio.class,
                new StudioIntentBuilder().setTab(14).buildIntent()).setup().get();
        // getItem takes the type as its tab index, as setTab(14) opening page 14 shows.
        MyStudioFragment fadeTab = studio.pagerAdapter.getItem(14);
        MyStudioFragment mixTab = studio.pagerAdapter.getItem(13);

        // Both tabs must have finished loading, with loadTask back to null, before their lists are
        // compared.
        TestMedia.waitUntil(() -> fadeTab.loadTask == null && mixTab.loadTask == null && fadeTab.adapter != null);
        assertEquals(14, studio.viewPager.getCurrentItem());
        // Only the real sound is listed, not the pathless row.
        assertEquals(1, fadeTab.adapter.allItems.size());
        assertEquals(faded, fadeTab.adapter.allItems.get(0));
        // The sound appears only in the tab of its own type, so tab 13 stays empty.
        assertTrue(mixTab.adapter.allItems.isEmpty());
    }

    @Test
    public void pickModeOneReturnsTheClickedSound() throws Exception {
        addSound("alpha", 0);
        SoundDetail beta = addSound("beta", 0);
        // Select mode 1 returns the single sound that is clicked, limited to MP3 extensions.
        Intent intent = new StudioIntentBuilder().setSelectMode(1).setExtensions(MediaFiles.MP3_EXTENSIONS)
                .buildIntent();
        MyStudio studio = Robolectric.buildActivity(MyStudio.class, intent).setup().get();
        MyStudioFragment cutTab = studio.pagerAdapter.getItem(0);
        // Both sounds must be listed before row 1 is clicked.
        TestMedia.waitUntil(() -> cutTab.adapter != null && cutTab.adapter.getItemCount() == 2);

        clickRow(cutTab.recyclerView, 1);

        // One click on row 1, expected to be beta, both sets RESULT_OK with that sound and
        // finishes the screen.
        assertTrue(studio.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(studio).getResultCode());
        assertEquals(beta, shadowOf(studio).getResultIntent().getParcelableExtra("extra_sound_detail"));
    }

    @Test
    public void pickModeTwoListsTheCallersFormatsInAnyCase() throws Exception {
        // A.MP3 has an upper case extension, and b.wav has a format outside MP3_EXTENSIONS; only
        // the first must be listed.
        SoundDetail merged = TestMedia.addSound(context, TestMedia.tone(folder(1), "A.MP3", 440, 4), 1);
        TestMedia.addSound(context, TestMedia.tone(folder(1), "b.wav", 440, 4), 1);
        MyStudioFragment tab = openTab(new StudioIntentBuilder().setSelectMode(2).setExtensions(MediaFiles.MP3_EXTENSIONS), 1, 1);
        assertEquals(Collections.singletonList(merged), tab.adapter.allItems);
    }

    @Test
    public void pickModeTwoUnselectsAtTheLimitButSelectsNoMore() throws Exception {
        for (String title : new String[]{"m1", "m2", "m3"}) {
            addSound(title, 0);
        }
        // Select mode 2 allows several rows to be chosen, here at most 2.
        MyStudioFragment tab = openTab(new StudioIntentBuilder().setSelectMode(2).setSelectCount(2), 0, 3);

        // The third click is over the limit; then the second sound is swapped for the third.
        for (int position : new int[]{0, 1, 2, 1, 2}) {
            clickRow(tab.recyclerView, position);
        }

        // Clicks on rows 0 and 1 select them and the click on row 2 is refused. The next click on
        // row 1 unselects it, so row 2 then fits. That leaves rows 0 and 2, in click order.
        assertEquals(List.of(tab.adapter.getItem(0), tab.adapter.getItem(2)), tab.adapter.selectedItems);
    }

    /**
     * Where the highlight of the filter begins in the title of the row at position.
     */
    static int highlightStart(RecyclerView list, int position) {
        TestMedia.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        Spanned title = (Spanned) ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_song_title)).getText();
        // Returns -1 when the title has no TextAppearanceSpan, and otherwise the start of the
        // first span.
        Object[] spans = title.getSpans(0, title.length(), TextAppearanceSpan.class);
        return spans.length == 0 ? -1 : title.getSpanStart(spans[0]);
    }

    @Test
    public void singleSelectorReturnsTheClickedDeviceSound() throws Exception {
        // A pathless row of type 13 must neither break the selector nor appear in it; row 0 below
        // must still be the real sound.
        addPathlessRow(13);
        // The title starts with ß and the extension is in upper case.
        SoundDetail mixed = TestMedia.addSound(context, TestMedia.tone(folder(13), "ßMIXED.MP3", 440, 4), 13);
        Intent intent = new Intent(context, MusicSelectorSingle.class)
                .putExtra("extra_extensions", MediaFiles.MP3_EXTENSIONS);
        MusicSelectorSingle selector = Robolectric.buildActivity(MusicSelectorSingle.class, intent).setup().get();
        // The filter matches past the ß, whose upper case takes two letters.
        TestMedia.waitUntil(() -> selector.loadTask == null);
        selector.searchMenuItem.expandActionView();
        selector.searchView.setQuery("ed", false);
        // In ßMIXED the letters ED begin at index 4. In the upper-cased SSMIXED they would begin
        // at 5, so the highlight must be placed by the index in the title as shown.
        assertEquals(4, highlightStart(selector.recyclerView, 0));

        clickRow(selector.recyclerView, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        assertEquals(mixed, shadowOf(selector).getResultIntent().getParcelableExtra("extra_sound_detail"));
    }

    @Test
    public void multiSelectorReturnsAtMostTheGivenCount() throws Exception {
        // The sounds are kept in the order they were added, for comparison with the result list.
        List<SoundDetail> sounds = new ArrayList<>();
        for (String title : new String[]{"a", "b", "c"}) {
            sounds.add(addSound(title, 0));
        }
        Intent intent = new Intent(context, MusicSelectorMulti.class)
                .putExtra("extra_select_count", 2)
                .putExtra("extra_extensions", MediaFiles.MP3_EXTENSIONS);
        MusicSelectorMulti selector = Robolectric.buildActivity(MusicSelectorMulti.class, intent).setup().get();
        // All three sounds must be listed before any click.
        TestMedia.waitUntil(() -> selector.allAdapter.getItemCount() == 3);

        // Each click picks the first sound left on the first page; the third is over the limit.
        for (int i = 0; i < 3; i++) {
            clickRow(selector.allList, 0);
            // flyingCount must drop back to 0 before the next click, so that the next row 0 is the
            // next sound left.
            TestMedia.waitUntil(() -> selector.flyingCount == 0);
        }
        // Two picks moved out and the third was refused, so one row is left and the screen stays
        // open.
        assertEquals(1, selector.allAdapter.getItemCount());
        assertFalse(selector.isFinishing());

        selector.doneButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        ArrayList<SoundDetail> result = shadowOf(selector).getResultIntent()
                .getParcelableArrayListExtra("extra_sound_detail_list");
        // The result holds a and b, the first two sounds, in the order they were picked.
        assertEquals(sounds.subList(0, 2), result);
    }

    @Test
    public void multiSelectorSearchRebindsEachMatchItKeeps() throws Exception {
        // Listed in this order, the next filter adds a match before one it keeps and drops one.
        for (String title : new String[]{"aa", "ßcab", "bb"}) {
            addSound(title, 0);
        }
        Intent intent = new Intent(context, MusicSelectorMulti.class)
                .putExtra("extra_select_count", 2)
                .putExtra("extra_extensions", MediaFiles.MP3_EXTENSIONS);
        MusicSelectorMulti selector = Robolectric.buildActivity(MusicSelectorMulti.class, intent).setup().get();
        TestMedia.waitUntil(() -> selector.allAdapter.getItemCount() == 3);
        selector.searchMenuItem.expandActionView();

        selector.searchView.setQuery("b", false);
        // For b, the matches are bb and ßcab, with ßcab in row 1 and its b at index 3.
        assertEquals(3, highlightStart(selector.searchList, 1));
        selector.searchView.setQuery("a", false);
        // For a, aa takes row 0 and bb drops out. ßcab is kept in row 1 and must be rebound, so
        // its highlight moves to the a at index 2.
        assertEquals(2, highlightStart(selector.searchList, 1));
    }

    @Test
    public void galleryRowOfThePickerHandsTheChosenSoundToTheScreen() throws Exception {
        SoundDetail sound = addSound("picked", 0);
        // Opened without an intent, the fade screen shows its file picker dialog, which the test
        // drives directly.
        MusicFade fade = Robolectric.buildActivity(MusicFade.class).setup().get();
        boolean[] dismissed = {false};
        // The dismiss listener records whether the picker closes once a sound arrives.
        fade.filePicker.dismissListener = dialog -> dismissed[0] = true;
        fade.filePicker.getDialog().findViewById(R.id.ll_picker_gallery).performClick();
        Intent started = shadowOf(fade).getNextStartedActivityForResult().intent;
        // The gallery row must start MusicSelectorSingle and wait for its result.
        assertEquals(MusicSelectorSingle.class.getName(), started.getComponent().getClassName());

        // The selector's answer is delivered as if it had returned. Idling the main looper then
        // runs the handling the screen posted.
        shadowOf(fade).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("extra_sound_detail", sound));
        shadowOf(Looper.getMainLooper()).idle();

        // The screen takes the sound, removes the picker and calls its dismiss listener.
        assertEquals(sound, fade.sound);
        assertFalse(fade.filePicker.isAdded());
        assertTrue(dismissed[0]);
    }

    /**
     * Opens My Studio on the tab of type, with the builder's extras, once it lists rows sounds.
     */
    static MyStudioFragment openTab(StudioIntentBuilder builder, int type, int rows) {
        MyStudio studio = Robolectric.buildActivity(MyStudio.class, builder.setTab(type).buildIntent()).setup().get();
        MyStudioFragment tab = studio.pagerAdapter.getItem(type);
        // Waits until the adapter exists, the load has finished and the exact row count is
        // reached, so tests see a settled list.
        TestMedia.waitUntil(() -> tab.adapter != null && tab.loadTask == null && tab.adapter.getItemCount() == rows);
        return tab;
    }

    /**
     * The sound of the next started activity, which must be MusicPlayer.
     */
    static SoundDetail played(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Fails unless the activity started next is MusicPlayer.
        assertEquals(MusicPlayer.class.getName(), started.getComponent().getClassName());
        return started.getParcelableExtra("extra_sound_detail");
    }

    static void actionItem(MyStudioFragment tab, int id) {
        // Calls the fragment's action mode handler directly with the item from its own menu, so
        // the action mode must already be open.
        tab.onActionItemClicked(tab.actionMode, tab.actionMode.getMenu().findItem(id));
    }

    /**
     * Opens the more menu of the row at position and clicks its item id.
     */
    static void popupItem(MyStudioFragment tab, int position, int id) {
        TestMedia.waitUntil(() -> tab.recyclerView.findViewHolderForAdapterPosition(position) != null);
        tab.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ib_more).performClick();
        // The row's more button opens a popup whose content view is a ListView of menu items. The
        // item with the matching id is clicked by its position.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getCount(); i++) {
            if (((MenuItem) menu.getItemAtPosition(i)).getItemId() == id) {
                menu.performItemClick(null, i, i);
            }
        }
        // Idling the main looper runs any work that the menu click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pendingSoundAndARowClickPlayTheSound() throws Exception {
        SoundDetail faded = addSound("faded", 14);
        // setSound passes a pending sound, which the tab plays once its list has loaded.
        MyStudioFragment tab = openTab(new StudioIntentBuilder().setSound(faded), 14, 1);
        assertEquals(faded, played(tab.activity));
        // The pending sound is cleared after it is played, so it is not played again.
        assertNull(tab.activity.getPendingSound());

        // An ordinary row click, outside action mode, plays the sound as well.
        clickRow(tab.recyclerView, 0);
        assertEquals(faded, played(tab.activity));
    }

    @Test
    public void searchNarrowsTheTabsList() throws Exception {
        addSound("alpha", 0);
        SoundDetail beta = addSound("ßbeta", 0);
        MyStudioFragment tab = openTab(new StudioIntentBuilder(), 0, 2);

        tab.searchMenuItem.expandActionView();
        // The query " ET" loses its leading space and is matched without regard to case, so it
        // finds et only in ßbeta. There it starts at index 2, where an upper-cased SSBETA would
        // give 3.
        tab.searchView.setQuery(" ET", false);
        assertEquals(1, tab.adapter.getItemCount());
        assertEquals(beta, tab.adapter.getItem(0));
        assertEquals(2, highlightStart(tab.recyclerView, 0));

        // Select all, after a first one has cleared the long-clicked row, takes the rows shown.
        TestMedia.waitUntil(() -> tab.recyclerView.findViewHolderForAdapterPosition(0) != null);
        tab.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        actionItem(tab, R.id.action_select_all);
        actionItem(tab, R.id.action_select_all);
        // Only the row on screen is selected, not alpha, which the filter hides.
        assertEquals(Collections.singletonList(beta), tab.adapter.getSelectedItems());

        tab.searchMenuItem.collapseActionView();
        // Collapsing the search brings back the full list of two.
        assertEquals(2, tab.adapter.getItemCount());
    }

    @Test
    public void selectedSoundIsDeletedWithItsRowAndFile() throws Exception {
        SoundDetail gone = addSound("gone", 0);
        SoundDetail kept = addSound("kept", 0);
        MyStudioFragment tab = openTab(new StudioIntentBuilder(), 0, 2);
        TestMedia.waitUntil(() -> tab.recyclerView.findViewHolderForAdapterPosition(0) != null);
        tab.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        actionItem(tab, R.id.action_select_all);
        // With one of two rows selected, select all picks both, so the title reads 2.
        assertEquals("2", tab.actionMode.getTitle());
        // Select all again clears the selection; a click in the action mode picks the row.
        actionItem(tab, R.id.action_select_all);
        clickRow(tab.recyclerView, 0);
        assertEquals(Collections.singletonList(gone), tab.adapter.getSelectedItems());

        // Delete first asks for confirmation. EditScreens.confirm answers that dialog, and idling
        // runs the work the deletion posted.
        actionItem(tab, R.id.action_delete);
        EditScreens.confirm();
        shadowOf(Looper.getMainLooper()).idle();

        // The sound leaves the list, the action mode ends, and its file is deleted.
        assertEquals(Collections.singletonList(kept), tab.adapter.allItems);
        assertNull(tab.actionMode);
        assertFalse(gone.getFile().exists());
        // Querying the deleted uri finds no row in the media store.
        try (Cursor row = context.getContentResolver().query(gone.getUri(), new String[]{"_id"}, null, null, null)) {
            assertFalse(row.moveToFirst());
        }
    }

    @Test
    public void deleteGoesOnPastAPromptThatCannotOpen() throws Exception {
        SoundDetail asked = addSound("asked", 0);
        SoundDetail free = addSound("free", 0);
        // Setting guarded to asked's uri makes that one sound need a prompt before it can be
        // deleted, while free can be deleted at once.
        TestMedia.MediaProvider.guarded = asked.getUri();
        MyStudioFragment tab = openTab(new StudioIntentBuilder(), 0, 2);
        // From here on, every IntentSender the activity starts throws, so each prompt fails to
        // open.
        shadowOf(tab.activity).setThrowIntentSenderException(true);
        TestMedia.waitUntil(() -> tab.recyclerView.findViewHolderForAdapterPosition(0) != null);
        tab.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        actionItem(tab, R.id.action_select_all);

        // The system's batch prompt, then the asked sound's own prompt fail to open.
        actionItem(tab, R.id.action_delete);
        shadowOf(Looper.getMainLooper()).idle();

        // The guarded sound survives, yet the delete went on and removed the other sound.
        assertTrue(asked.getFile().exists());
        assertFalse(free.getFile().exists());
    }

    @Test
    public void soundThatTheUserLetsGoIsDeletedAfterThePrompt() throws Exception {
        SoundDetail asked = addSound("asked", 0);
        addSound("kept", 0);
        TestMedia.MediaProvider.guarded = asked.getUri();
        MyStudioFragment tab = openTab(new StudioIntentBuilder(), 0, 2);
        // The popup's delete applies only to row 0, which is asked.
        popupItem(tab, 0, R.id.action_delete);
        EditScreens.confirm();
        // After confirming, the guarded sound is still on disk, waiting for the prompt's answer.
        assertTrue(asked.getFile().exists());

        // The prompt's yes lets the app delete the sound.
        TestMedia.MediaProvider.guarded = null;
        // The prompt's answer reaches the tab directly, with request code 13 and RESULT_OK.
        tab.onActivityResult(13, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(asked.getFile().exists());
        assertEquals(1, tab.adapter.allItems.size());
        // The deletion completes, leaving one row and no pending deletes.
        assertTrue(tab.pendingDeletes.isEmpty());
    }

    @Test
    public void popupSharesShowsDetailsAndSetsTheRingtone() throws Exception {
        SoundDetail sound = addSound("tone", 0);
        MyStudioFragment tab = openTab(new StudioIntentBuilder(), 0, 1);
        MyStudio studio = tab.activity;

        // Share opens a chooser that wraps an ACTION_SEND carrying the sound's uri as its stream.
        popupItem(tab, 0, R.id.action_share);
        Intent chooser = shadowOf(studio).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(sound.getUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));

        popupItem(tab, 0, R.id.action_detail);
        String details = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The details dialog's message must contain both the title and the file path.
        assertTrue(details, details.contains("tone") && details.contains(sound.getPath()));

        // Without WRITE_SETTINGS the system screen is asked first; MyStudio hands its answer to the tab.
        AppOpsManager ops = context.getSystemService(AppOpsManager.class);
        // MODE_ERRORED denies WRITE_SETTINGS, so set ringtone opens the settings screen and leaves
        // the ringtone unset.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        popupItem(tab, 0, R.id.action_set_ringtone);
        ShadowActivity.IntentForResult asked = shadowOf(studio).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.intent.getAction());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(studio, RingtoneManager.TYPE_RINGTONE));

        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Even a cancelled result sets the ringtone once the permission is allowed, so it is the
        // permission, not the result code, that decides.
        shadowOf(studio).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sound.getUri(), RingtoneManager.getActualDefaultRingtoneUri(studio, RingtoneManager.TYPE_RINGTONE));
    }
}
