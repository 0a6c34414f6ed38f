package listener;

/**
 * The row click listener under the name SoundListAdapter2 uses; see ItemClickListener.
 */
public interface OnItemClickListener<T> extends ItemClickListener<T> {
}
