package com.vallelia.life.module.user.login;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.R;
import com.vallelia.life.customview.MediumRadioButton;

/**
 * Binds the start screen's views, its two buttons and the long press on the logo, and detaches
 * them in unbind.
 */
public class StartUseOrLoginActivity_ViewBinding implements Unbinder {
  private StartUseOrLoginActivity target;

  private View startUseView;

  private View loginView;

  private View shareLogView;

  public StartUseOrLoginActivity_ViewBinding(StartUseOrLoginActivity target) {
    // For an activity, views are looked up under the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StartUseOrLoginActivity_ViewBinding(final StartUseOrLoginActivity target, View source) {
    this.target = target;

    target.tvWelcomeUseTitle = Utils.findRequiredViewAsType(source, R.id.tv_welcome_use, "field 'tvWelcomeUseTitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_welcome_use, "field 'radioGroup'", RadioGroup.class);
    target.mrbFirst = Utils.findRequiredViewAsType(source, R.id.rb_welcome_use_first, "field 'mrbFirst'", MediumRadioButton.class);
    target.mrbSecond = Utils.findRequiredViewAsType(source, R.id.rb_welcome_use_second, "field 'mrbSecond'", MediumRadioButton.class);
    target.mrbThird = Utils.findRequiredViewAsType(source, R.id.rb_welcome_use_third, "field 'mrbThird'", MediumRadioButton.class);
    target.mrbForth = Utils.findRequiredViewAsType(source, R.id.rb_welcome_use_forth, "field 'mrbForth'", MediumRadioButton.class);
    View view;
    view = Utils.findRequiredView(source, com.watch.life.R.id.btn_start_use, "field 'btnStartUse' and method 'clickStartUse'");
    target.btnStartUse = Utils.castView(view, com.watch.life.R.id.btn_start_use, "field 'btnStartUse'", Button.class);
    startUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStartUse();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'clickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    // The pager is found as the custom StartUseViewPager type; any other view under that id fails
    // binding.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.welcome_use_viewpager, "field 'mViewPager'", StartUseViewPager.class);
    // The logo is bound only for its long press; there is no field, so only the listener is
    // cleared later.
    view = Utils.findRequiredView(source, R.id.iv_solmeza, "method 'shareLog'");
    shareLogView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.shareLog();
        // Returning true consumes the long press, so no click follows it, even when debug mode is
        // off and nothing opens.
        return true;
      }
    });
  }

  @Override
  public void unbind() {
    StartUseOrLoginActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWelcomeUseTitle = null;
    target.radioGroup = null;
    target.mrbFirst = null;
    target.mrbSecond = null;
    target.mrbThird = null;
    target.mrbForth = null;
    target.btnStartUse = null;
    target.btnLogin = null;
    target.mViewPager = null;

    // Clearing the listeners drops the views' references to the activity held by their handlers.
    startUseView.setOnClickListener(null);
    startUseView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    shareLogView.setOnLongClickListener(null);
    shareLogView = null;
  }
}
