/*
 * Delayed task posted after an accepted delete prompt; it calls
 * MyStudioFragment.runRefreshAfterRemove.
 */
package app.pages;

public final class RefreshAfterRemoveRunnable implements Runnable {
    public final MyStudioFragment owner;

    public RefreshAfterRemoveRunnable(MyStudioFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MyStudioFragment.runRefreshAfterRemove(owner);
    }
}
