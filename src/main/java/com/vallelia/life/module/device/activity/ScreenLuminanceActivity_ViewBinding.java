package com.vallelia.life.module.device.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.customview.viewgroup.CommLoadingView;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;
import com.watch.life.R;

/**
 * Binds the activity's views and click handlers, and clears them again in unbind; a binding can be
 * cleared only once.
 */
public class ScreenLuminanceActivity_ViewBinding implements Unbinder {
  private ScreenLuminanceActivity target;

  private View mItemStartTimeView;

  private View mItemEndTimeView;

  /**
   * Binds against the window's decor view, so the layout must already be set when this runs.
   */
  public ScreenLuminanceActivity_ViewBinding(ScreenLuminanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScreenLuminanceActivity_ViewBinding(final ScreenLuminanceActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCommLoadingView = Utils.findRequiredViewAsType(source, R.id.comm_loading_view, "field 'mCommLoadingView'", CommLoadingView.class);
    // Each clickable item's view is kept in a field so unbind can detach its listener after the
    // target's fields are nulled.
    View view;
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.item_start_time, "field 'mItemStartTime' and method 'onViewClicked'");
    target.mItemStartTime = Utils.castView(view, com.vallelia.life.R.id.item_start_time, "field 'mItemStartTime'", CustomItemLabelView.class);
    mItemStartTimeView = view;
    // Both time items route to the same onViewClicked, which must tell them apart by the view
    // passed in; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.item_end_time, "field 'mItemEndTime' and method 'onViewClicked'");
    target.mItemEndTime = Utils.castView(view, com.vallelia.life.R.id.item_end_time, "field 'mItemEndTime'", CustomItemLabelView.class);
    mItemEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mItemNightLightSwitch = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.item_night_light_switch, "field 'mItemNightLightSwitch'", CustomItemLabelView.class);
    target.mLayScreenLight = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.lay_screen_light, "field 'mLayScreenLight'", LinearLayout.class);
    target.mLayNightLight = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.lay_night_light, "field 'mLayNightLight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScreenLuminanceActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCommLoadingView = null;
    target.mItemStartTime = null;
    target.mItemEndTime = null;
    target.mItemNightLightSwitch = null;
    target.mLayScreenLight = null;
    target.mLayNightLight = null;

    // Removing the listeners drops their reference to the activity, so the views no longer keep it
    // alive.
    mItemStartTimeView.setOnClickListener(null);
    mItemStartTimeView = null;
    mItemEndTimeView.setOnClickListener(null);
    mItemEndTimeView = null;
  }
}
