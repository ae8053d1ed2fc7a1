package com.vallelia.life.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.watch.life.R;

/**
 * Wires tv_cancel and tv_confirm to the target's onClick; a missing view makes construction fail.
 */
public class SendSmsTipDialog_ViewBinding implements Unbinder {
  private SendSmsTipDialog target;

  private View view2131365212;

  private View view2131365252;

  public SendSmsTipDialog_ViewBinding(final SendSmsTipDialog target, View source) {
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
    // A second call throws, so this must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are dropped so clicks after unbinding cannot reach the released target.
    view2131365212.setOnClickListener(null);
    view2131365212 = null;
    view2131365252.setOnClickListener(null);
    view2131365252 = null;
  }
}
