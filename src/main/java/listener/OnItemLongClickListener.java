package listener;

/**
 * The row long click listener under the name SoundListAdapter2 uses; see ItemLongClickListener.
 */
public interface OnItemLongClickListener<T> extends ItemLongClickListener<T> {
}
