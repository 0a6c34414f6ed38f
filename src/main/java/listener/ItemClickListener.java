package listener;

import android.view.View;

/**
 * Receives a click on a list row together with the item bound to that row. The item click
 * listeners of the other packages extend this one, so each adapter names its own and all share
 * this single method.
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, T item);
}
