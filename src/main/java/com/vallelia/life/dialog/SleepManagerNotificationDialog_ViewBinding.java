package com.vallelia.life.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.watch.life.R;

/**
 * Binds tv_cancel and tv_confirm to the target's onClick with debounced listeners; both views are
 * required.
 */
public class SleepManagerNotificationDialog_ViewBinding implements Unbinder {
  private SleepManagerNotificationDialog target;

  private View view2131365212;

  private View view2131365252;

  public SleepManagerNotificationDialog_ViewBinding(final SleepManagerNotificationDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131365212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131365252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind again throws, so the owner must release it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing listeners prevents clicks after unbinding from calling the nulled target.
    view2131365212.setOnClickListener(null);
    view2131365212 = null;
    view2131365252.setOnClickListener(null);
    view2131365252 = null;
  }
}
