package com.vallelia.life.module.bind;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.R;

/**
 * Binds tv_not_bind and rtv_btn_bottom to the activity's shared onViewClicked handler.
 */
public class PreSearchActivity_ViewBinding implements Unbinder {
  private PreSearchActivity target;

  private View view7f0a0f37;

  private View view7f0a0a49;

  public PreSearchActivity_ViewBinding(PreSearchActivity target) {
    // Uses the decor view as the root, so both views must be present in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PreSearchActivity_ViewBinding(final PreSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_not_bind, "method 'onViewClicked'");
    view7f0a0f37 = view;
    // The debouncing listener drops a repeated tap that comes too soon after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_btn_bottom, "method 'onViewClicked'");
    view7f0a0a49 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a0f37.setOnClickListener(null);
    view7f0a0f37 = null;
    view7f0a0a49.setOnClickListener(null);
    view7f0a0a49 = null;
  }
}
