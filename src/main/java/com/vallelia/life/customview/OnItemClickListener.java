/*
 * Single-method callback; the position is the tapped row's place in its list.
 */
package com.vallelia.life.customview;

/**
 * Told which row of a list was tapped.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
