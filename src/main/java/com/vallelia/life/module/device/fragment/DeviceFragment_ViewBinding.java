package com.vallelia.life.module.device.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.R;

/**
 * Binds DeviceFragment's header views and wires the add, scan and help icons to one shared
 * onViewClicked handler. It is usable once: after unbind() it only throws.
 */
public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  /**
   * Kept only so unbind() can detach the click listener from this view. The same holds for the
   * other two view fields.
   */
  private View view2131362954;

  private View view2131363060;

  private View view2131363027;

  /**
   * Every lookup here is required. A missing id or a view of the wrong type throws at once instead
   * of leaving a null field behind.
   */
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    target.mUnBindTitle = Utils.findRequiredViewAsType(source, R.id.rtv_device_title, "field 'mUnBindTitle'", TextView.class);
    target.mConnectTitle = Utils.findRequiredViewAsType(source, R.id.rtv_device_title2, "field 'mConnectTitle'", TextView.class);
    target.mLayMoreDevice = Utils.findRequiredViewAsType(source, R.id.lay_more_device, "field 'mLayMoreDevice'", LinearLayout.class);
    target.mImgMoreDevice = Utils.findRequiredViewAsType(source, R.id.img_more_device, "field 'mImgMoreDevice'", ImageView.class);
    // The found view is both cast into the field and kept here, because the listener must be
    // cleared from it later even after the field is nulled.
    view = Utils.findRequiredView(source, R.id.iv_add_device, "field 'mIvAddDevice' and method 'onViewClicked'");
    target.mIvAddDevice = Utils.castView(view, R.id.iv_add_device, "field 'mIvAddDevice'", ImageView.class);
    view2131362954 = view;
    // The debouncing listener drops extra taps that arrive before the main thread re-enables
    // clicks, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all three icons, so it has to branch on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onViewClicked'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    view2131363060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'mIvHelp' and method 'onViewClicked'");
    target.mIvHelp = Utils.castView(view, R.id.iv_help, "field 'mIvHelp'", ImageView.class);
    view2131363027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once; a second call throws.
   */
  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that a repeated call fails at the null check above.
    this.target = null;

    target.mUnBindTitle = null;
    target.mConnectTitle = null;
    target.mLayMoreDevice = null;
    target.mImgMoreDevice = null;
    target.mIvAddDevice = null;
    target.mIvScan = null;
    target.mIvHelp = null;

    // The anonymous listeners hold the fragment, so they are detached to release the fragment from
    // views that may outlive it.
    view2131362954.setOnClickListener(null);
    view2131362954 = null;
    view2131363060.setOnClickListener(null);
    view2131363060 = null;
    view2131363027.setOnClickListener(null);
    view2131363027 = null;
  }
}
