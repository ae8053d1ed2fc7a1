package com.vallelia.life.module.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.common.widget.textview.MediumTextView;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.base.BaseHealthMonitoringActivity_ViewBinding;
import com.vallelia.life.customview.ReminderSelectView;
import com.vallelia.life.customview.viewgroup.CommLoadingView;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;
import com.watch.life.R;

/**
 * Binds the views of HeartRateMonitoringActivity to its fields and routes every clickable row to
 * target.onViewClick, on top of the bindings made by the base class.
 */
public class HeartRateMonitoringActivity_ViewBinding extends BaseHealthMonitoringActivity_ViewBinding {
  private HeartRateMonitoringActivity target;

  private View itemHeartRateSwitchView;

  private View itemHeartRateHighValueView;

  private View heartRateUpperToggleView;

  private View itemHeartRateHighRemindView;

  private View clHeartRateHeightValueView;

  private View itemHeartRateLowRemindView;

  private View clHeartRateLowValueView;

  private View tvMaxHeartRateTitleView;

  /**
   * Activity entry point: binds against the window's decor view, so the content view must already
   * be set or the required lookups fail.
   */
  public HeartRateMonitoringActivity_ViewBinding(HeartRateMonitoringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeartRateMonitoringActivity_ViewBinding(final HeartRateMonitoringActivity target,
      View source) {
    // The base class binds its own fields first; unbind mirrors this by calling super.unbind()
    // last.
    super(target, source);

    this.target = target;

    View view;
    // Required views throw if the id is missing from the layout, so a layout change that drops one
    // of these ids fails here at bind time instead of at first use.
    view = Utils.findRequiredView(source, R.id.item_heart_rate_switch, "field 'mItemHeartRateSwitch' and method 'onViewClick'");
    target.mItemHeartRateSwitch = Utils.castView(view, R.id.item_heart_rate_switch, "field 'mItemHeartRateSwitch'", CustomItemLabelView.class);
    // The bound view is kept apart from the target field so unbind can still detach the listener
    // after the field on the target is cleared.
    itemHeartRateSwitchView = view;
    // The debouncing listener drops clicks that arrive too close together, so a rapid double tap
    // reaches onViewClick only once; all rows share one handler, which must tell them apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Ids are drawn from two R classes, com.watch.life.R and com.vallelia.life.R; each id must exist in
    // the one named here.
    target.mRtvRemindTip = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.rtv_remind_tip, "field 'mRtvRemindTip'", RegularTextView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tipsTv, "field 'mTipsTv'", TextView.class);
    target.mTvMeasuringFrequency = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tv_measuring_frequency, "field 'mTvMeasuringFrequency'", MediumTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCommLoadingView = Utils.findRequiredViewAsType(source, R.id.comm_loading_view, "field 'mCommLoadingView'", CommLoadingView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", NestedScrollView.class);
    target.mLayoutLoadFailed = Utils.findRequiredViewAsType(source, R.id.layout_load_failed, "field 'mLayoutLoadFailed'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.item_heart_rate_high_value, "field 'mItemHeartRateHighValue' and method 'onViewClick'");
    target.mItemHeartRateHighValue = Utils.castView(view, com.vallelia.life.R.id.item_heart_rate_high_value, "field 'mItemHeartRateHighValue'", CustomItemLabelView.class);
    itemHeartRateHighValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.item_heart_rate_high_remind_set_switch, "field 'mHeartRateUpperToggle' and method 'onViewClick'");
    target.mHeartRateUpperToggle = Utils.castView(view, com.vallelia.life.R.id.item_heart_rate_high_remind_set_switch, "field 'mHeartRateUpperToggle'", CustomItemLabelView.class);
    heartRateUpperToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.item_heart_rate_high_remind_switch, "field 'mItemHeartRateHighRemind' and method 'onViewClick'");
    target.mItemHeartRateHighRemind = Utils.castView(view, com.vallelia.life.R.id.item_heart_rate_high_remind_switch, "field 'mItemHeartRateHighRemind'", CustomItemLabelView.class);
    itemHeartRateHighRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.cl_heart_rate_height_value, "field 'mClHeartRateHeightValue' and method 'onViewClick'");
    target.mClHeartRateHeightValue = Utils.castView(view, com.vallelia.life.R.id.cl_heart_rate_height_value, "field 'mClHeartRateHeightValue'", ConstraintLayout.class);
    clHeartRateHeightValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRtvHeartRateHeight = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.rtv_heart_rate_height, "field 'mRtvHeartRateHeight'", RegularTextView.class);
    target.mRtvHeartRateHeightValue = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.rtv_heart_rate_height_value, "field 'mRtvHeartRateHeightValue'", RegularTextView.class);
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.item_heart_rate_low_remind_switch, "field 'mItemHeartRateLowRemind' and method 'onViewClick'");
    target.mItemHeartRateLowRemind = Utils.castView(view, com.vallelia.life.R.id.item_heart_rate_low_remind_switch, "field 'mItemHeartRateLowRemind'", CustomItemLabelView.class);
    itemHeartRateLowRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.cl_heart_rate_low_value, "field 'mClHeartRateLowValue' and method 'onViewClick'");
    target.mClHeartRateLowValue = Utils.castView(view, com.vallelia.life.R.id.cl_heart_rate_low_value, "field 'mClHeartRateLowValue'", ConstraintLayout.class);
    clHeartRateLowValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRtvHeartRateLowValue = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.rtv_heart_rate_low_value, "field 'mRtvHeartRateLowValue'", RegularTextView.class);
    target.mRtvHeartRateLow = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.rtv_heart_rate_low, "field 'mRtvHeartRateLow'", RegularTextView.class);
    target.tvLimitValue = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tvLimitValue, "field 'tvLimitValue'", TextView.class);
    target.tvAnaerobicValue = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tvAnaerobicValue, "field 'tvAnaerobicValue'", TextView.class);
    target.tvAerobicValue = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tvAerobicValue, "field 'tvAerobicValue'", TextView.class);
    target.tvFatBurningValue = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tvFatBurningValue, "field 'tvFatBurningValue'", TextView.class);
    target.tvWarnUpValue = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tvWarnUpValue, "field 'tvWarnUpValue'", TextView.class);
    target.tvMaxHeartRateValue = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tvMaxHeartRateValue, "field 'tvMaxHeartRateValue'", TextView.class);
    target.llRemindLayout = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.llRemindLayout, "field 'llRemindLayout'", LinearLayout.class);
    target.llHeartModel = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.llHeartModel, "field 'llHeartModel'", LinearLayout.class);
    target.vReminder = Utils.findRequiredViewAsType(source, R.id.vReminder, "field 'vReminder'", ReminderSelectView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tvTip1, "field 'tvTip1'", TextView.class);
    target.rtvTips = Utils.findRequiredViewAsType(source, R.id.rtv_tips, "field 'rtvTips'", TextView.class);
    // This view gets a click handler but no field on the target, so unbind only detaches its
    // listener and there is nothing to null.
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.tvMaxHeartRateTitle, "method 'onViewClick'");
    tvMaxHeartRateTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeartRateMonitoringActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above even if a step below
    // throws.
    this.target = null;

    target.mItemHeartRateSwitch = null;
    target.mRtvRemindTip = null;
    target.mTipsTv = null;
    target.mTvMeasuringFrequency = null;
    target.mRecyclerView = null;
    target.mCommLoadingView = null;
    target.mLayoutContent = null;
    target.mLayoutLoadFailed = null;
    target.mItemHeartRateHighValue = null;
    target.mHeartRateUpperToggle = null;
    target.mItemHeartRateHighRemind = null;
    target.mClHeartRateHeightValue = null;
    target.mRtvHeartRateHeight = null;
    target.mRtvHeartRateHeightValue = null;
    target.mItemHeartRateLowRemind = null;
    target.mClHeartRateLowValue = null;
    target.mRtvHeartRateLowValue = null;
    target.mRtvHeartRateLow = null;
    target.tvLimitValue = null;
    target.tvAnaerobicValue = null;
    target.tvAerobicValue = null;
    target.tvFatBurningValue = null;
    target.tvWarnUpValue = null;
    target.tvMaxHeartRateValue = null;
    target.llRemindLayout = null;
    target.llHeartModel = null;
    target.vReminder = null;
    target.tvTip1 = null;
    target.rtvTips = null;

    // Listeners are removed because each anonymous listener holds the target; leaving them would
    // keep the activity reachable through its views. Every one of these views was set in the
    // constructor, so none is null here on the first call.
    itemHeartRateSwitchView.setOnClickListener(null);
    itemHeartRateSwitchView = null;
    itemHeartRateHighValueView.setOnClickListener(null);
    itemHeartRateHighValueView = null;
    heartRateUpperToggleView.setOnClickListener(null);
    heartRateUpperToggleView = null;
    itemHeartRateHighRemindView.setOnClickListener(null);
    itemHeartRateHighRemindView = null;
    clHeartRateHeightValueView.setOnClickListener(null);
    clHeartRateHeightValueView = null;
    itemHeartRateLowRemindView.setOnClickListener(null);
    itemHeartRateLowRemindView = null;
    clHeartRateLowValueView.setOnClickListener(null);
    clHeartRateLowValueView = null;
    tvMaxHeartRateTitleView.setOnClickListener(null);
    tvMaxHeartRateTitleView = null;

    // Called last so the base class clears its own bindings after this class's, the reverse of
    // construction order.
    super.unbind();
  }
}
