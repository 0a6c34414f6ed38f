package listener;

import android.view.View;

/**
 * Receives a click on a list row together with the item bound to that row.
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, T item);
}
