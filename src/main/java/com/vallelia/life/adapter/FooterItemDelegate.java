package com.vallelia.life.adapter;

import android.view.View;

import com.vallelia.life.R;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.data.api.entity.DeviceListEntity;

/**
 * Footer row for the device list; it has no content to bind.
 */
public class FooterItemDelegate extends BaseDeviceListDelegate {
    private View.OnClickListener footClick;

    public FooterItemDelegate(View.OnClickListener listener) {
        footClick = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_how_to_use;
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, DeviceListEntity.DeviceInfo deviceEntity, int position) {
        // With no listener the footer is hidden. Nothing in this class makes it visible again on
        // rebind.
        if (footClick != null) {
            holder.itemView.setOnClickListener(footClick);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }

    }
}
