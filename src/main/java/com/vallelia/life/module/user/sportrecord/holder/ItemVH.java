package com.vallelia.life.module.user.sportrecord.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder; type() must match the view type the adapter uses for this row.
 */
public abstract class ItemVH extends RecyclerView.ViewHolder {
    public abstract int type();

    public ItemVH(View itemView) {
        super(itemView);
    }
}
