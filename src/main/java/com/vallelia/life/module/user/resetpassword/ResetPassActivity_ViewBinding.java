package com.vallelia.life.module.user.resetpassword;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.module.user.view.ViewMeGetCode;
import com.vallelia.life.module.user.view.ViewMePhone;
import com.watch.life.R;

/**
 * Binds the views of a ResetPassActivity and its bottom-right click handler, and undoes both in
 * unbind(). Each instance can be unbound once only.
 */
public class ResetPassActivity_ViewBinding implements Unbinder {
  private ResetPassActivity target;

  private View rightBottomView;

  public ResetPassActivity_ViewBinding(ResetPassActivity target) {
    // Without an explicit root, views are looked up from the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPassActivity_ViewBinding(final ResetPassActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type throws at bind time, and the
    // quoted field text goes into that message.
    target.mTvReset = Utils.findRequiredViewAsType(source, R.id.rtv_login, "field 'mTvReset'", TextView.class);
    target.mTvClickVerificationCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_login_title_tip, "field 'mTvClickVerificationCodeTip'", TextView.class);
    target.mTvTitleResetFailTip = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.title_reset_fail_tip, "field 'mTvTitleResetFailTip'", TextView.class);
    target.mTvFindPassdwordAccount = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tv_find_passdword_account, "field 'mTvFindPassdwordAccount'", TextView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.name_view, "field 'mNameView'", ViewMePhone.class);
    target.mTvFindPassdwordVerifycode = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tv_find_passdword_verifycode, "field 'mTvFindPassdwordVerifycode'", TextView.class);
    target.mGetCodeView = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.get_code_view, "field 'mGetCodeView'", ViewMeGetCode.class);
    target.mTvCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_code_tip, "field 'mTvCodeTip'", TextView.class);
    target.mTvMeGetCodeBtn = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.me_get_code_btn, "field 'mTvMeGetCodeBtn'", TextView.class);
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.tv_right_bottom, "field 'mTvRightBottom' and method 'toNextStep'");
    target.mTvRightBottom = Utils.castView(view, com.vallelia.life.R.id.tv_right_bottom, "field 'mTvRightBottom'", TextView.class);
    // The raw view is kept so unbind() can detach its listener after the target field is cleared.
    rightBottomView = view;
    // Debouncing drops repeat clicks that arrive in quick succession, so toNextStep does not fire
    // twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toNextStep(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPassActivity target = this.target;
    // A second unbind() call fails here rather than clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReset = null;
    target.mTvClickVerificationCodeTip = null;
    target.mTvTitleResetFailTip = null;
    target.mTvFindPassdwordAccount = null;
    target.mNameView = null;
    target.mTvFindPassdwordVerifycode = null;
    target.mGetCodeView = null;
    target.mTvCodeTip = null;
    target.mTvMeGetCodeBtn = null;
    target.mTvRightBottom = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    rightBottomView.setOnClickListener(null);
    rightBottomView = null;
  }
}
