package app.listener;

/**
 * The row click listener of SoundAdapter, SoundListAdapter and VideoAdapter; see
 * listener.ItemClickListener.
 */
public interface ItemClickListener<T> extends listener.ItemClickListener<T> {
}
