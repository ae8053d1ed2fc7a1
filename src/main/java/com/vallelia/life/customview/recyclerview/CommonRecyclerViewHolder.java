/*
 * Row holder that caches child views by id on first lookup, so findViewById runs once per id for
 * the life of the holder. Every setter finds its view through getView, casts it to the needed type
 * and returns the holder, so calls chain, as in holder.setText(...).setVisible(...). The context
 * is used only to resolve colour resources.
 */
package com.vallelia.life.customview.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of the common adapters: it looks each child view up once and keeps it, and offers
 * the setters that the rows' convert methods use.
 */
public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cache from id to view. A missing child is stored as null, and since get returns null for it
     * too, it is looked up again on every call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;

    public CommonRecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    public static CommonRecyclerViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonRecyclerViewHolder(context, itemView);
    }

    /**
     * The child view with this id, or null when the row has none.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast. The caller's target type must match the real view, or a
        // ClassCastException comes at the caller's assignment.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public CommonRecyclerViewHolder setText(int viewId, CharSequence text) {
        // An id that is not in the row gives null here and a NullPointerException on the setter
        // call; the same holds for every setter below.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public CommonRecyclerViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public CommonRecyclerViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        // Resolves a colour resource id through the holder's context, whereas setTextColor takes a
        // colour value that is already resolved.
        view.setTextColor(ContextCompat.getColor(mContext, textColorRes));
        return this;
    }

    public CommonRecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public CommonRecyclerViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public CommonRecyclerViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Hidden views use GONE, so they take no space, rather than INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonRecyclerViewHolder setChecked(int viewId, boolean checked) {
        // Works for any view that implements Checkable, such as a CheckBox or a Switch.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public CommonRecyclerViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    public CommonRecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
