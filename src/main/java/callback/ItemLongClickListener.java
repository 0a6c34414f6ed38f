package callback;

/**
 * The row long click listener of DraggableSoundAdapter and SearchableSoundAdapter; see
 * listener.ItemLongClickListener.
 */
public interface ItemLongClickListener<T> extends listener.ItemLongClickListener<T> {
}
