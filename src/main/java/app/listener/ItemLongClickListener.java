package app.listener;

/**
 * The row long click listener of SoundAdapter, SoundListAdapter and VideoAdapter; see
 * listener.ItemLongClickListener.
 */
public interface ItemLongClickListener<T> extends listener.ItemLongClickListener<T> {
}
