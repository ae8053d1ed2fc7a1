/*
 * Called when a settle animation ends without being cancelled, with the wheel's current index.
 */
package com.watch.life.wheelview.listener;

/**
 * Told the index of the item that a wheel came to rest on.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
