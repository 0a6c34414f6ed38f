/*
 * Adapts a ProgressCallback to the static BaseActivity.handleProgress. Each progress value and
 * index goes through unchanged, together with the CommandCallback fixed at construction.
 */
package app.listeners;

import com.renberen.mp3editor.activity.BaseActivity;

import app.commands.CommandCallback;
import app.processing.ProgressCallback;

public final class BaseActivityProgressListener implements ProgressCallback {
    public final CommandCallback callback;


    public BaseActivityProgressListener(CommandCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onProgress(long progress, int index) {
        // Every report is forwarded as it arrives; nothing is filtered or throttled here.
        BaseActivity.handleProgress(callback, progress, index);
    }
}
