package com.vallelia.life.module.sport.history.newswim;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.customview.viewgroup.BottomNewSportView;
import com.vallelia.life.customview.viewgroup.BottomSportView;
import com.vallelia.life.customview.viewgroup.UnitView;

/**
 * Binds the activity's views and click handlers by resource id; each lookup throws if the id is
 * absent from the layout, so a renamed or removed view fails here at construction rather than
 * later as a null field.
 */
public class SportNewSwimActivity_ViewBinding implements Unbinder {
  private SportNewSwimActivity target;

  private View viewIvSportAbout;

  private View viewTitleRightBtn;

  private View viewIvShare;

  private View viewTitleLeftBtn;

  private View viewDataFeedback;

  /**
   * For an activity the whole window's decor view is the search root, so views anywhere in the
   * inflated layout can be found.
   */
  public SportNewSwimActivity_ViewBinding(SportNewSwimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned before listeners are attached, so a handler never runs against a
   * half-bound target.
   */
  public SportNewSwimActivity_ViewBinding(final SportNewSwimActivity target, View source) {
    this.target = target;

    View view;
    target.mSportNameTitleLayout = Utils.findRequiredView(source, R.id.sportNameTitleLayout, "field 'mSportNameTitleLayout'");
    target.mDurationLayout = Utils.findRequiredView(source, R.id.durationLayout, "field 'mDurationLayout'");
    target.mLlSportRoot = Utils.findRequiredViewAsType(source, R.id.ll_sport_root, "field 'mLlSportRoot'", LinearLayout.class);
    target.mLlSportContent = Utils.findRequiredViewAsType(source, com.watch.life.R.id.ll_sport_content, "field 'mLlSportContent'", LinearLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, com.vallelia.common.R.id.title_text, "field 'mTitleText'", TextView.class);
    target.ivSport = Utils.findRequiredViewAsType(source, com.watch.life.R.id.iv_sport, "field 'ivSport'", ImageView.class);
    target.tvSportName = Utils.findRequiredViewAsType(source, com.watch.life.R.id.tv_sport_indoor_name, "field 'tvSportName'", RegularTextView.class);
    target.tvSportTimeStart = Utils.findRequiredViewAsType(source, com.watch.life.R.id.tv_start_time, "field 'tvSportTimeStart'", RegularTextView.class);
    // The same view is both stored as a field and given a click handler; keeping it in
    // viewIvSportAbout lets unbind detach the listener even after the field on target is cleared.
    view = Utils.findRequiredView(source, com.watch.life.R.id.iv_sport_about, "field 'ivSportAbout' and method 'onViewClicked'");
    target.ivSportAbout = Utils.castView(view, com.watch.life.R.id.iv_sport_about, "field 'ivSportAbout'", ImageView.class);
    viewIvSportAbout = view;
    // DebouncingOnClickListener drops a second click that arrives in the same frame, so a double
    // tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.uvCategory = Utils.findRequiredViewAsType(source, com.watch.life.R.id.uv_distance, "field 'uvCategory'", UnitView.class);
    target.tvcalory = Utils.findRequiredViewAsType(source, com.watch.life.R.id.tv_calorie, "field 'tvcalory'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, com.watch.life.R.id.tv_total_second, "field 'tvTotalTime'", TextView.class);
    target.tvHr = Utils.findRequiredViewAsType(source, com.watch.life.R.id.tv_rate, "field 'tvHr'", TextView.class);
    target.bvSwimItemOne = Utils.findRequiredViewAsType(source, R.id.bv_swim_item_one, "field 'bvSwimItemOne'", BottomNewSportView.class);
    target.bvSwimItemTwo = Utils.findRequiredViewAsType(source, R.id.bv_swim_item_two, "field 'bvSwimItemTwo'", BottomSportView.class);
    target.bvSwimItemFive = Utils.findRequiredViewAsType(source, R.id.bv_swim_item_five, "field 'bvSwimItemFive'", BottomSportView.class);
    target.bvSwimItemSix = Utils.findRequiredViewAsType(source, R.id.bv_swim_item_six, "field 'bvSwimItemSix'", BottomSportView.class);
    // The delete handler is bound even when the button is hidden; whether it shows is decided by
    // setRightButtonView in the presenter.
    view = Utils.findRequiredView(source, com.vallelia.common.R.id.title_rightBtn, "field 'mTitleRightBtn' and method 'toDelete'");
    target.mTitleRightBtn = Utils.castView(view, com.vallelia.common.R.id.title_rightBtn, "field 'mTitleRightBtn'", ImageButton.class);
    viewTitleRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toDelete(clicked);
      }
    });
    target.mLlSportSuggest = Utils.findRequiredViewAsType(source, com.watch.life.R.id.ll_sport_suggest, "field 'mLlSportSuggest'", LinearLayout.class);
    target.mFlTitleBar = Utils.findRequiredViewAsType(source, com.vallelia.common.R.id.title_bar, "field 'mFlTitleBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, com.watch.life.R.id.iv_share, "field 'mIvShare' and method 'toShare'");
    target.mIvShare = Utils.castView(view, com.watch.life.R.id.iv_share, "field 'mIvShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toShare(clicked);
      }
    });
    target.mTotalAvgPace = Utils.findRequiredViewAsType(source, R.id.total_avg_pace, "field 'mTotalAvgPace'", TextView.class);
    target.mAvgSwolf = Utils.findRequiredViewAsType(source, R.id.avg_swolf, "field 'mAvgSwolf'", TextView.class);
    target.mRvAutoExpandList = Utils.findRequiredViewAsType(source, R.id.auto_expand_list, "field 'mRvAutoExpandList'", RecyclerView.class);
    target.mRvSubsectionExpandList = Utils.findRequiredViewAsType(source, R.id.subsection_expand_list, "field 'mRvSubsectionExpandList'", RecyclerView.class);
    target.mTv100Mi = Utils.findRequiredViewAsType(source, R.id.tv_100mi, "field 'mTv100Mi'", TextView.class);
    target.mTv50Mi = Utils.findRequiredViewAsType(source, R.id.tv_50mi, "field 'mTv50Mi'", TextView.class);
    target.mTv25Mi = Utils.findRequiredViewAsType(source, R.id.tv_25mi, "field 'mTv25Mi'", TextView.class);
    target.mTv100Line = Utils.findRequiredViewAsType(source, R.id.tv_100_line, "field 'mTv100Line'", TextView.class);
    target.mTv50Line = Utils.findRequiredViewAsType(source, R.id.tv_50_line, "field 'mTv50Line'", TextView.class);
    target.mTv25Line = Utils.findRequiredViewAsType(source, R.id.tv_25_line, "field 'mTv25Line'", TextView.class);
    target.mBsMets = Utils.findRequiredViewAsType(source, com.watch.life.R.id.bv_sport_item_mets, "field 'mBsMets'", BottomSportView.class);
    target.mLayShareTop = Utils.findRequiredViewAsType(source, com.watch.life.R.id.lay_share_top, "field 'mLayShareTop'", LinearLayout.class);
    target.mImgShareTop = Utils.findRequiredViewAsType(source, com.watch.life.R.id.img_sport_share_top, "field 'mImgShareTop'", ImageView.class);
    // The left title button and the feedback text share onViewClicked with ivSportAbout, so that
    // method has to tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, com.vallelia.common.R.id.title_leftBtn, "method 'onViewClicked'");
    viewTitleLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.watch.life.R.id.tv_data_feedback, "method 'onViewClicked'");
    viewDataFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SportNewSwimActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields drops the activity's references to its views so they are not
    // reached after teardown.
    target.mSportNameTitleLayout = null;
    target.mDurationLayout = null;
    target.mLlSportRoot = null;
    target.mLlSportContent = null;
    target.mTitleText = null;
    target.ivSport = null;
    target.tvSportName = null;
    target.tvSportTimeStart = null;
    target.ivSportAbout = null;
    target.uvCategory = null;
    target.tvcalory = null;
    target.tvTotalTime = null;
    target.tvHr = null;
    target.bvSwimItemOne = null;
    target.bvSwimItemTwo = null;
    target.bvSwimItemFive = null;
    target.bvSwimItemSix = null;
    target.mTitleRightBtn = null;
    target.mLlSportSuggest = null;
    target.mFlTitleBar = null;
    target.mIvShare = null;
    target.mTotalAvgPace = null;
    target.mAvgSwolf = null;
    target.mRvAutoExpandList = null;
    target.mRvSubsectionExpandList = null;
    target.mTv100Mi = null;
    target.mTv50Mi = null;
    target.mTv25Mi = null;
    target.mTv100Line = null;
    target.mTv50Line = null;
    target.mTv25Line = null;
    target.mBsMets = null;
    target.mLayShareTop = null;
    target.mImgShareTop = null;

    // Listeners are removed only after the fields are cleared; each anonymous listener holds the
    // target, so leaving it attached would keep the activity reachable from the view.
    viewIvSportAbout.setOnClickListener(null);
    viewIvSportAbout = null;
    viewTitleRightBtn.setOnClickListener(null);
    viewTitleRightBtn = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewTitleLeftBtn.setOnClickListener(null);
    viewTitleLeftBtn = null;
    viewDataFeedback.setOnClickListener(null);
    viewDataFeedback = null;
  }
}
