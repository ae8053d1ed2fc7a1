/*
 * Turns the multi-type adapter into a single-type one. It registers one delegate under view type 0
 * whose layout is the given id and whose binding calls the subclass's convert with the item and
 * its position.
 */
package com.vallelia.life.customview.recyclerview;

import android.content.Context;

import java.util.List;

/**
 * Adapter of a list whose rows all share one layout; a subclass binds each item in
 * {@link #convert(CommonRecyclerViewHolder, Object, int)}.
 */
public abstract class CommonRecyclerViewAdapter<T> extends MultiItemTypeAdapterForRV<T> {
    /**
     * Copy of the layout id for subclasses. The delegate returns its own captured layoutId, so
     * changing this field does not change the inflated layout.
     */
    protected int mLayoutId;

    public CommonRecyclerViewAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        addItemViewDelegate(0, new ItemViewDelegateForRV<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public int getViewType(T item, int position) {
                return 0;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, T t, int position) {
                CommonRecyclerViewAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(CommonRecyclerViewHolder holder, T t, int position);
}
