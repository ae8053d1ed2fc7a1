/*
 * Gives the wheel its item count, the item at an index, and the index of an item.
 */
package com.watch.life.wheelview.adapter;

/**
 * The items of a {@link com.watch.life.wheelview.view.WheelView}.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
