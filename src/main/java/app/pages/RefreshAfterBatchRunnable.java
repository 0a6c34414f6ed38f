/*
 * Delayed task posted after an accepted MediaStore batch delete; it calls
 * MyStudioFragment.runRefreshAfterBatch.
 */
package app.pages;

public final class RefreshAfterBatchRunnable implements Runnable {
    public final MyStudioFragment owner;

    public RefreshAfterBatchRunnable(MyStudioFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MyStudioFragment.runRefreshAfterBatch(owner);
    }
}
