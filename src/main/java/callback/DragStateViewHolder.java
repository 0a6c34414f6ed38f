package callback;

/**
 * A row holder that shows its drag state; the drag helper calls these as a drag goes on.
 */
public interface DragStateViewHolder {
    /**
     * The row was picked up and is being dragged.
     */
    void onItemSelected();

    /**
     * The row was moved to another position during the drag.
     */
    void onItemDropped();

    /**
     * The drag is over; the row returns to its normal look.
     */
    void onItemClear();
}
