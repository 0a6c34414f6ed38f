package app.commands;

/**
 * Follows one command run by BaseActivity: it starts, reports the engine's progress as a log
 * line holding "time=", then ends in exactly one of success, cancel or error.
 */
public interface CommandCallback {

    void onStart();

    void onProgress(String message);

    void onSuccess();

    void onCancel();

    void onError();
}
