/*
 * Strategy for one kind of row, which MultiItemTypeAdapterForRV consults to choose, inflate and
 * bind a row.
 */
package com.vallelia.life.customview.recyclerview;

/**
 * One kind of row of a {@link MultiItemTypeAdapterForRV}: its layout, the view type that an item
 * takes, and the binding of an item to the row.
 */
public interface ItemViewDelegateForRV<T> {

    /**
     * Layout resource inflated for each new row of this kind.
     */
    int getItemViewLayoutId();

    /**
     * The view type of this item; the adapter binds it with the delegate registered under it.
     */
    int getViewType(T item, int position);

    void convert(CommonRecyclerViewHolder holder, T t, int position);
}
