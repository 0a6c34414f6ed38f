package com.renberen.mp3editor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.renberen.mp3editor.R;

import app.ads.InterstitialAdManager;
import app.listeners.AdvancedFeaturesClassCallback;
import app.listeners.AdvancedFeaturesClick;
import app.listeners.AdvancedFeaturesClick2;
import app.listeners.AdvancedFeaturesClick3;
import app.listeners.AdvancedFeaturesClick4;
import app.listeners.AdvancedFeaturesClick5;
import app.listeners.AdvancedFeaturesClick6;
import app.listeners.AdvancedFeaturesClickListener;
import app.listeners.AdvancedFeaturesFeatureClickListener;
import app.listeners.AdvancedFeaturesPrimaryClickListener;
import app.listeners.AdvancedFeaturesQuaternaryClickListener;
import app.listeners.AdvancedFeaturesSecondClickListener;
import app.listeners.AdvancedFeaturesSecondaryClickListener;
import app.listeners.AdvancedFeaturesTertiaryClickListener;

/**
 * The menu of the features that have no tile on the main screen: each entry starts its screen
 * once the interstitial has handed the chosen class on.
 */
public class AdvancedFeatures extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_features);

        findViewById(R.id.adv_converter).setOnClickListener(new AdvancedFeaturesClick(this));
        findViewById(R.id.adv_speed).setOnClickListener(new AdvancedFeaturesClick2(this));
        findViewById(R.id.adv_volume).setOnClickListener(new AdvancedFeaturesClick3(this));
        findViewById(R.id.adv_compressor).setOnClickListener(new AdvancedFeaturesClick4(this));
        findViewById(R.id.adv_tagger).setOnClickListener(new AdvancedFeaturesClick5(this));
        findViewById(R.id.adv_reverse).setOnClickListener(new AdvancedFeaturesClick6(this));
        findViewById(R.id.adv_splitter).setOnClickListener(new AdvancedFeaturesClickListener(this));
        findViewById(R.id.adv_omit).setOnClickListener(new AdvancedFeaturesSecondClickListener(this));
        findViewById(R.id.adv_video2audio).setOnClickListener(new AdvancedFeaturesFeatureClickListener(this));
        findViewById(R.id.adv_muter).setOnClickListener(new AdvancedFeaturesPrimaryClickListener(this));
        findViewById(R.id.adv_mixer).setOnClickListener(new AdvancedFeaturesSecondaryClickListener(this));
        findViewById(R.id.adv_fade).setOnClickListener(new AdvancedFeaturesTertiaryClickListener(this));
        findViewById(R.id.adv_pitch).setOnClickListener(new AdvancedFeaturesQuaternaryClickListener(this));
    }

    /**
     * Shows the interstitial, which hands the screen class on to handleClassResult.
     */
    public final void open(Class<?> screen) {
        InterstitialAdManager.show(this, new AdvancedFeaturesClassCallback(this, screen));
    }

    public static void handleClassResult(AdvancedFeatures activity, Class cls, boolean result) {
        activity.startActivity(new Intent(activity, cls));
    }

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
