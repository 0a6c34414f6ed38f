/*
 * Delayed task posted after a direct single-file delete; it calls
 * MyStudioFragment.runRefreshAfterSingle.
 */
package app.pages;

public final class RefreshAfterSingleRunnable implements Runnable {
    public final MyStudioFragment owner;

    public RefreshAfterSingleRunnable(MyStudioFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MyStudioFragment.runRefreshAfterSingle(owner);
    }
}
