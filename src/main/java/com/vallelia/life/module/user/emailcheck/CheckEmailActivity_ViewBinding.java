package com.vallelia.life.module.user.emailcheck;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.common.R;
import com.vallelia.life.module.user.view.ViewMeGetCode;

/**
 * Binds six views of a CheckEmailActivity and two click handlers; unbind() must run once, after
 * which the activity's view fields are null again.
 */
public class CheckEmailActivity_ViewBinding implements Unbinder {
  private CheckEmailActivity target;

  private View laterTvView;

  private View rightBottomTvView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public CheckEmailActivity_ViewBinding(CheckEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckEmailActivity_ViewBinding(final CheckEmailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must contain all six ids.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.tvVerifyCodeRemind = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tv_set_name_avatar_tip, "field 'tvVerifyCodeRemind'", TextView.class);
    target.mTipText = Utils.findRequiredViewAsType(source, com.watch.life.R.id.tv_code_tip, "field 'mTipText'", TextView.class);
    target.mGetCodeView = Utils.findRequiredViewAsType(source, com.watch.life.R.id.view_get_code, "field 'mGetCodeView'", ViewMeGetCode.class);
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.laterTv, "field 'tvLeftBottom' and method 'laterOn'");
    target.tvLeftBottom = Utils.castView(view, com.vallelia.life.R.id.laterTv, "field 'tvLeftBottom'", TextView.class);
    // Kept so unbind() can detach the listener from this exact view.
    laterTvView = view;
    // Debouncing drops a rapid second tap, so laterOn() runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.laterOn();
      }
    });
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.tv_right_bottom, "field 'tvRightBottom' and method 'nextStep'");
    target.tvRightBottom = Utils.castView(view, com.vallelia.life.R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
    rightBottomTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStep(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckEmailActivity target = this.target;
    // A second unbind() call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.tvVerifyCodeRemind = null;
    target.mTipText = null;
    target.mGetCodeView = null;
    target.tvLeftBottom = null;
    target.tvRightBottom = null;

    // Clearing listeners releases the inner classes that still reference the activity.
    laterTvView.setOnClickListener(null);
    laterTvView = null;
    rightBottomTvView.setOnClickListener(null);
    rightBottomTvView = null;
  }
}
