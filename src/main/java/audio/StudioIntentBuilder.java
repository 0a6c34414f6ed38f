/*
 * Collects picker options through chained setters and packs them into an explicit Intent aimed at
 * the MyStudio activity by package and class name. Tab, select mode, sound and extensions are
 * always added as extras; the select count is added only when select mode is 2.
 */
package audio;

import android.content.Intent;

import androidx.annotation.IntRange;

import com.renberen.mp3editor.model.SoundDetail;

public class StudioIntentBuilder {
    public int tab;
    public int selectMode;
    public String[] extensions;
    public int selectCount;
    public SoundDetail sound;

    public Intent buildIntent() {
        Intent intent = new Intent();
        // The target is named by strings, so it resolves only if that package and class are
        // installed.
        intent.setClassName("com.renberen.mp3editor", "com.renberen.mp3editor.activity.MyStudio");
        intent.putExtra("extra_current_tab", tab);
        intent.putExtra("extra_select_mode", selectMode);
        intent.putExtra("extra_sound_detail", sound);
        intent.putExtra("extra_extensions", extensions);
        // Select mode 2 allows picking several sounds
        if (selectMode == 2) {
            intent.putExtra("extra_select_count", selectCount);
        }
        return intent;
    }

    public StudioIntentBuilder setTab(int tab) {
        this.tab = tab;
        return this;
    }

    public StudioIntentBuilder setExtensions(String[] extensions) {
        this.extensions = extensions;
        return this;
    }

    /**
     * The annotation is a lint hint; values below 2 are still stored.
     */
    public StudioIntentBuilder setSelectCount(@IntRange(from = 2) int selectCount) {
        this.selectCount = selectCount;
        return this;
    }

    public StudioIntentBuilder setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public StudioIntentBuilder setSound(SoundDetail sound) {
        this.sound = sound;
        return this;
    }
}
