/*
 * Adapter that keeps a map from view type to delegate and uses it at every step. getItemViewType
 * asks the delegates which type an item has. onCreateViewHolder inflates that type's layout into a
 * CommonRecyclerViewHolder and wires its click listeners. onBindViewHolder binds through the
 * delegate stored under the holder's type. Delegates must be added before the list is shown, since
 * every type is looked up in the map.
 */
package com.vallelia.life.customview.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter whose rows are made by delegates, one delegate a view type. Row taps go to the
 * {@link OnItemClickListener}.
 */
public class MultiItemTypeAdapterForRV<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Delegates keyed by view type; adding under a type that is already used replaces its
     * delegate.
     */
    private final SparseArray<ItemViewDelegateForRV<T>> mDelegates = new SparseArray<>();
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapterForRV(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapterForRV<T> addItemViewDelegate(int viewType, ItemViewDelegateForRV<T> delegate) {
        mDelegates.put(viewType, delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates, every row takes the default view type of RecyclerView.Adapter.
        if (mDelegates.size() == 0) {
            return super.getItemViewType(position);
        }
        T item = mDatas.get(position);
        // Delegates are asked in ascending key order, and the first answer that names a registered
        // type wins, so one delegate may name another delegate's type.
        for (int i = 0; i < mDelegates.size(); i++) {
            int viewType = mDelegates.valueAt(i).getViewType(item, position);
            if (mDelegates.indexOfKey(viewType) >= 0) {
                return viewType;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate for the item at position " + position);
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegateForRV<T> delegate = mDelegates.get(viewType);
        CommonRecyclerViewHolder holder = CommonRecyclerViewHolder.createViewHolder(mContext, parent,
                delegate.getItemViewLayoutId());
        // Listeners are set once per created holder, not on every bind, and they read the position
        // at tap time.
        setListener(holder);
        return holder;
    }

    protected void setListener(final CommonRecyclerViewHolder viewHolder) {
        viewHolder.getConvertView().setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // getAdapterPosition is taken at tap time and can be NO_POSITION while the list is
                // updating.
                mOnItemClickListener.onItemClick(v, viewHolder, viewHolder.getAdapterPosition());
            }
        });
        // With no listener, the long press returns false and is not consumed.
        viewHolder.getConvertView().setOnLongClickListener(v -> mOnItemClickListener != null
                && mOnItemClickListener.onItemLongClick(v, viewHolder, viewHolder.getAdapterPosition()));
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    public void convert(CommonRecyclerViewHolder holder, T t) {
        // The delegate is chosen by the holder's view type, and the position passed is the
        // holder's adapter position.
        mDelegates.get(holder.getItemViewType()).convert(holder, t, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * The list shows these items in place of those it had.
     */
    public void addAll(List<T> datas) {
        // Passing the adapter's own list skips the copy, which would otherwise clear the source
        // before copying from it; in the other case the held list object is kept and refilled.
        if (mDatas != datas) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Shows these rows instead of the ones before.
     */
    public void setData(List<T> datas) {
        // Holds the caller's list itself, not a copy, so the caller's later changes reach the
        // adapter without a notify.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
