package com.vallelia.life.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.R;

/**
 * Binds open_notification and close_notification to the target's onClick; both ids are required in
 * the source layout.
 */
public class PressureAjustFailTipsDialog_ViewBinding implements Unbinder {
  private PressureAjustFailTipsDialog target;

  private View view2131364100;

  private View view2131362182;

  /**
   * The target is final so the anonymous listeners can call it; each click is debounced before
   * reaching onClick.
   */
  public PressureAjustFailTipsDialog_ViewBinding(final PressureAjustFailTipsDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.open_notification, "method 'onClick'");
    view2131364100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_notification, "method 'onClick'");
    view2131362182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, so the unbinder must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners keeps the released target from being called by later clicks.
    view2131364100.setOnClickListener(null);
    view2131364100 = null;
    view2131362182.setOnClickListener(null);
    view2131362182 = null;
  }
}
