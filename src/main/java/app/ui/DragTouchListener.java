/*
 * Touch listener for a row's drag handle. It keeps the adapter and holder it was created for, and
 * passes each touch to DraggableSoundAdapter.dispatchTouch, returning whether the event was
 * consumed.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class DragTouchListener implements View.OnTouchListener {
    public final DraggableSoundAdapter adapter;
    public final DraggableSoundAdapter.DraggableViewHolder holder;

    public DragTouchListener(DraggableSoundAdapter adapter,
                             DraggableSoundAdapter.DraggableViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return DraggableSoundAdapter.dispatchTouch(adapter, holder, view, event);
    }
}
