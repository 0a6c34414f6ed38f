/*
 * Delayed task posted when the pendingDeletes queue empties; it calls
 * MyStudioFragment.runRefreshAfterDelete.
 */
package app.pages;

public final class RefreshAfterDeleteRunnable implements Runnable {
    public final MyStudioFragment owner;

    public RefreshAfterDeleteRunnable(MyStudioFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MyStudioFragment.runRefreshAfterDelete(owner);
    }
}
