package com.vallelia.life.module.bind;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.R;

/**
 * Binds the item_watch and item_bracelet views of the activity to its onViewClicked handler, and
 * detaches them again in unbind.
 */
public class ChoiceBlueTypeActivity_ViewBinding implements Unbinder {
  private ChoiceBlueTypeActivity target;

  private View view7f0a0464;

  private View view7f0a03e8;

  public ChoiceBlueTypeActivity_ViewBinding(ChoiceBlueTypeActivity target) {
    // Uses the window decor view as the root, so both ids must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceBlueTypeActivity_ViewBinding(final ChoiceBlueTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_watch, "method 'onViewClicked'");
    view7f0a0464 = view;
    // The debouncing listener drops a second click that follows too closely, so one tap runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_bracelet, "method 'onViewClicked'");
    view7f0a03e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time fails here instead of clearing the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a0464.setOnClickListener(null);
    view7f0a0464 = null;
    view7f0a03e8.setOnClickListener(null);
    view7f0a03e8 = null;
  }
}
