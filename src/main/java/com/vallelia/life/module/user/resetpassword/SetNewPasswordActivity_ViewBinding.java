package com.vallelia.life.module.user.resetpassword;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.module.user.view.ViewMePassword;
import com.watch.life.R;

/**
 * Binds the views of a SetNewPasswordActivity and wires its submit click; unbind() undoes both,
 * and can be called only once.
 */
public class SetNewPasswordActivity_ViewBinding implements Unbinder {
  private SetNewPasswordActivity target;

  private View view7f0a0fd7;

  /**
   * Looks up views from the activity's window decor view, so the layout must already be set before
   * this runs.
   */
  public SetNewPasswordActivity_ViewBinding(SetNewPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNewPasswordActivity_ViewBinding(final SetNewPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mTvReset = Utils.findRequiredViewAsType(source, R.id.rtv_login, "field 'mTvReset'", RegularTextView.class);
    target.mTvResetFailTip = Utils.findRequiredViewAsType(source, R.id.tv_login_title_tip, "field 'mTvResetFailTip'", TextView.class);
    target.mTvLoginNewPassword = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tv_login_new_password, "field 'mTvLoginNewPassword'", TextView.class);
    target.mTvLoginPasswordTip = Utils.findRequiredViewAsType(source, R.id.tv_login_password_tip, "field 'mTvLoginPasswordTip'", TextView.class);
    target.mPasswordViewFirst = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.reset_password_first, "field 'mPasswordViewFirst'", ViewMePassword.class);
    target.mTvLoginAccountPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_account_password, "field 'mTvLoginAccountPassword'", TextView.class);
    target.mPasswordViewSecond = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.reset_password_second, "field 'mPasswordViewSecond'", ViewMePassword.class);
    // This view is kept in a field so unbind() can clear its click listener later.
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.tv_right_bottom, "field 'mTvRightBottom' and method 'toSetNewPassword'");
    target.mTvRightBottom = Utils.castView(view, com.vallelia.life.R.id.tv_right_bottom, "field 'mTvRightBottom'", TextView.class);
    view7f0a0fd7 = view;
    // The debouncing listener drops further clicks that arrive in the same frame, so rapid taps
    // trigger toSetNewPassword only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSetNewPassword(v);
      }
    });
    target.mTvEmailOrAccount = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tv_login_account_title, "field 'mTvEmailOrAccount'", TextView.class);
    target.mTvEmailOrAccountValue = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tv_login_account_name, "field 'mTvEmailOrAccountValue'", TextView.class);
  }

  @Override
  public void unbind() {
    SetNewPasswordActivity target = this.target;
    // A second call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReset = null;
    target.mTvResetFailTip = null;
    target.mTvLoginNewPassword = null;
    target.mTvLoginPasswordTip = null;
    target.mPasswordViewFirst = null;
    target.mTvLoginAccountPassword = null;
    target.mPasswordViewSecond = null;
    target.mTvRightBottom = null;
    target.mTvEmailOrAccount = null;
    target.mTvEmailOrAccountValue = null;

    // Removing the listener drops the reference the anonymous listener holds to the activity.
    view7f0a0fd7.setOnClickListener(null);
    view7f0a0fd7 = null;
  }
}
