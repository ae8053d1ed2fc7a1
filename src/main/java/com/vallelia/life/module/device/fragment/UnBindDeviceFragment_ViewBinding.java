package com.vallelia.life.module.device.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.R;

/**
 * Wires both clickable views to onViewClicked, with debouncing, and holds them only so unbind can
 * detach the listeners.
 */
public class UnBindDeviceFragment_ViewBinding implements Unbinder {
  private UnBindDeviceFragment target;

  private View view7f0a0056;

  private View view7f0a02d6;

  public UnBindDeviceFragment_ViewBinding(final UnBindDeviceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id, rather than later on click.
    view = Utils.findRequiredView(source, R.id.addDeviceTv, "method 'onViewClicked'");
    view7f0a0056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpTv, "method 'onViewClicked'");
    view7f0a02d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Binding may be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners capture the fragment, so they are removed to drop that reference along with the
    // views.
    view7f0a0056.setOnClickListener(null);
    view7f0a0056 = null;
    view7f0a02d6.setOnClickListener(null);
    view7f0a02d6 = null;
  }
}
