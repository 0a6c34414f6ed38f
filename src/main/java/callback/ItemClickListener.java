package callback;

/**
 * The row click listener of DraggableSoundAdapter and SearchableSoundAdapter; see
 * listener.ItemClickListener.
 */
public interface ItemClickListener<T> extends listener.ItemClickListener<T> {
}
