package com.vallelia.life.module.user.userdata.height;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.common.widget.view.UserInfoPickerView;
import com.vallelia.life.R;

/**
 * Binds the picker and tab views and the click handlers, and clears them again in unbind.
 */
public class InputHeightFragment_ViewBinding implements Unbinder {
  private InputHeightFragment target;

  private View tvEnsureView;
  private View tvCmView;
  private View tvInchView;

  /**
   * Each findRequired call throws if its id is missing from the layout, so the binding fails
   * instead of leaving a field null.
   */
  public InputHeightFragment_ViewBinding(final InputHeightFragment target, View source) {
    this.target = target;

    target.pickerViewHeightCm = Utils.findRequiredViewAsType(source, R.id.ruler_height_cm, "field 'pickerViewHeightCm'", UserInfoPickerView.class);
    target.pickerViewHeight = Utils.findRequiredViewAsType(source, R.id.ruler_height_feetinch, "field 'pickerViewHeight'", UserInfoPickerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'clickEnsure'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    tvEnsureView = view;
    // The debouncing listener ignores a click that follows too soon after the previous one, so a
    // double tap cannot call clickEnsure twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnsure();
      }
    });
    view = Utils.findRequiredView(source, com.watch.life.R.id.tv_cm, "field 'mTvCm' and method 'tabclick'");
    target.mTvCm = Utils.castView(view, com.watch.life.R.id.tv_cm, "field 'mTvCm'", TextView.class);
    tvCmView = view;
    // Both tabs go to tabclick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabclick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.watch.life.R.id.tv_inch, "field 'mTvInch' and method 'tabclick'");
    target.mTvInch = Utils.castView(view, com.watch.life.R.id.tv_inch, "field 'mTvInch'", TextView.class);
    tvInchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabclick(p0);
      }
    });
    target.tabUserHeight = Utils.findRequiredViewAsType(source, R.id.tab_user_height, "field 'tabUserHeight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InputHeightFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerViewHeightCm = null;
    target.pickerViewHeight = null;
    target.tvEnsure = null;
    target.mTvCm = null;
    target.mTvInch = null;
    target.tabUserHeight = null;

    // The listeners are detached so the views no longer hold the fragment after unbinding.
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
    tvCmView.setOnClickListener(null);
    tvCmView = null;
    tvInchView.setOnClickListener(null);
    tvInchView = null;
  }
}
