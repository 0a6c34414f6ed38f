package app.pages;

/**
 * Posted one second after a legacy batch delete to reload the sounds.
 */
public final class ResetSelectionRunnable implements Runnable {
    public final MyStudioFragment owner;

    public ResetSelectionRunnable(MyStudioFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MyStudioFragment.runResetSelection(owner);
    }
}
