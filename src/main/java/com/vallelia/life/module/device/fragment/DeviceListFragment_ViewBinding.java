package com.vallelia.life.module.device.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;

/**
 * Binds the device list screen: own and family device lists, the family count and the help link.
 */
public class DeviceListFragment_ViewBinding implements Unbinder {
  private DeviceListFragment target;

  private View view2131362518;

  /**
   * Required lookups throw if the layout lacks any of these ids or types.
   */
  public DeviceListFragment_ViewBinding(final DeviceListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_device, "field 'mRecyclerView'", RecyclerView.class);
    target.mFamilyRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_family_device, "field 'mFamilyRecycleView'", RecyclerView.class);
    // The help text is both a typed field and the only click target here.
    view = Utils.findRequiredView(source, R.id.helpTv, "field 'mHelpTv' and method 'onViewClicked'");
    target.mHelpTv = Utils.castView(view, R.id.helpTv, "field 'mHelpTv'", RegularTextView.class);
    view2131362518 = view;
    // Debounced so repeated taps open help once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mfamilyDeviceCountTv = Utils.findRequiredViewAsType(source, R.id.family_device_count_tv, "field 'mfamilyDeviceCountTv'", TextView.class);
    // The id is looked up exactly as spelled in the layout; renaming either side breaks binding.
    target.mfamilyDevicell = Utils.findRequiredViewAsType(source, R.id.famiyl_device_ll, "field 'mfamilyDevicell'", LinearLayout.class);
  }

  /**
   * Usable once; a second call throws.
   */
  @Override
  public void unbind() {
    DeviceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFamilyRecycleView = null;
    target.mHelpTv = null;
    target.mfamilyDeviceCountTv = null;
    target.mfamilyDevicell = null;

    // Detached so the anonymous listener stops holding the fragment after unbind.
    view2131362518.setOnClickListener(null);
    view2131362518 = null;
  }
}
