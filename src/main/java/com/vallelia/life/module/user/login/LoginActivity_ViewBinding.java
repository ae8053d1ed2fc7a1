package com.vallelia.life.module.user.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.module.user.view.ViewMeGetCode;
import com.vallelia.life.module.user.view.ViewMePassword;
import com.vallelia.life.module.user.view.ViewMePhone;
import com.watch.life.R;

/**
 * Binds the views and click handlers of LoginActivity and releases them in unbind; it keeps the
 * listener views so they can be detached later.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View forgetPassView;

  private View tvRightBottomView;

  private View noAccountToRegisterView;

  private View codeLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // For an activity the whole window decor view is the root that every view id is searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required view must exist in the source tree with the expected type, or the lookup throws
   * while binding.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mPhoneView'", ViewMePhone.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'mPasswordView'", ViewMePassword.class);
    View view;
    // The same view backs both the field and the click handler, so it is looked up once, then cast
    // and kept.
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.btn_forgetpass, "field 'mBtnForgetpass' and method 'doClickForgetPass'");
    target.mBtnForgetpass = Utils.castView(view, com.vallelia.life.R.id.btn_forgetpass, "field 'mBtnForgetpass'", TextView.class);
    forgetPassView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the current click has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickForgetPass(p0);
      }
    });
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.tv_right_bottom, "field 'mTvRightBottom' and method 'doClickSubmit'");
    target.mTvRightBottom = Utils.castView(view, com.vallelia.life.R.id.tv_right_bottom, "field 'mTvRightBottom'", TextView.class);
    tvRightBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickSubmit(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.rtv_login, "field 'mTvTitle'", RegularTextView.class);
    target.mTvLoginAccountTitle = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tv_login_account_title, "field 'mTvLoginAccountTitle'", TextView.class);
    target.mTvLoginAccountPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_account_password, "field 'mTvLoginAccountPassword'", TextView.class);
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.tv_no_account_to_register, "field 'mTvNoAccountToRegister' and method 'doClickToRegister'");
    target.mTvNoAccountToRegister = Utils.castView(view, com.vallelia.life.R.id.tv_no_account_to_register, "field 'mTvNoAccountToRegister'", TextView.class);
    noAccountToRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickToRegister(p0);
      }
    });
    target.mTvLoginPasswordTip = Utils.findRequiredViewAsType(source, R.id.tv_login_password_tip, "field 'mTvLoginPasswordTip'", TextView.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.codeLayout, "field 'codeLayout'", LinearLayout.class);
    target.mGetCodeView = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.email_get_code, "field 'mGetCodeView'", ViewMeGetCode.class);
    // The code login button calls doCodeLogin with no argument, unlike the other handlers, which
    // get the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_codeLogin, "field 'mTvCodeLogin' and method 'doCodeLogin'");
    target.mTvCodeLogin = Utils.castView(view, R.id.btn_codeLogin, "field 'mTvCodeLogin'", RegularTextView.class);
    codeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCodeLogin();
      }
    });
    target.mTvCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_code_tip, "field 'mTvCodeTip'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call to unbind fails here, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneView = null;
    target.mPasswordView = null;
    target.mBtnForgetpass = null;
    target.mTvRightBottom = null;
    target.mTvTitle = null;
    target.mTvLoginAccountTitle = null;
    target.mTvLoginAccountPassword = null;
    target.mTvNoAccountToRegister = null;
    target.mTvLoginPasswordTip = null;
    target.codeLayout = null;
    target.mGetCodeView = null;
    target.mTvCodeLogin = null;
    target.mTvCodeTip = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through their handlers.
    forgetPassView.setOnClickListener(null);
    forgetPassView = null;
    tvRightBottomView.setOnClickListener(null);
    tvRightBottomView = null;
    noAccountToRegisterView.setOnClickListener(null);
    noAccountToRegisterView = null;
    codeLoginView.setOnClickListener(null);
    codeLoginView = null;
  }
}
