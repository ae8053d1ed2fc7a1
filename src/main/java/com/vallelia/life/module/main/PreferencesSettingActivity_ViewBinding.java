package com.vallelia.life.module.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.customview.viewgroup.CommLoadingView;

/**
 * Connects the views of a PreferencesSettingActivity to its fields and routes clicks on eight rows
 * to its onViewClick; one instance serves one target and is spent after unbind.
 */
public class PreferencesSettingActivity_ViewBinding implements Unbinder {
  private PreferencesSettingActivity target;

  private View viewLayoutHeight;

  private View viewLayoutHeat;

  private View viewLayoutTemperature;

  private View viewLayoutPoolLength;

  private View viewLayoutDistance;

  private View viewLayoutRiding;

  private View viewLayoutWalkOrRun;

  private View viewLayoutWeight;

  public PreferencesSettingActivity_ViewBinding(PreferencesSettingActivity target) {
    // Binding against the decor view searches the whole window, so it must run after the content
    // view is set or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source must be the root holding all the ids below; binding starts here and fills the
   * fields in the same order the views were declared in the layout.
   */
  public PreferencesSettingActivity_ViewBinding(final PreferencesSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong type throws at bind time,
    // naming the field in the message, rather than leaving a null field to fail later.
    target.mTvHeightTitle = Utils.findRequiredViewAsType(source, R.id.tv_height_title, "field 'mTvHeightTitle'", RegularTextView.class);
    target.mTvWeightTitle = Utils.findRequiredViewAsType(source, R.id.tv_weight_title, "field 'mTvWeightTitle'", RegularTextView.class);
    target.mTvHeatTitle = Utils.findRequiredViewAsType(source, R.id.tv_heat_title, "field 'mTvHeatTitle'", RegularTextView.class);
    // Each clickable row is fetched once as a plain View and then cast, so one lookup serves both
    // the field and the listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.layout_height, "field 'mLayoutHeight' and method 'onViewClick'");
    target.mLayoutHeight = Utils.castView(view, R.id.layout_height, "field 'mLayoutHeight'", LinearLayout.class);
    // The row is also kept in this class so unbind can remove its listener even after the target's
    // field has been nulled.
    viewLayoutHeight = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // on a row reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_heat, "field 'mLayoutHeat' and method 'onViewClick'");
    target.mLayoutHeat = Utils.castView(view, R.id.layout_heat, "field 'mLayoutHeat'", LinearLayout.class);
    viewLayoutHeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvTempTitle = Utils.findRequiredViewAsType(source, R.id.tv_temp_title, "field 'mTvTempTitle'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_temperature, "field 'mLayoutTemperature' and method 'onViewClick'");
    target.mLayoutTemperature = Utils.castView(view, R.id.layout_temperature, "field 'mLayoutTemperature'", LinearLayout.class);
    viewLayoutTemperature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvPoolLengthTitle = Utils.findRequiredViewAsType(source, R.id.tv_pool_length_title, "field 'mTvPoolLengthTitle'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_pool_length, "field 'mLayoutPoolLength' and method 'onViewClick'");
    target.mLayoutPoolLength = Utils.castView(view, R.id.layout_pool_length, "field 'mLayoutPoolLength'", LinearLayout.class);
    viewLayoutPoolLength = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvDistanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_distance_title, "field 'mTvDistanceTitle'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_distance, "field 'mLayoutDistance' and method 'onViewClick'");
    target.mLayoutDistance = Utils.castView(view, R.id.layout_distance, "field 'mLayoutDistance'", LinearLayout.class);
    viewLayoutDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvRidingTitle = Utils.findRequiredViewAsType(source, R.id.tv_riding_title, "field 'mTvRidingTitle'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_riding, "field 'mLayoutRiding' and method 'onViewClick'");
    target.mLayoutRiding = Utils.castView(view, R.id.layout_riding, "field 'mLayoutRiding'", LinearLayout.class);
    viewLayoutRiding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvWalkOrRunTitle = Utils.findRequiredViewAsType(source, R.id.tv_walk_or_run_title, "field 'mTvWalkOrRunTitle'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_walk_or_run, "field 'mLayoutWalkOrRun' and method 'onViewClick'");
    target.mLayoutWalkOrRun = Utils.castView(view, R.id.layout_walk_or_run, "field 'mLayoutWalkOrRun'", LinearLayout.class);
    viewLayoutWalkOrRun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These four lookups use ids from com.watch.life.R rather than com.vallelia.life.R, so they only
    // resolve if the inflated layout carries ids from that resource class.
    target.mCommLoadingView = Utils.findRequiredViewAsType(source, com.watch.life.R.id.comm_loading_view, "field 'mCommLoadingView'", CommLoadingView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, com.watch.life.R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, com.watch.life.R.id.tv_tip, "field 'mTvTip'", RegularTextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, com.watch.life.R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvHeat = Utils.findRequiredViewAsType(source, R.id.tv_heat, "field 'tvHeat'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvPoolLength = Utils.findRequiredViewAsType(source, R.id.tv_pool_length, "field 'tvPoolLength'", TextView.class);
    target.tvMovementDistance = Utils.findRequiredViewAsType(source, R.id.tv_movement_distance, "field 'tvMovementDistance'", TextView.class);
    target.tvBiking = Utils.findRequiredViewAsType(source, R.id.tv_biking, "field 'tvBiking'", TextView.class);
    target.tvRunning = Utils.findRequiredViewAsType(source, R.id.tv_running, "field 'tvRunning'", TextView.class);
    target.mRbSunday = Utils.findRequiredViewAsType(source, R.id.rb_sunday, "field 'mRbSunday'", AppCompatRadioButton.class);
    target.mRbSaturday = Utils.findRequiredViewAsType(source, R.id.rb_saturday, "field 'mRbSaturday'", AppCompatRadioButton.class);
    target.mRbMonday = Utils.findRequiredViewAsType(source, R.id.rb_monday, "field 'mRbMonday'", AppCompatRadioButton.class);
    target.mRgWeekStart = Utils.findRequiredViewAsType(source, R.id.rg_week_start, "field 'mRgWeekStart'", RadioGroup.class);
    target.mRbFollowSystem = Utils.findRequiredViewAsType(source, R.id.rb_follow_system, "field 'mRbFollowSystem'", AppCompatRadioButton.class);
    target.mRbTimeFormat12 = Utils.findRequiredViewAsType(source, R.id.rb_time_format_12, "field 'mRbTimeFormat12'", AppCompatRadioButton.class);
    target.mRbTimeFormat24 = Utils.findRequiredViewAsType(source, R.id.rb_time_format_24, "field 'mRbTimeFormat24'", AppCompatRadioButton.class);
    target.mRgTimeFormat = Utils.findRequiredViewAsType(source, R.id.rg_time_format, "field 'mRgTimeFormat'", RadioGroup.class);
    target.lineWeight = Utils.findRequiredView(source, com.watch.life.R.id.line_weight, "field 'lineWeight'");
    target.lineHeat = Utils.findRequiredView(source, R.id.line_heat, "field 'lineHeat'");
    target.lineTemp = Utils.findRequiredView(source, R.id.line_temp, "field 'lineTemp'");
    target.lineLength = Utils.findRequiredView(source, R.id.line_pool_length, "field 'lineLength'");
    target.linePoolDistance = Utils.findRequiredView(source, com.watch.life.R.id.line_distance, "field 'linePoolDistance'");
    target.lineRiding = Utils.findRequiredView(source, R.id.line_riding, "field 'lineRiding'");
    target.lineWalk = Utils.findRequiredView(source, R.id.line_walk, "field 'lineWalk'");
    // The weight row is only listened to, not stored on the target; its reference lives in
    // viewLayoutWeight solely so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.layout_weight, "method 'onViewClick'");
    viewLayoutWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is set
    // to null.
    PreferencesSettingActivity target = this.target;
    // A second unbind fails fast here instead of hitting null views below; target is nulled first
    // so a retry after a partial unbind also throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected after the activity's view hierarchy is torn
    // down, even if the activity object itself lingers.
    target.mTvHeightTitle = null;
    target.mTvWeightTitle = null;
    target.mTvHeatTitle = null;
    target.mLayoutHeight = null;
    target.mLayoutHeat = null;
    target.mTvTempTitle = null;
    target.mLayoutTemperature = null;
    target.mTvPoolLengthTitle = null;
    target.mLayoutPoolLength = null;
    target.mTvDistanceTitle = null;
    target.mLayoutDistance = null;
    target.mTvRidingTitle = null;
    target.mLayoutRiding = null;
    target.mTvWalkOrRunTitle = null;
    target.mLayoutWalkOrRun = null;
    target.mCommLoadingView = null;
    target.mLayoutContent = null;
    target.mTvTip = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvHeat = null;
    target.tvTemperature = null;
    target.tvPoolLength = null;
    target.tvMovementDistance = null;
    target.tvBiking = null;
    target.tvRunning = null;
    target.mRbSunday = null;
    target.mRbSaturday = null;
    target.mRbMonday = null;
    target.mRgWeekStart = null;
    target.mRbFollowSystem = null;
    target.mRbTimeFormat12 = null;
    target.mRbTimeFormat24 = null;
    target.mRgTimeFormat = null;
    target.lineWeight = null;
    target.lineHeat = null;
    target.lineTemp = null;
    target.lineLength = null;
    target.linePoolDistance = null;
    target.lineRiding = null;
    target.lineWalk = null;

    // Listeners are cleared before the references are dropped because each anonymous listener
    // holds the target; leaving them on the views would keep the activity reachable from any view
    // that outlives it.
    viewLayoutHeight.setOnClickListener(null);
    viewLayoutHeight = null;
    viewLayoutHeat.setOnClickListener(null);
    viewLayoutHeat = null;
    viewLayoutTemperature.setOnClickListener(null);
    viewLayoutTemperature = null;
    viewLayoutPoolLength.setOnClickListener(null);
    viewLayoutPoolLength = null;
    viewLayoutDistance.setOnClickListener(null);
    viewLayoutDistance = null;
    viewLayoutRiding.setOnClickListener(null);
    viewLayoutRiding = null;
    viewLayoutWalkOrRun.setOnClickListener(null);
    viewLayoutWalkOrRun = null;
    viewLayoutWeight.setOnClickListener(null);
    viewLayoutWeight = null;
  }
}
