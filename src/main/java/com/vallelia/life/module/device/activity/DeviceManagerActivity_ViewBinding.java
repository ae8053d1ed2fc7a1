package com.vallelia.life.module.device.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.common.widget.textview.MediumTextView;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;

/**
 * Binds DeviceManagerActivity views and wires debounced click handlers; each clickable view is
 * also kept here so unbind can detach its listener.
 */
public class DeviceManagerActivity_ViewBinding implements Unbinder {
    private DeviceManagerActivity target;

    private View itemDeviceUpgradeView;
    private View itemBatteryLifeView;
    private View itemReLinkView;
    private View itemDeviceAboutView;
    private View itemDeviceRestartView;
    private View itemFactoryResetView;
    private View itemUnbindView;
    private View nameView;

    public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target is final because the anonymous listeners below capture it.
     */
    public DeviceManagerActivity_ViewBinding(final DeviceManagerActivity target, View source) {
        this.target = target;

        View view;
        // The error text names both field and method so a missing id points at what fails to bind.
        view = Utils.findRequiredView(source, R.id.item_device_upgrade, "field 'mItemDeviceUpgrade' and method 'onViewClicked'");
        target.mItemDeviceUpgrade = Utils.castView(view, R.id.item_device_upgrade, "field 'mItemDeviceUpgrade'", CustomItemLabelView.class);
        itemDeviceUpgradeView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_battery_life, "field 'mItemBatteryLife' and method 'onViewClicked'");
        target.mItemBatteryLife = Utils.castView(view, R.id.item_battery_life, "field 'mItemBatteryLife'", CustomItemLabelView.class);
        itemBatteryLifeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Relink and unbind route to onViewClick, while the other items use onViewClicked; keep
        // the method names matched to the activity.
        view = Utils.findRequiredView(source, R.id.item_reLink, "field 'mItemReLink' and method 'onViewClick'");
        target.mItemReLink = Utils.castView(view, R.id.item_reLink, "field 'mItemReLink'", CustomItemLabelView.class);
        itemReLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_about, "field 'mItemDeviceAbout' and method 'onViewClicked'");
        target.mItemDeviceAbout = Utils.castView(view, R.id.item_about, "field 'mItemDeviceAbout'", CustomItemLabelView.class);
        itemDeviceAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_device_restart, "field 'mItemDeviceRestart' and method 'onViewClicked'");
        target.mItemDeviceRestart = Utils.castView(view, R.id.item_device_restart, "field 'mItemDeviceRestart'", CustomItemLabelView.class);
        itemDeviceRestartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_factory_reset, "field 'mItemFactoryReset' and method 'onViewClicked'");
        target.mItemFactoryReset = Utils.castView(view, R.id.item_factory_reset, "field 'mItemFactoryReset'", CustomItemLabelView.class);
        itemFactoryResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_unbind, "field 'mItemUnbind' and method 'onViewClick'");
        target.mItemUnbind = Utils.castView(view, R.id.item_unbind, "field 'mItemUnbind'", CustomItemLabelView.class);
        itemUnbindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'mHeadImg'", ImageView.class);
        target.mIvDeviceImg = Utils.findRequiredViewAsType(source, R.id.iv_device_img, "field 'mIvDeviceImg'", ImageView.class);
        target.mBleLinkImg = Utils.findRequiredViewAsType(source, R.id.bleLinkImg, "field 'mBleLinkImg'", ImageView.class);
        target.mRtvBattery = Utils.findRequiredViewAsType(source, R.id.rtv_battery, "field 'mRtvBattery'", RegularTextView.class);
        // These ids come from com.watch.life.R instead of com.vallelia.life.R, so both resource sets
        // must define them.
        target.mBatteryBar = Utils.findRequiredViewAsType(source, com.watch.life.R.id.progress_bar_battery_number, "field 'mBatteryBar'", ProgressBar.class);
        target.mBatteryLayout = Utils.findRequiredViewAsType(source, com.watch.life.R.id.progress_bar_battery_layout, "field 'mBatteryLayout'", RelativeLayout.class);
        // The name text is clickable and also bound to onViewClicked, so its view is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.mtv_name, "field 'mTvName' and method 'onViewClicked'");
        target.mTvName = Utils.castView(view, R.id.mtv_name, "field 'mTvName'", MediumTextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtNameValue = Utils.findRequiredViewAsType(source, com.watch.life.R.id.et_name, "field 'mEtNameValue'", EditText.class);
        // Divider and background are bound as plain View since no specific type is needed.
        target.mlinkDivider = Utils.findRequiredView(source, R.id.linkDivider, "field 'mlinkDivider'");
        target.mBgView = Utils.findRequiredView(source, R.id.bgView, "field 'mBgView'");
        target.mDeviceRl = Utils.findRequiredViewAsType(source, com.watch.life.R.id.device_rl, "field 'mDeviceRl'", RelativeLayout.class);
        target.mLayHeader = Utils.findRequiredViewAsType(source, com.watch.life.R.id.lay_header, "field 'mLayHeader'", LinearLayout.class);
        target.mLayAbortBrand = Utils.findRequiredViewAsType(source, R.id.lay_abort_brand, "field 'mLayAbortBrand'", LinearLayout.class);
        target.mImgAbortBrand = Utils.findRequiredViewAsType(source, R.id.img_abort_brand, "field 'mImgAbortBrand'", ImageView.class);
        target.mTvTitleAbortBrand = Utils.findRequiredViewAsType(source, R.id.tv_title_abort_brand, "field 'mTvTitleAbortBrand'", TextView.class);
        target.mImgDevideBannal = Utils.findRequiredViewAsType(source, R.id.img_device_bannal, "field 'mImgDevideBannal'", ImageView.class);
    }

    @Override
    public void unbind() {
        DeviceManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw instead of touching released
        // views.
        this.target = null;

        target.mItemDeviceUpgrade = null;
        target.mItemBatteryLife = null;
        target.mItemReLink = null;
        target.mItemDeviceAbout = null;
        target.mItemDeviceRestart = null;
        target.mItemFactoryReset = null;
        target.mItemUnbind = null;
        target.mHeadImg = null;
        target.mIvDeviceImg = null;
        target.mBleLinkImg = null;
        target.mRtvBattery = null;
        target.mBatteryBar = null;
        target.mBatteryLayout = null;
        target.mTvName = null;
        target.mEtNameValue = null;
        target.mlinkDivider = null;
        target.mBgView = null;
        target.mDeviceRl = null;
        target.mLayHeader = null;
        target.mLayAbortBrand = null;
        target.mImgAbortBrand = null;
        target.mTvTitleAbortBrand = null;
        target.mImgDevideBannal = null;

        // Listeners are removed so the views no longer hold the anonymous classes that reference
        // the activity.
        itemDeviceUpgradeView.setOnClickListener(null);
        itemDeviceUpgradeView = null;
        itemBatteryLifeView.setOnClickListener(null);
        itemBatteryLifeView = null;
        itemReLinkView.setOnClickListener(null);
        itemReLinkView = null;
        itemDeviceAboutView.setOnClickListener(null);
        itemDeviceAboutView = null;
        itemDeviceRestartView.setOnClickListener(null);
        itemDeviceRestartView = null;
        itemFactoryResetView.setOnClickListener(null);
        itemFactoryResetView = null;
        itemUnbindView.setOnClickListener(null);
        itemUnbindView = null;
        nameView.setOnClickListener(null);
        nameView = null;
    }
}
