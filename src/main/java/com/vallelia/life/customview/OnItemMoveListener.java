/*
 * Single-method callback that is given the dragged row's old and new positions.
 */
package com.vallelia.life.customview;

/**
 * Told that a dragged row went from one place of a list to another.
 */
public interface OnItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
}
