package com.vallelia.life.module.home.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.watch.life.R;

/**
 * Binds mRecyclerView from the layout; unbind clears it and may run only once.
 */
public class MenstrualCycleActivity_ViewBinding implements Unbinder {
  private MenstrualCycleActivity target;

  public MenstrualCycleActivity_ViewBinding(MenstrualCycleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MenstrualCycleActivity_ViewBinding(MenstrualCycleActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MenstrualCycleActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
