/*
 * Takes the sound of a device video into an audio file. onCreate builds the format spinner from
 * the extensions allowed for output type 11 and starts loading the video list; picking a video
 * fills the title, duration and folder labels, hides the list and reveals play and save. Save
 * opens a name dialog with a callback bound to this screen, and onSaveResult encodes the video's
 * path into a temp output file through runSave. The static methods take the activity and forward
 * pick, play, studio, saved-result and progress-dialog events to it.
 */
package com.renberen.mp3editor.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renberen.mp3editor.R;
import com.renberen.mp3editor.model.SoundDetail;
import com.renberen.mp3editor.model.VideoDetail;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import app.listeners.Video2AudioCancelListener;
import app.listeners.Video2AudioDismissListener;
import app.listeners.Video2AudioPathCallback;
import app.listeners.Video2AudioPathClickListener;
import app.listeners.Video2AudioPickClickListener;
import app.listeners.Video2AudioPlayClickListener;
import app.listeners.Video2AudioSaveCallback;
import app.listeners.Video2AudioShowListener;
import app.listeners.Video2AudioSoundCallback;
import app.listeners.Video2AudioSoundClickListener;
import app.listeners.Video2AudioStudioCallback;
import app.ui.FileNameDialog;
import app.ui.VideoAdapter;
import audio.MediaFiles;
import audio.MediaUtils;
import audio.PlayerIntentBuilder;
import audio.VideoLoader;

/**
 * Screen that lists the device's videos, plays the sound of the picked one and saves that sound
 * in the chosen format.
 */
public class Video2Audio extends BaseActivity {

    public TextView audioTitleView, audioDurationView, audioFolderView;
    public Spinner formatSpinner;
    public View playButton;
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    /**
     * Holds the extensions in the same order as the spinner's entries, so a spinner position
     * indexes straight back into this array.
     */
    public String[] formats;
    /**
     * Null until a video is picked; play and save read it.
     */
    public VideoDetail video;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else because both the extension list and the name dialog are keyed
        // on this output type.
        outputType = 11;
        setContentView(R.layout.activity_video2audio);
        audioTitleView = findViewById(R.id.audio_title);
        audioDurationView = findViewById(R.id.audio_duration);
        audioFolderView = findViewById(R.id.audio_folder);
        formatSpinner = findViewById(R.id.format_spinner);
        playButton = findViewById(R.id.btn_play);
        recyclerView = findViewById(R.id.recycler_view);

        pickSoundView.setOnClickListener(new Video2AudioPickClickListener(this));
        playButton.setOnClickListener(new Video2AudioPlayClickListener(this));

        // The formats the output type allows, shown as "AAC", "M4A", ...; MP3 is chosen first.
        formats = MediaFiles.getExtensionsForType(outputType);
        ArrayAdapter<String> formatAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        for (String format : formats) {
            // substring(1) drops the leading dot, so ".mp3" shows as "MP3"; Locale.ROOT keeps
            // upper-casing the same whatever the device language.
            formatAdapter.add(format.substring(1).toUpperCase(Locale.ROOT));
        }
        formatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        formatSpinner.setAdapter(formatAdapter);
        formatSpinner.setSelection(Arrays.asList(formats).indexOf(".mp3"));

        adapter = new VideoAdapter(this);
        // A tap on a row hands its VideoDetail to onVideoPicked.
        adapter.setItemClickListener(this::onVideoPicked);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The list is shown and loading starts as soon as the screen is built.
        showVideos();
    }

    /**
     * Shows the list and fills it with the device's videos as they are now.
     */
    public final void showVideos() {
        recyclerView.setVisibility(View.VISIBLE);
        // The loader is given the adapter's setVideos as its result target, so the rows are
        // replaced when loading delivers; pick calls this again to show the list without clearing
        // the current video.
        new VideoLoader(this, adapter::setVideos).execute();
    }

    @SuppressLint("SetTextI18n")
    public final void onVideoPicked(View view, VideoDetail detail) {
        video = detail;
        // Each label is its string resource, a space, then the value.
        audioTitleView.setText(getString(R.string.audio_title) + " " + video.getTitle());
        audioDurationView.setText(getString(R.string.audio_duration) + " " + MediaUtils.formatDuration(video.getDuration()));
        // The folder is the parent directory of the video's path, so "/storage/Movies/clip.mp4"
        // shows "/storage/Movies".
        audioFolderView.setText(getString(R.string.audio_folder) + " " + new File(video.getPath()).getParent());
        playButton.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // saveItem is null until the options menu is built; in that case onCreateOptionsMenu sets
        // its visibility from video.
        if (saveItem != null) {
            saveItem.setVisible(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        createSaveMenu(menu);
        // The menu can be built after a pick, so visibility follows video instead of starting
        // hidden.
        saveItem.setVisible(video != null);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // The save item shows only once a video is picked.
        if (itemId == R.id.action_save && video != null) {
            // The spinner's position picks the extension from formats, and the video's title is
            // offered as the file name.
            new FileNameDialog(this, outputType, formats[formatSpinner.getSelectedItemPosition()])
                    .setSuggestedName(video.getTitle())
                    .setCallback(new Video2AudioSaveCallback(this))
                    .show();
            return true;
        } else if (itemId == R.id.open_my_studio) {
            // My Studio opens only after a storage-permission check.
            checkStoragePermission(new Video2AudioStudioCallback(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View.OnClickListener getSavedSoundAction(SoundDetail sound) {
        return new Video2AudioSoundClickListener(this, sound);
    }

    @Override
    public View.OnClickListener getSavedPathAction(String path) {
        return new Video2AudioPathClickListener(this, path);
    }

    @Override
    public void onDestroy() {
        // The progress dialog and the adapter's ad are let go before the parent's teardown.
        dismissSaveProgress();
        adapter.removeAd();
        super.onDestroy();
    }

    /**
     * Relies on the name dialog's order: the output, then channels, bitrate and sample rate. The
     * video's sound alone is encoded.
     */
    public static void onSaveResult(Video2Audio activity, Object[] values) {
        // values[0] is the output the name dialog described; its title, album and artist are
        // passed on to encode.
        SoundDetail output = (SoundDetail) values[0];
        // The output file is derived from that SoundDetail with the "temp" argument.
        File file = activity.getOutputFile(output, "temp");
        // runSave takes parallel one-element arrays of outputs and files, the video's duration,
        // the encode command and the three progress-dialog listeners built for this file.
        activity.runSave(new SoundDetail[]{output}, new File[]{file}, activity.video.getDuration(),
                encode(activity.video.getPath(), file.getPath(), "anull", (String) values[1], (String) values[2],
                        (String) values[3], output.getTitle(), output.getAlbum(), output.getArtist()),
                new Video2AudioCancelListener(activity, file), new Video2AudioShowListener(activity),
                new Video2AudioDismissListener(activity, file));
    }

    public static void onPickClick(Video2Audio activity, View view) {
        activity.showVideos();
    }

    /**
     * Plays the sound of the picked video.
     */
    public static void onPlayClick(Video2Audio activity, View view) {
        // The player gets the video itself, at normal speed.
        activity.startActivity(new PlayerIntentBuilder(activity.video).build());
    }

    public static void onAdResult(Video2Audio converter, boolean result) {
        // The result flag is not read; the studio opens either way.
        converter.openStudio();
    }

    public static void onSoundClick(Video2Audio converter, SoundDetail sound, View view) {
        // A saved sound opens only through a storage-permission check.
        converter.checkStoragePermission(new Video2AudioSoundCallback(converter, sound));
    }

    public static void onSoundAdResult(Video2Audio converter, SoundDetail sound, boolean result) {
        // The result flag is not read; the saved sound opens either way.
        converter.openSavedSound(sound);
    }

    public static void onPathClick(Video2Audio converter, String path, View view) {
        converter.checkStoragePermission(new Video2AudioPathCallback(converter, path));
    }

    public static void onPathAdResult(Video2Audio converter, String path, boolean result) {
        // The result flag is not read; the saved path opens either way.
        converter.openSavedPath(path);
    }

    public static void onCancelled(Video2Audio activity, File file, DialogInterface dialog) {
        // Cancelling the progress dialog discards the output file being written.
        activity.discardOutput(file);
    }

    public static void onShown(Video2Audio activity, DialogInterface dialog) {
        activity.onProgressShown();
    }

    public static void onDismissed(Video2Audio activity, File file, DialogInterface dialog) {
        // Dismissing the progress dialog releases the output file.
        activity.releaseOutput(file);
    }
}
