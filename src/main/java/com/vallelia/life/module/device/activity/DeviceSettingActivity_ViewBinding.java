/*
 * Connects DeviceSettingActivity's setting rows to its fields and click handlers, and undoes both
 * in unbind. Five views become fields only. Twelve rows, among them the night light row that has
 * no field, send clicks to onViewClicked; the language row, the mini widget row and the
 * find-device text send them to onClick. Each clicked view is also kept in a viewN field, so that
 * unbind can remove its listener after nulling every field and the target. A second unbind throws.
 */
package com.vallelia.life.module.device.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.R;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;
import android.widget.TextView;
import android.widget.RelativeLayout;

/**
 * Binds the views of DeviceSettingActivity to its fields and routes the clicks of its rows to their methods, and clears them in unbind.
 */
public class DeviceSettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get the views; nulling it in unbind is how a repeated unbind is
     * caught.
     */
    private DeviceSettingActivity target;
    /**
     * Each viewN keeps one click target so unbind can remove its listener. They are numbered in
     * binding order, from view0 for the do-not-disturb row to view14 for the find-device text,
     * fifteen in all.
     */
    private View view0;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;
    private View view10;
    private View view11;
    private View view12;
    private View view13;
    private View view14;

    public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // lies under it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is where every id is searched. Each lookup throws when its id is missing, so the
     * layout must hold all fifteen click targets and every field view.
     */
    public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
        this.target = target;
        // view is reused for each click target in turn; its value is copied into a viewN before
        // the next lookup replaces it.
        View view;
        // These five views are looked up only as fields and get no click listener from this class;
        // the quoted text names the field in the not-found error.
        target.mItemFindPhone = Utils.findRequiredViewAsType(source, R.id.item_find_phone, "field 'mItemFindPhone'", CustomItemLabelView.class);
        target.mItemWristScreen = Utils.findRequiredViewAsType(source, R.id.item_wrist_screen, "field 'mItemWristScreen'", CustomItemLabelView.class);
        target.tab1Tv = Utils.findRequiredViewAsType(source, R.id.tab1Tv, "field 'tab1Tv'", TextView.class);
        target.tab2Tv = Utils.findRequiredViewAsType(source, R.id.tab2Tv, "field 'tab2Tv'", TextView.class);
        target.rlFindDevice = Utils.findRequiredViewAsType(source, R.id.rl_find_device, "field 'rlFindDevice'", RelativeLayout.class);
        // For a row that is both a field and a click target, findRequiredView returns the plain
        // View, castView checks its type for the field, and the same View object is kept in a
        // viewN for unbind.
        view = Utils.findRequiredView(source, R.id.item_dnd_mode, "field 'mItemDndMode' and method 'onViewClicked'");
        target.mItemDndMode = Utils.castView(view, R.id.item_dnd_mode, "field 'mItemDndMode'", CustomItemLabelView.class);
        view0 = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has run the
        // re-enable posted by the previous one, across every such listener, so a quick double tap
        // does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The twelve rows from here to the screen luminance row all share onViewClicked,
                // so that method has to tell them apart by the view it is given.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.watch.life.R.id.item_music_control, "field 'mItemMusicControl' and method 'onViewClicked'");
        target.mItemMusicControl = Utils.castView(view, com.watch.life.R.id.item_music_control, "field 'mItemMusicControl'", CustomItemLabelView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each further row repeats the same three steps. Adding a row means a new viewN field, the
        // same block here, and both a field clear and a listener clear in unbind.
        view = Utils.findRequiredView(source, R.id.item_intelligent_motion, "field 'mItemIntelligentMotion' and method 'onViewClicked'");
        target.mItemIntelligentMotion = Utils.castView(view, R.id.item_intelligent_motion, "field 'mItemIntelligentMotion'", CustomItemLabelView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The night light row has no field, so it is only found and given a listener; the quoted
        // text names just the method for the not-found error.
        view = Utils.findRequiredView(source, R.id.item_night_light, "method 'onViewClicked'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_quick_app, "field 'mItemQuickApp' and method 'onViewClicked'");
        target.mItemQuickApp = Utils.castView(view, R.id.item_quick_app, "field 'mItemQuickApp'", CustomItemLabelView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_multi_motion_mode, "field 'mItemMultiMotionMode' and method 'onViewClicked'");
        target.mItemMultiMotionMode = Utils.castView(view, R.id.item_multi_motion_mode, "field 'mItemMultiMotionMode'", CustomItemLabelView.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_world_time, "field 'mItemWorldTime' and method 'onViewClicked'");
        target.mItemWorldTime = Utils.castView(view, R.id.item_world_time, "field 'mItemWorldTime'", CustomItemLabelView.class);
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_sports_data_view, "field 'mItemSportsDataView' and method 'onViewClicked'");
        target.mItemSportsDataView = Utils.castView(view, R.id.item_sports_data_view, "field 'mItemSportsDataView'", CustomItemLabelView.class);
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_msg_reply, "field 'mItemMsgReply' and method 'onViewClicked'");
        target.mItemMsgReply = Utils.castView(view, R.id.item_msg_reply, "field 'mItemMsgReply'", CustomItemLabelView.class);
        view8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_motion_type, "field 'mItemMotionType' and method 'onViewClicked'");
        target.mItemMotionType = Utils.castView(view, R.id.item_motion_type, "field 'mItemMotionType'", CustomItemLabelView.class);
        view9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_weather_select, "field 'mItemWeatherSelect' and method 'onViewClicked'");
        target.mItemWeatherSelect = Utils.castView(view, R.id.item_weather_select, "field 'mItemWeatherSelect'", CustomItemLabelView.class);
        view10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_screen_luminance, "field 'mItemScreenLuminance' and method 'onViewClicked'");
        target.mItemScreenLuminance = Utils.castView(view, R.id.item_screen_luminance, "field 'mItemScreenLuminance'", CustomItemLabelView.class);
        view11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, clicks go to onClick instead of onViewClicked: the device language row,
        // the mini widget row and the find-device text.
        view = Utils.findRequiredView(source, R.id.item_device_language, "field 'mItemDeviceLanguage' and method 'onClick'");
        target.mItemDeviceLanguage = Utils.castView(view, R.id.item_device_language, "field 'mItemDeviceLanguage'", CustomItemLabelView.class);
        view12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_mini_widget, "field 'mItemMiniWidget' and method 'onClick'");
        target.mItemMiniWidget = Utils.castView(view, R.id.item_mini_widget, "field 'mItemMiniWidget'", CustomItemLabelView.class);
        view13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_find_device only gets a listener, and no field holds it.
        view = Utils.findRequiredView(source, R.id.tv_find_device, "method 'onClick'");
        view14 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local before nulling the field lets the rest of unbind still reach
        // the activity.
        DeviceSettingActivity target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every field set in the constructor is nulled here, eighteen in all, whether it was bound
        // alone or together with a listener; the order of these clears has no effect.
        target.mItemDndMode = null;
        target.mItemFindPhone = null;
        target.mItemMusicControl = null;
        target.mItemWristScreen = null;
        target.mItemScreenLuminance = null;
        target.mItemMsgReply = null;
        target.mItemQuickApp = null;
        target.mItemMiniWidget = null;
        target.mItemWorldTime = null;
        target.mItemSportsDataView = null;
        target.mItemMultiMotionMode = null;
        target.mItemMotionType = null;
        target.mItemIntelligentMotion = null;
        target.mItemDeviceLanguage = null;
        target.mItemWeatherSelect = null;
        target.tab1Tv = null;
        target.tab2Tv = null;
        target.rlFindDevice = null;
        // The held views also lose their listeners, so a view that outlives the binding no longer
        // calls into the activity. Each click target added in the constructor needs its own pair
        // of lines here.
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view8.setOnClickListener(null);
        view8 = null;
        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
        view11.setOnClickListener(null);
        view11 = null;
        view12.setOnClickListener(null);
        view12 = null;
        view13.setOnClickListener(null);
        view13 = null;
        view14.setOnClickListener(null);
        view14 = null;
    }
}
