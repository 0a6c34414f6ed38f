package app.commands;

/**
 * A row click listener that every adapter accepts: it is each adapter's own click listener at
 * once, so one implementation can be set on any list of a screen.
 */
public interface ItemClickListener<T> extends listener.OnItemClickListener<T>,
        app.listener.ItemClickListener<T>, callback.ItemClickListener<T> {
}
