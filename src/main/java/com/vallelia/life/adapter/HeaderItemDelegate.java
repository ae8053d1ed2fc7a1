package com.vallelia.life.adapter;

import com.vallelia.life.R;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.data.api.entity.DeviceListEntity;

/**
 * Header row showing the group name, taken from the entity's custom name.
 */
public class HeaderItemDelegate extends BaseDeviceListDelegate {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_device_header;
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, DeviceListEntity.DeviceInfo deviceEntity, int position) {
        holder.setText(R.id.mtv_group, deviceEntity.getCustomName());
    }
}
