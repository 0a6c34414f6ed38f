/*
 * Builds a menu screen of thirteen buttons, each bound in onCreate to its own listener object
 * constructed with this activity. Each static onXxxClick method takes the activity and the clicked
 * view, ignores the view, and passes one fixed screen class to open. open shows an interstitial
 * through InterstitialAdManager with a callback built from the activity and that class.
 * handleClassResult then starts the class with an explicit Intent. No field holds the chosen
 * screen between calls; the class travels only inside the callback object.
 */
package com.renberen.mp3editor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.renberen.mp3editor.R;

import app.ads.InterstitialAdManager;
import app.listeners.AdvancedFeaturesClassCallback;
import app.listeners.AdvancedFeaturesCompressorClickListener;
import app.listeners.AdvancedFeaturesConverterClickListener;
import app.listeners.AdvancedFeaturesFadeClickListener;
import app.listeners.AdvancedFeaturesMixerClickListener;
import app.listeners.AdvancedFeaturesMuterClickListener;
import app.listeners.AdvancedFeaturesOmitClickListener;
import app.listeners.AdvancedFeaturesPitchClickListener;
import app.listeners.AdvancedFeaturesReverseClickListener;
import app.listeners.AdvancedFeaturesSpeedClickListener;
import app.listeners.AdvancedFeaturesSplitterClickListener;
import app.listeners.AdvancedFeaturesTaggerClickListener;
import app.listeners.AdvancedFeaturesVideo2AudioClickListener;
import app.listeners.AdvancedFeaturesVolumeClickListener;

/**
 * The menu of the features that have no tile on the main screen: each entry starts its screen
 * once the interstitial has handed the chosen class on.
 */
public class AdvancedFeatures extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every adv_ id looked up below must exist in this layout, or findViewById returns null
        // and the setOnClickListener call on it throws.
        setContentView(R.layout.activity_advanced_features);

        // Each button gets a new listener of its own type. Adding an entry takes a handler method
        // below and a binding line here.
        findViewById(R.id.adv_converter).setOnClickListener(new AdvancedFeaturesConverterClickListener(this));
        findViewById(R.id.adv_speed).setOnClickListener(new AdvancedFeaturesSpeedClickListener(this));
        findViewById(R.id.adv_volume).setOnClickListener(new AdvancedFeaturesVolumeClickListener(this));
        findViewById(R.id.adv_compressor).setOnClickListener(new AdvancedFeaturesCompressorClickListener(this));
        findViewById(R.id.adv_tagger).setOnClickListener(new AdvancedFeaturesTaggerClickListener(this));
        findViewById(R.id.adv_reverse).setOnClickListener(new AdvancedFeaturesReverseClickListener(this));
        findViewById(R.id.adv_splitter).setOnClickListener(new AdvancedFeaturesSplitterClickListener(this));
        findViewById(R.id.adv_omit).setOnClickListener(new AdvancedFeaturesOmitClickListener(this));
        findViewById(R.id.adv_video2audio).setOnClickListener(new AdvancedFeaturesVideo2AudioClickListener(this));
        findViewById(R.id.adv_muter).setOnClickListener(new AdvancedFeaturesMuterClickListener(this));
        findViewById(R.id.adv_mixer).setOnClickListener(new AdvancedFeaturesMixerClickListener(this));
        findViewById(R.id.adv_fade).setOnClickListener(new AdvancedFeaturesFadeClickListener(this));
        findViewById(R.id.adv_pitch).setOnClickListener(new AdvancedFeaturesPitchClickListener(this));
    }

    /**
     * Shows the interstitial, which hands the screen class on to handleClassResult.
     */
    public final void open(Class<?> screen) {
        // A fresh callback is made on each call and captures this screen class, so two quick taps
        // on different entries each keep their own class.
        InterstitialAdManager.show(this, new AdvancedFeaturesClassCallback(this, screen));
    }

    public static void handleClassResult(AdvancedFeatures activity, Class cls, boolean result) {
        // The result flag is not read, so the screen opens whether or not the ad was shown. The
        // Intent is explicit, so cls must be an activity declared in the manifest, or
        // startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * Like every handler below, this only picks the class: the view is unused, and open does the
     * rest.
     */
    public static void onConverterClick(AdvancedFeatures activity, View view) {
        activity.open(MusicConverter.class);
    }

    public static void onSpeedClick(AdvancedFeatures activity, View view) {
        activity.open(SpeedChanger.class);
    }

    public static void onVolumeClick(AdvancedFeatures activity, View view) {
        activity.open(VolumeChanger.class);
    }

    public static void onCompressorClick(AdvancedFeatures activity, View view) {
        activity.open(MusicCompressor.class);
    }

    public static void onTaggerClick(AdvancedFeatures activity, View view) {
        activity.open(Id3Tagger.class);
    }

    public static void onReverseClick(AdvancedFeatures activity, View view) {
        activity.open(MusicReverse.class);
    }

    public static void onSplitterClick(AdvancedFeatures activity, View view) {
        activity.open(MusicSplitter.class);
    }

    public static void onOmitClick(AdvancedFeatures activity, View view) {
        activity.open(MusicOmit.class);
    }

    public static void onVideo2AudioClick(AdvancedFeatures activity, View view) {
        activity.open(Video2Audio.class);
    }

    public static void onMuterClick(AdvancedFeatures activity, View view) {
        activity.open(MusicMuter.class);
    }

    public static void onMixerClick(AdvancedFeatures activity, View view) {
        activity.open(MusicMixer.class);
    }

    public static void onFadeClick(AdvancedFeatures activity, View view) {
        activity.open(MusicFade.class);
    }

    public static void onPitchClick(AdvancedFeatures activity, View view) {
        activity.open(PitchChanger.class);
    }
}
