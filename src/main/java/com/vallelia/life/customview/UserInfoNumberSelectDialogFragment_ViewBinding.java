package com.vallelia.life.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.common.widget.view.UserInfoPickerView;
import com.vallelia.life.R;

/**
 * Butter Knife binding for the dialog fragment: the constructor fills its views and click handler
 * from the given root view, and unbind() clears them once.
 */
public class UserInfoNumberSelectDialogFragment_ViewBinding implements Unbinder {

  private UserInfoNumberSelectDialogFragment target;

  private View view7f0a0c91;

  public UserInfoNumberSelectDialogFragment_ViewBinding(
      final UserInfoNumberSelectDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'",
        TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'mTvConfirm' and method 'toConfirm'");
    target.mTvConfirm = Utils.castView(view, R.id.tvOk, "field 'mTvConfirm'", TextView.class);
    // The click view is kept so unbind() can detach its listener.
    view7f0a0c91 = view;
    // The debouncing listener ignores a second click posted before the first is handled, so
    // toConfirm cannot run twice from one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toConfirm(clicked);
      }
    });
    target.mCustomPickerView = Utils.findRequiredViewAsType(source, R.id.custom_picker,
        "field 'mCustomPickerView'", UserInfoPickerView.class);
  }

  @Override
  public void unbind() {
    UserInfoNumberSelectDialogFragment target = this.target;
    // A second unbind() call throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.mTvConfirm = null;
    target.mCustomPickerView = null;

    view7f0a0c91.setOnClickListener(null);
    view7f0a0c91 = null;
  }
}
