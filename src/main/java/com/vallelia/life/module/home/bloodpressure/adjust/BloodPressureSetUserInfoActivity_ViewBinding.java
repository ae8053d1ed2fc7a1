package com.vallelia.life.module.home.bloodpressure.adjust;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.life.module.user.view.ViewMeInfo;
import com.watch.life.R;

public class BloodPressureSetUserInfoActivity_ViewBinding implements Unbinder {
  private BloodPressureSetUserInfoActivity target;

  /**
   * Binds against the activity's decor view, so setContentView must already have run.
   */
  public BloodPressureSetUserInfoActivity_ViewBinding(BloodPressureSetUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodPressureSetUserInfoActivity_ViewBinding(BloodPressureSetUserInfoActivity target,
      View source) {
    this.target = target;

    // Each required view must exist in the layout with the matching type, otherwise binding throws
    // at once.
    target.mViewMeInfoSex = Utils.findRequiredViewAsType(source, R.id.view_info_sex, "field 'mViewMeInfoSex'", ViewMeInfo.class);
    target.mViewInfoAge = Utils.findRequiredViewAsType(source, R.id.view_info_age, "field 'mViewInfoAge'", ViewMeInfo.class);
    target.mViewInfoHeight = Utils.findRequiredViewAsType(source, R.id.view_info_height, "field 'mViewInfoHeight'", ViewMeInfo.class);
    target.mViewInfoWeight = Utils.findRequiredViewAsType(source, R.id.view_info_weight, "field 'mViewInfoWeight'", ViewMeInfo.class);
  }

  @Override
  public void unbind() {
    BloodPressureSetUserInfoActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared after the
    // first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views after unbind; the activity must not use them
    // afterwards.
    target.mViewMeInfoSex = null;
    target.mViewInfoAge = null;
    target.mViewInfoHeight = null;
    target.mViewInfoWeight = null;
  }
}
