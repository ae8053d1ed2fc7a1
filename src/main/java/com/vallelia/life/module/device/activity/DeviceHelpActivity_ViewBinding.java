package com.vallelia.life.module.device.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.life.R;

/**
 * Binds the recycler view from the decor view by default. unbind nulls it and may only be called
 * once.
 */
public class DeviceHelpActivity_ViewBinding implements Unbinder {
  private DeviceHelpActivity target;

  @UiThread
  public DeviceHelpActivity_ViewBinding(DeviceHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceHelpActivity_ViewBinding(DeviceHelpActivity target, View source) {
    this.target = target;

    target.mHelpRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_help, "field 'mHelpRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceHelpActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHelpRecyclerView = null;
  }
}
