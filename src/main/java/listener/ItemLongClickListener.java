package listener;

import android.view.View;

/**
 * Receives a long press on a list row together with the item bound to that row. Returning true
 * consumes the press, so no ordinary click follows.
 */
public interface ItemLongClickListener<T> {
    boolean onItemLongClick(View view, T item);
}
