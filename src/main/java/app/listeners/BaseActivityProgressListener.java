package app.listeners;

import com.renberen.mp3editor.activity.BaseActivity;

import app.commands.CommandCallback;
import app.processing.ProgressCallback;

/**
 * Typed to CommandCallback rather than BaseActivity, so any CommandCallback can receive progress
 * through BaseActivity.handleProgress.
 */
public final class BaseActivityProgressListener implements ProgressCallback {
    public final CommandCallback activity;


    public BaseActivityProgressListener(CommandCallback activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(long progress, int index) {
        BaseActivity.handleProgress(activity, progress, index);
    }
}
