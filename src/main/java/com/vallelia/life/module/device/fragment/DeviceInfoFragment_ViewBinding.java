package com.vallelia.life.module.device.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.common.widget.textview.MediumTextView;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;
import com.watch.life.R;

/**
 * Binds the device detail screen: name, version, battery, four dial slots, feature items and mall
 * entries. Every click routes to DeviceInfoFragment.onViewClicked. Unqualified R here is
 * com.watch.life.R, while most ids come from com.vallelia.life.R, so the two must stay in step with the
 * layout.
 */
public class DeviceInfoFragment_ViewBinding implements Unbinder {
  private DeviceInfoFragment target;

  /**
   * Each of these view fields exists only so unbind() can clear the listener on that view.
   */
  private View view2131362978;

  private View view2131362979;

  private View view2131362980;

  private View view2131362981;

  private View view2131362787;

  private View view2131362877;

  private View view2131362858;

  private View view2131362850;

  private View view2131362809;

  private View view2131362793;

  private View view2131365876;

  private View view2131362279;

  private View view2131362518;

  /**
   * All lookups are required. The layout must contain every id listed here, including
   * test_select_mall_ll, or binding throws when the fragment's view is created.
   */
  public DeviceInfoFragment_ViewBinding(final DeviceInfoFragment target, View source) {
    this.target = target;

    View view;
    // Resolved through com.watch.life.R, not com.vallelia.life.R.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mMtvDeviceName = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.mtv_device_custom_name, "field 'mMtvDeviceName'", MediumTextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.mtv_version, "field 'mTvVersion'", RegularTextView.class);
    target.mRtvBattery = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.rtv_battery, "field 'mRtvBattery'", RegularTextView.class);
    target.mBatteryBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_battery_number, "field 'mBatteryBar'", ProgressBar.class);
    target.mBatteryLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_battery_layout, "field 'mBatteryLayout'", RelativeLayout.class);
    target.mIvFamilyMember = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.iv_family_member, "field 'mIvFamilyMember'", ImageView.class);
    target.mIvDeviceImg = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.iv_device_img, "field 'mIvDeviceImg'", ImageView.class);
    target.mUpgradeDot = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.iv_dot, "field 'mUpgradeDot'", ImageView.class);
    target.mLayoutDialMarket = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.layout_dial_market, "field 'mLayoutDialMarket'", LinearLayout.class);
    target.mLayoutDial = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.layout_dial, "field 'mLayoutDial'", LinearLayout.class);
    // The four dial progress bars pair by index with the dial images and frames bound below.
    target.mIvDialProgress1 = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.dial_1_progress_bar, "field 'mIvDialProgress1'", ProgressBar.class);
    target.mIvDialProgress2 = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.dial_2_progress_bar, "field 'mIvDialProgress2'", ProgressBar.class);
    target.mIvDialProgress3 = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.dial_3_progress_bar, "field 'mIvDialProgress3'", ProgressBar.class);
    target.mIvDialProgress4 = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.dial_4_progress_bar, "field 'mIvDialProgress4'", ProgressBar.class);
    // Each dial image is clickable and kept both as a typed field and as a raw view for later
    // listener removal.
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.iv_dial_1, "field 'mIvDial1' and method 'onViewClicked'");
    target.mIvDial1 = Utils.castView(view, com.vallelia.life.R.id.iv_dial_1, "field 'mIvDial1'", AppCompatImageView.class);
    view2131362978 = view;
    // Debounced so a rapid double tap opens the dial action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this handler, which must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.iv_dial_2, "field 'mIvDial2' and method 'onViewClicked'");
    target.mIvDial2 = Utils.castView(view, com.vallelia.life.R.id.iv_dial_2, "field 'mIvDial2'", AppCompatImageView.class);
    view2131362979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.iv_dial_3, "field 'mIvDial3' and method 'onViewClicked'");
    target.mIvDial3 = Utils.castView(view, com.vallelia.life.R.id.iv_dial_3, "field 'mIvDial3'", AppCompatImageView.class);
    view2131362980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.iv_dial_4, "field 'mIvDial4' and method 'onViewClicked'");
    target.mIvDial4 = Utils.castView(view, com.vallelia.life.R.id.iv_dial_4, "field 'mIvDial4'", AppCompatImageView.class);
    view2131362981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayDial1 = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.lay_dial_1, "field 'mLayDial1'", FrameLayout.class);
    target.mLayDial2 = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.lay_dial_2, "field 'mLayDial2'", FrameLayout.class);
    target.mLayDial3 = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.lay_dial_3, "field 'mLayDial3'", FrameLayout.class);
    target.mLayDial4 = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.lay_dial_4, "field 'mLayDial4'", FrameLayout.class);
    // Bound as a plain View with no cast, so the layout may use any view type for this item.
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.item_amazon_alexa, "field 'mItemAlexa' and method 'onViewClicked'");
    target.mItemAlexa = view;
    view2131362787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAlexaLoginStatus = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tvAlexaLoginStatus, "field 'mTvAlexaLoginStatus'", TextView.class);
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.item_remind, "field 'mItemRemind' and method 'onViewClicked'");
    target.mItemRemind = Utils.castView(view, com.vallelia.life.R.id.item_remind, "field 'mItemRemind'", CustomItemLabelView.class);
    view2131362877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.item_music, "field 'mItemMusic' and method 'onViewClicked'");
    target.mItemMusic = Utils.castView(view, com.vallelia.life.R.id.item_music, "field 'mItemMusic'", CustomItemLabelView.class);
    view2131362858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.item_more, "field 'mMoreSetting' and method 'onViewClicked'");
    target.mMoreSetting = Utils.castView(view, com.vallelia.life.R.id.item_more, "field 'mMoreSetting'", CustomItemLabelView.class);
    view2131362850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two ids come from com.watch.life.R like the scroll view and battery bar.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mDeviceRl = Utils.findRequiredViewAsType(source, R.id.device_rl, "field 'mDeviceRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.item_dial_market, "field 'mDialMarket' and method 'onViewClicked'");
    target.mDialMarket = Utils.castView(view, com.vallelia.life.R.id.item_dial_market, "field 'mDialMarket'", CustomItemLabelView.class);
    view2131362809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgBatteryLife = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.img_battery_life, "field 'mImgBatteryLife'", ImageView.class);
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.item_brand_mall, "field 'mItemBrandMall' and method 'onViewClicked'");
    target.mItemBrandMall = Utils.castView(view, com.vallelia.life.R.id.item_brand_mall, "field 'mItemBrandMall'", ConstraintLayout.class);
    view2131362793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only looked up, with no listener; clicks inside it reach onViewClicked through
    // tv_select_mall.
    target.mItemTestSelectMall = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.test_select_mall_ll, "field 'mItemTestSelectMall'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.tv_select_mall, "field 'mTvSelectMall' and method 'onViewClicked'");
    target.mTvSelectMall = Utils.castView(view, com.vallelia.life.R.id.tv_select_mall, "field 'mTvSelectMall'", TextView.class);
    view2131365876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mItemBrandMallUrl = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.item_brand_mall_url, "field 'mItemBrandMallUrl'", ImageView.class);
    // Only a listener is attached here; the fragment holds no field for this view, so the stored
    // view is the sole reference to it.
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.deviceInfoLayout, "method 'onViewClicked'");
    view2131362279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as above: the help text is click-only and has no fragment field.
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.helpTv, "method 'onViewClicked'");
    view2131362518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if called twice. Fields are nulled first, then every listener set in the constructor is
   * removed.
   */
  @Override
  public void unbind() {
    DeviceInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled up front so a second call hits the check above rather than clearing again.
    this.target = null;

    // Nulling every bound field keeps the fragment from pinning a destroyed view hierarchy.
    target.mScrollView = null;
    target.mMtvDeviceName = null;
    target.mTvVersion = null;
    target.mRtvBattery = null;
    target.mBatteryBar = null;
    target.mBatteryLayout = null;
    target.mIvFamilyMember = null;
    target.mIvDeviceImg = null;
    target.mUpgradeDot = null;
    target.mLayoutDialMarket = null;
    target.mLayoutDial = null;
    target.mIvDialProgress1 = null;
    target.mIvDialProgress2 = null;
    target.mIvDialProgress3 = null;
    target.mIvDialProgress4 = null;
    target.mIvDial1 = null;
    target.mIvDial2 = null;
    target.mIvDial3 = null;
    target.mIvDial4 = null;
    target.mLayDial1 = null;
    target.mLayDial2 = null;
    target.mLayDial3 = null;
    target.mLayDial4 = null;
    target.mItemAlexa = null;
    target.mTvAlexaLoginStatus = null;
    target.mItemRemind = null;
    target.mItemMusic = null;
    target.mMoreSetting = null;
    target.mRecyclerView = null;
    target.mDeviceRl = null;
    target.mDialMarket = null;
    target.mImgBatteryLife = null;
    target.mItemBrandMall = null;
    target.mItemTestSelectMall = null;
    target.mTvSelectMall = null;
    target.mItemBrandMallUrl = null;

    // Each removal must match a listener set in the constructor; a view added there without a
    // matching line here keeps the fragment reachable.
    view2131362978.setOnClickListener(null);
    view2131362978 = null;
    view2131362979.setOnClickListener(null);
    view2131362979 = null;
    view2131362980.setOnClickListener(null);
    view2131362980 = null;
    view2131362981.setOnClickListener(null);
    view2131362981 = null;
    view2131362787.setOnClickListener(null);
    view2131362787 = null;
    view2131362877.setOnClickListener(null);
    view2131362877 = null;
    view2131362858.setOnClickListener(null);
    view2131362858 = null;
    view2131362850.setOnClickListener(null);
    view2131362850 = null;
    view2131362809.setOnClickListener(null);
    view2131362809 = null;
    view2131362793.setOnClickListener(null);
    view2131362793 = null;
    view2131365876.setOnClickListener(null);
    view2131365876 = null;
    // These two views have no fragment field, so this is the only cleanup they get.
    view2131362279.setOnClickListener(null);
    view2131362279 = null;
    view2131362518.setOnClickListener(null);
    view2131362518 = null;
  }
}
