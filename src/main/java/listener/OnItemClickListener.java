package listener;

/**
 * The row click listener under the name AllSoundsAdapter uses; see ItemClickListener.
 */
public interface OnItemClickListener<T> extends ItemClickListener<T> {
}
