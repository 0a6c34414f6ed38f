/*
 * Adapts a ResultCallback to the static BaseActivity.handleResult. Each ProcessResult is paired
 * with the CommandCallback captured at construction; the class holds no other state and adds no
 * logic.
 */
package app.listeners;

import com.renberen.mp3editor.activity.BaseActivity;

import app.commands.CommandCallback;
import app.processing.ProcessResult;
import app.processing.ResultCallback;

public final class BaseActivityResultListener implements ResultCallback {
    public final CommandCallback callback;


    public BaseActivityResultListener(CommandCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(ProcessResult result) {
        BaseActivity.handleResult(callback, result);
    }
}
