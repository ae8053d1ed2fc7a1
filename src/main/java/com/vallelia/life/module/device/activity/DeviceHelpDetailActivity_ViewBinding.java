package com.vallelia.life.module.device.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.life.R;
import com.vallelia.life.customview.CuteIndicator;

/**
 * Binds the ViewPager and indicator. Both are required, so a missing id fails at bind time. unbind
 * clears them and may run only once.
 */
public class DeviceHelpDetailActivity_ViewBinding implements Unbinder {
  private DeviceHelpDetailActivity target;

  @UiThread
  public DeviceHelpDetailActivity_ViewBinding(DeviceHelpDetailActivity target) {
    // The decor view is the root searched, so the ids can sit anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceHelpDetailActivity_ViewBinding(DeviceHelpDetailActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'viewPager'", ViewPager.class);
    target.mCuteIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mCuteIndicator'", CuteIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceHelpDetailActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mCuteIndicator = null;
  }
}
