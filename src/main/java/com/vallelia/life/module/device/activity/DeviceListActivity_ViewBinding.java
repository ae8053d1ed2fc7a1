package com.vallelia.life.module.device.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.watch.life.R;

/**
 * Binds the header layout of DeviceListActivity, which viewCreate and onDeviceBrandChanged resize
 * and recolor.
 */
public class DeviceListActivity_ViewBinding implements Unbinder {
    private DeviceListActivity target;

    public DeviceListActivity_ViewBinding(DeviceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceListActivity_ViewBinding(DeviceListActivity target, View source) {
        this.target = target;

        target.mLayHeader = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'mLayHeader'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DeviceListActivity target = this.target;
        // Unbinding twice throws, because target is cleared after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayHeader = null;
    }
}
