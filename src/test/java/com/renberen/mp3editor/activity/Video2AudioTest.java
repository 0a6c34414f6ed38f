/*
 * Drives the video-to-audio screen with two generated clips of 3 s and 2 s, registered as
 * MediaStore video rows before the activity is built. Both tests work through the first list row:
 * one saves it as WAV and checks the file's name, length and stream type, the other checks the
 * list count and the preview intent.
 */
package com.renberen.mp3editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.renberen.mp3editor.TestMedia;
import com.renberen.mp3editor.model.VideoDetail;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Video to audio over small videos made by ffmpeg and registered in the MediaStore stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Video2AudioTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Context context;
    Video2Audio screen;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestMedia.install();
        // The 3 s and 2 s clips bracket the second test's expectation: it counts one row, and the
        // row it previews is clip.
        addVideo("clip", 3);
        addVideo("blip", 2);
        screen = Robolectric.buildActivity(Video2Audio.class).setup().get();
        // The tests reach the first row through its view holder, which is null until the list is
        // laid out, so setup blocks until it exists.
        TestMedia.waitUntil(() -> screen.recyclerView.findViewHolderForAdapterPosition(0) != null);
    }

    /**
     * A test picture with a tone, as the media scanner would list it.
     */
    void addVideo(String title, int seconds) {
        File video = new File(folder.getRoot(), title + ".mp4");
        TestMedia.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=64x64",
                "-f", "lavfi", "-i", "sine=duration=" + seconds, video.getPath());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, title);
        values.put(MediaStore.Video.Media.DATA, video.getPath());
        // DURATION is in milliseconds: clip gets 3000 and blip 2000.
        values.put(MediaStore.Video.Media.DURATION, seconds * 1000);
        values.put(MediaStore.Video.Media.SIZE, video.length());
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void savesTheVideosSoundAloneInTheChosenFormat() {
        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The position of ".wav" is looked up in screen.formats, so the test holds whatever order
        // the formats are in.
        screen.formatSpinner.setSelection(java.util.Arrays.asList(screen.formats).indexOf(".wav"));
        File saved = EditScreens.save(screen);

        assertEquals("clip.wav", saved.getName());
        // The length must be within 0.1 s of the 3 s source, and the first stream must be audio.
        assertEquals(3, TestMedia.duration(saved), 0.1);
        assertEquals("audio", TestMedia.probe(saved, "stream=codec_type"));
    }

    @Test
    public void listsOnlyVideosOfThreeSecondsOrMoreAndPreviewsThePickedOne() {
        assertEquals(1, screen.adapter.getItemCount());
        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(screen.saveItem.isVisible());
        screen.playButton.performClick();
        // The intent is taken from the Robolectric shadow rather than launched; its extra carries
        // the picked video's details.
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals("clip", ((VideoDetail) preview.getParcelableExtra("extra_video_detail")).getTitle());
    }
}
