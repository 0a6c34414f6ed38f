/*
 * Delayed task posted after direct batch deletes; it calls MyStudioFragment.runReloadSounds.
 */
package app.pages;

public final class ReloadSoundsRunnable implements Runnable {
    public final MyStudioFragment owner;

    public ReloadSoundsRunnable(MyStudioFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MyStudioFragment.runReloadSounds(owner);
    }
}
