package com.vallelia.life.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.watch.life.R;

/**
 * Wires tv_cancel and tv_confirm to the target's onClick; both views must exist in the source
 * layout or construction fails.
 */
public class NotificationExceptionDialog_ViewBinding implements Unbinder {
  private NotificationExceptionDialog target;

  private View view2131365212;

  private View view2131365252;

  public NotificationExceptionDialog_ViewBinding(final NotificationExceptionDialog target,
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
    // A second unbind is an error, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops later taps from reaching a target that has been released.
    view2131365212.setOnClickListener(null);
    view2131365212 = null;
    view2131365252.setOnClickListener(null);
    view2131365252 = null;
  }
}
