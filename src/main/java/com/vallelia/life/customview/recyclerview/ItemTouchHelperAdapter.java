/*
 * Callbacks, by adapter position, that the touch helper callback sends for drags and swipes.
 */
package com.vallelia.life.customview.recyclerview;

/**
 * An adapter whose rows can be dragged to another place or swiped away.
 */
public interface ItemTouchHelperAdapter {

    /**
     * A dragged row passed over another one; true when the adapter moved it there.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called once the row at this position has been swiped fully away.
     */
    void onItemDismiss(int position);
}
