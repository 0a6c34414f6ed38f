package listener;

/**
 * The row long click listener under the name AllSoundsAdapter uses; see ItemLongClickListener.
 */
public interface OnItemLongClickListener<T> extends ItemLongClickListener<T> {
}
