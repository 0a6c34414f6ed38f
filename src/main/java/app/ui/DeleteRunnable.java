/*
 * Defers a call to FileOperations.delete with a captured FileOperations instance and item list;
 * the list is kept by reference, so changes made before run() are seen.
 */
package app.ui;

import java.util.ArrayList;

public final class DeleteRunnable implements Runnable {

    public final FileOperations fileOperations;

    public final ArrayList items;

    public DeleteRunnable(final FileOperations fileOperations, final ArrayList items) {
        super();
        this.fileOperations = fileOperations;
        this.items = items;
    }

    @Override
    public final void run() {
        FileOperations.delete(this.fileOperations, this.items);
    }
}
