package com.vallelia.life.module.device.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.common.IdoApp;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.common.utils.StatusBarUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.bean.DeviceHelpBean;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.customview.recyclerview.MultiItemTypeAdapterForRV;
import com.vallelia.life.module.alexa.AlexaGuideActivity;
import com.vallelia.life.module.device.presenter.DeviceHelpPresenter;
import com.vallelia.life.module.device.view.IDeviceHelpView;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.home.batterylife.BatteryLifeActivity;
import com.vallelia.life.module.home.stateinfo.DeviceConnectStateActivity;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Help list for the current device. Rows come from the presenter; a click routes on
 * DeviceHelpBean.getType(), and type 11 rows also carry a battery-life tip dot.
 */
public class DeviceHelpActivity extends BaseActivity<DeviceHelpPresenter>
        implements IDeviceHelpView, MultiItemTypeAdapterForRV.OnItemClickListener {

    @BindView(R.id.recycler_view_help)
    RecyclerView mHelpRecyclerView;

    CommonRecyclerViewAdapter<DeviceHelpBean> mAdapter;

    List<DeviceHelpBean> mData = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_help;
    }

    @Override
    protected boolean needToastBleUnConnect() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        StatusBarUtil.StatusBarLightMode(this);
        mTitleBar.setBarBackground(R.color.translate);
        mAdapter = new CommonRecyclerViewAdapter<DeviceHelpBean>(this, R.layout.activity_device_help_item_layout, mData) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, DeviceHelpBean deviceHelpBean, int position) {
                // Only the last row shows the bottom padding view, so the list ends with extra
                // space below it.
                holder.getView(R.id.v_bottom_padding_for_help_item).setVisibility(position==DeviceHelpActivity.this.mData.size()-1 ? View.VISIBLE:View.GONE);
                // The position is tagged on the image view so the async Glide callback can tell
                // whether the holder has since been recycled for another row.
                holder.setTag(R.id.helpImg, position);
                // With no online icon URL the local icon resource is used. Otherwise that resource
                // is only the placeholder while the URL loads.
                if (TextUtils.isEmpty(deviceHelpBean.getDeviceIconUrl())) {
                    holder.setImageResource(R.id.helpImg, deviceHelpBean.getIcon());
                } else {
                    // 如果已经有在线图片url了就直接用url
                    Glide.with(DeviceHelpActivity.this)
                            .load(deviceHelpBean.getDeviceIconUrl())
                            .placeholder(deviceHelpBean.getIcon())
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> animation) {
                                    Object tagObj = holder.getView(R.id.helpImg).getTag();
                                    // Apply the loaded image only if the view still belongs to
                                    // this position. A recycled holder keeps the drawable of its
                                    // new row.
                                    if (tagObj!=null && (int)tagObj ==position) {
                                        holder.setImageDrawable(R.id.helpImg, glideDrawable);
                                    }
                                }
                            });
                }
                holder.setText(com.watch.life.R.id.tv_title, deviceHelpBean.getTitle());
                holder.setText(R.id.tv_des, deviceHelpBean.getDes());

                // 如果这一项有电量续航，需要显示点点提醒
                ImageView batteryTipIV = (ImageView) holder.getView(R.id.img_battery_life);
                // Reset to GONE first because holders are reused and may still be showing the dot
                // from a type 11 row.
                batteryTipIV.setVisibility(View.GONE);
                // The dot shows only if a current device exists, supports battery life, has not
                // shown the tip before, and needs it shown. This must match the check in
                // onItemClick case 11.
                if (deviceHelpBean.getType() == DeviceHelpBean.TYPE_BATTERY_LIFE) {
                    BLEDevice bleDevice = LocalDataManager.getCurrentDeviceInfo();
                    if (bleDevice != null
                            && HomeHelperKt.deviceSupportBatteryLife(bleDevice.mDeviceAddress)>0
                            && !SPHelper.hasShowBatteryLife(bleDevice.mDeviceAddress)
                            && HomeHelperKt.needShowDeviceBatteryLife(bleDevice.mDeviceAddress)) {
                        batteryTipIV.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        mHelpRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.loadHelpList();
    }

    @Override
    public void getDeviceHelpList(List<DeviceHelpBean> list) {
        // Replaces the whole list. Rows appended earlier by loadInstructionInfoUrl are dropped if
        // this arrives after them.
        mData.clear();
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadInstructionInfoUrl(DeviceHelpBean deviceHelp) {
        // Appends one row without checking for duplicates, so calling this twice adds the row
        // twice.
        mData.add(deviceHelp);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a toast when offline, so callers only need to branch on the result.
     */
    private boolean hasNet() {
        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
            return true;
        } else {
            showToast(LanguageUtil.getLanguageText(R.string.key_712));
            return false;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        DeviceHelpBean bean = mData.get(position);
        switch (bean.getType()) {
            case DeviceHelpBean.TYPE_CONNECT:
                if (hasNet()) {
                    // The type query value is filled in below. Device type 2 maps to "0", 1 to "1"
                    // and 3 to "2", and more than one bound device maps to "-1". With exactly one
                    // bound device of any other type, the query value stays empty.
                    String url = "https://content.example/page/connect/%s.html?type=";
                    Intent intent = new SingleTopIntent(this, CommWebViewActivity.class);
                    if (bean.getBindDeviceNums() == 1) {
                        // 只绑定了一个设备，带上设备类型
                        if (bean.getDeviceType() == 2) {
                            url += "0";
                        } else if (bean.getDeviceType() == 1) {
                            url += "1";
                        } else if (bean.getDeviceType() == 3) {
                            url += "2";
                        }
                    } else {
                        url += "-1";
                    }
                    intent.putExtra("form_url", url);
                    // The web view reads "type" 12 for this connect page and 8 for the FAQ link
                    // below.
                    intent.putExtra("type", 12);
                    startActivity(intent);
                }
                break;
            case DeviceHelpBean.TYPE_BASIC:
            // Types 2, 6 and 7 share one detail screen, which picks its content from GUIDE_TYPE.
            // Any other value passed there loads no guide pages.
            case DeviceHelpBean.TYPE_FITNESS:
            case DeviceHelpBean.TYPE_HEALTH:
                Intent intent = new SingleTopIntent(this, DeviceHelpDetailActivity.class);
                intent.putExtra(DeviceHelpDetailActivity.GUIDE_TYPE, bean.getType());
                intent.putExtra(DeviceHelpDetailActivity.GUIDE_TITLE, bean.getTitle());
                startActivity(intent);
                break;
            case DeviceHelpBean.TYPE_USE_MANUAL:
                if (hasNet()) {
                    Intent helpFAQIntent = new SingleTopIntent(this, CommWebViewActivity.class)
                            .putExtra("type", 8)
                            .putExtra("form_url", bean.getLinkUrl());
                    startActivity(helpFAQIntent);
                }
                break;
            case DeviceHelpBean.TYPE_ALEXA:
            case DeviceHelpBean.TYPE_ALEXA2:
                startActivity(new Intent(this, AlexaGuideActivity.class));
                break;
            case DeviceHelpBean.TYPE_DEVICE_CONNECT:
                DeviceConnectStateActivity.startActivity(this, RunTimeUtil.getInstance().getUserId(),
                        false, false);
                break;
            case DeviceHelpBean.TYPE_NOTICE:
                MsgAndIncomingCallActivity.startActivity(this, false, false);
                break;
            case DeviceHelpBean.TYPE_CALL_SET:
                CallPermissionActivity.startActivity(this, false, false);
                break;
            case DeviceHelpBean.TYPE_BATTERY_LIFE:
                // 进入设备的电量续航页面，并且如果需要显示点点的地方，清除tip外观。
                startActivity(new Intent(this, BatteryLifeActivity.class));
                // Marks the tip as shown only when the dot was visible, then refreshes so convert
                // hides it.
                BLEDevice bleDevice = LocalDataManager.getCurrentDeviceInfo();
                if (bleDevice != null
                        && HomeHelperKt.deviceSupportBatteryLife(bleDevice.mDeviceAddress)>0
                        && !SPHelper.hasShowBatteryLife(bleDevice.mDeviceAddress)
                        && HomeHelperKt.needShowDeviceBatteryLife(bleDevice.mDeviceAddress)) {
                    // 显示过后在设备缓存记录，不再显示
                    SPHelper.updateBatteryLife(bleDevice.mDeviceAddress, true);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void handleMessage(BaseMessage message) {
        super.handleMessage(message);
        // Message type 922 closes this screen.
        if (922 == message.getType()) {
            finish();
        }
    }
}
