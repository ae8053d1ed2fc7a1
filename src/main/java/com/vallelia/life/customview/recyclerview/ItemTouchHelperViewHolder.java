/*
 * Row hooks that the touch helper callback calls on pick-up and on release.
 */
package com.vallelia.life.customview.recyclerview;

/**
 * A row that shows that it is being dragged.
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
