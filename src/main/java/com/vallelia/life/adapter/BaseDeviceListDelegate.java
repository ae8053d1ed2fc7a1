package com.vallelia.life.adapter;

import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.customview.recyclerview.ItemViewDelegateForRV;
import com.vallelia.life.data.api.entity.DeviceListEntity;

/**
 * Base delegate for the device list; subclasses supply the layout and the binding.
 */
public class BaseDeviceListDelegate implements ItemViewDelegateForRV<DeviceListEntity.DeviceInfo> {

    /**
     * Maps the entity's type to a view type. -100 gives 0, -101 gives 1, and any other value gives
     * 2.
     */
    @Override
    public int getViewType(DeviceListEntity.DeviceInfo info, int pos) {
        if (info.type == -100) {
            return 0;
        } else if (info.type == -101) {
            return 1;
        }
        return 2;
    }

    /**
     * Returns 0, so subclasses must override this to have a real layout.
     */
    @Override
    public int getItemViewLayoutId() {
        return 0;
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, DeviceListEntity.DeviceInfo deviceEntity, int position) {

    }
}
