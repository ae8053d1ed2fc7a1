package com.vallelia.life.module.device.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.ble.protocol.model.ScreenBrightness;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.common.dialog.TimeDialogFragment;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.bean.ScreenLuminance;
import com.vallelia.life.customview.CustomToggleButton;
import com.vallelia.life.customview.recyclerview.BaseLinearLayoutManager;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.customview.recyclerview.MultiItemTypeAdapterForRV;
import com.vallelia.life.customview.viewgroup.CommLoadingView;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;
import com.vallelia.life.module.device.presenter.ScreenLuminancePresenter;
import com.vallelia.life.module.device.view.IScreenLuminanceView;
import com.vallelia.life.module.home.BaseHomeFragmentPresenter;
import com.watch.life.R;

import java.util.List;

public class ScreenLuminanceActivity extends BaseActivity<ScreenLuminancePresenter>
    implements IScreenLuminanceView, MultiItemTypeAdapterForRV.OnItemClickListener,
    TimeDialogFragment.OnItemSelectedListener,
    CustomToggleButton.OnSwitchListener {

  @BindView(com.vallelia.life.R.id.lay_screen_light)
  LinearLayout mLayScreenLight;
  @BindView(com.vallelia.life.R.id.lay_night_light)
  LinearLayout mLayNightLight;
  @BindView(com.vallelia.life.R.id.item_night_light_switch)
  CustomItemLabelView mItemNightLightSwitch;
  @BindView(com.vallelia.life.R.id.item_start_time)
  CustomItemLabelView mItemStartTime;
  @BindView(com.vallelia.life.R.id.item_end_time)
  CustomItemLabelView mItemEndTime;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.comm_loading_view)
  CommLoadingView mCommLoadingView;

  private List<ScreenLuminance> mScreenLevelList;

  private CommonRecyclerViewAdapter<ScreenLuminance> mAdapter;

  private ScreenBrightness mBrightNess;

  private int mCurrentLevel;

  private String mOrignalBrightNess;

  private static final String TAG = "ScreenLuminanceActivity";

  private static final int LIGHT_START_TIME = 1;
  private static final int LIGHT_END_TIME = 2;

  private int selected;

  @Override
  protected boolean needToastBleUnConnect() {
    return true;
  }

  @Override
  protected void initData() {
    super.initData();
    mBrightNess = (ScreenBrightness) getIntent().getSerializableExtra("screen_brightness");
    if (mBrightNess == null) {
      mBrightNess = mPresenter.getBrightNessFromCache();
    }
    // Snapshot of the settings as first loaded; sendCmd compares the current toString against it,
    // so only a real change is sent to the device.
    mOrignalBrightNess = mBrightNess.toString();
    mTitleBar.setTitle(com.vallelia.life.R.string.key_1663)
        .setLeftOnClick(view -> onBackPressed());
    mScreenLevelList = mPresenter.getScreenLightConfigList();

    // When the device can report its settings, both sections stay hidden behind the loading view
    // until onGetScreenLuminanceLevel arrives; otherwise local defaults are shown at once.
    boolean isSupRead = mPresenter.getConfigFromDevice();
    if (isSupRead) {
      CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDeviceLogPath(), TAG,
          "开始从设备中读取亮度配置信息。");
      mItemNightLightSwitch.setOnSwitchListener(this);
      mLayScreenLight.setVisibility(View.GONE);
      mLayNightLight.setVisibility(View.GONE);
      mCommLoadingView.setVisibility(View.VISIBLE);
    } else {
      // Replaces the intent or cache value, and mOrignalBrightNess is retaken from it, so the
      // defaults alone do not count as a change on exit.
      mBrightNess = mPresenter.getDefaultBrightNess();
      mOrignalBrightNess = mBrightNess.toString();
      CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDeviceLogPath(), TAG,
          "设备不支持读取亮度配置信息，开始从使用本地");
      mCommLoadingView.setVisibility(View.GONE);
      SupportFunctionInfo supportFunctionInfo = mPresenter.getSupportFunctionInfo();
      if (supportFunctionInfo.screen_brightness_5_level
          || supportFunctionInfo.ex_table_main8_screen_brightness_3_level) {
        mLayScreenLight.setVisibility(View.VISIBLE);
        updateScreenBrightNess();
      } else {
        mLayScreenLight.setVisibility(View.GONE);
      }
      if (supportFunctionInfo.night_auto_brightness) {
        mLayNightLight.setVisibility(View.VISIBLE);
        mItemNightLightSwitch.setOnSwitchListener(this);
        updateNightBrightNess();
      } else {
        mLayNightLight.setVisibility(View.GONE);
      }
    }
  }

  @Override
  protected int getLayoutResId() {
    return com.vallelia.life.R.layout.activity_screen_luminance;
  }


  private void initRecyclerView() {
    mRecyclerView.setLayoutManager(new BaseLinearLayoutManager(this));
    mAdapter = new CommonRecyclerViewAdapter<ScreenLuminance>(this,
        com.vallelia.life.R.layout.item_comm_list, mScreenLevelList) {
      @Override
      protected void convert(CommonRecyclerViewHolder holder, ScreenLuminance o, int position) {
        CustomItemLabelView itemLabelView = holder.getView(com.vallelia.life.R.id.item_label_view);
        itemLabelView
            .setHasBottomDivider(position != mScreenLevelList.size() - 1);
        itemLabelView.setTitle(String.format(getLanguageText(com.vallelia.life.R.string.key_5168),
            o.level));
        itemLabelView.setDrawableRight(
            o.level == mCurrentLevel ? com.vallelia.life.R.mipmap.icon_radio_checked
                : com.vallelia.life.R.mipmap.icon_radio_normal);
      }
    };
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(this);
  }

  /**
   * Device reply: becomes the new baseline snapshot, then each section is shown only if the device
   * supports it.
   */
  @Override
  public void onGetScreenLuminanceLevel(ScreenBrightness screenBrightness) {
    mCommLoadingView.setVisibility(View.GONE);
    mBrightNess = screenBrightness;
    mOrignalBrightNess = mBrightNess.toString();
    SupportFunctionInfo supportFunctionInfo = mPresenter.getSupportFunctionInfo();
    if (supportFunctionInfo.screen_brightness_5_level
        || supportFunctionInfo.ex_table_main8_screen_brightness_3_level) {
      mLayScreenLight.setVisibility(View.VISIBLE);
      updateScreenBrightNess();
    } else {
      mLayScreenLight.setVisibility(View.GONE);
    }
    if (supportFunctionInfo.night_auto_brightness) {
      mLayNightLight.setVisibility(View.VISIBLE);
      updateNightBrightNess();
    } else {
      mLayNightLight.setVisibility(View.GONE);
    }
  }

  @Override
  public void configSuccess() {
    CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDeviceLogPath(), TAG,
        "亮度信息配置成功");
    mCommLoadingView.setVisibility(View.GONE);
    supportFinishAfterTransition();
  }

  @Override
  public void configFailed() {
    CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDeviceLogPath(), TAG,
        "亮度信息配置失败");
    // Clears the in-flight flag so a later back press can try the send again.
    isSyncSetting = false;
    mCommLoadingView.setVisibility(View.GONE);
    showCmdResultToast(false);
  }

  private void updateScreenBrightNess() {
    // The device stores a raw value; the list is keyed by level, so the value is mapped to a level
    // before marking the checked row.
    mCurrentLevel = mPresenter.formatValue2Level(mBrightNess.level);
    // The adapter is built lazily on first data so it never binds before mScreenLevelList and
    // mCurrentLevel are set.
    if (mAdapter == null) {
      initRecyclerView();
    } else {
      mAdapter.notifyDataSetChanged();
    }
  }

  private void updateNightBrightNess() {
    // autoAdjustNight 3 means night auto brightness is on
    boolean isNightAuto = 3 == mBrightNess.autoAdjustNight;
    mItemNightLightSwitch.setSwitchStatus(isNightAuto);
    // Time rows are dimmed to 30 percent when night auto is off; onViewClicked also ignores taps
    // then.
    mItemStartTime.setAlpha(isNightAuto ? 1.0f : 0.3f);
    mItemEndTime.setAlpha(isNightAuto ? 1.0f : 0.3f);

    mItemStartTime.setValue(
        mPresenter.formatTimeByTimeMode(mBrightNess.startHour, mBrightNess.startMinute));
    mItemEndTime
        .setValue(mPresenter.formatTimeByTimeMode(mBrightNess.endHour, mBrightNess.endMinute));
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Edits are ignored while disconnected, so nothing is changed that could not be sent.
    if (!mPresenter.isConnectState()) {
      return;
    }
    // The position indexes mScreenLevelList, the same list the adapter was built with.
    ScreenLuminance luminance = mScreenLevelList.get(position);
    if (luminance.level == mCurrentLevel) {
      return;
    }
    // Stores the item's raw value, not its level; updateScreenBrightNess maps it back to a level.
    mBrightNess.level = luminance.value;
    updateScreenBrightNess();
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    return false;
  }

  @OnClick({com.vallelia.life.R.id.item_end_time, com.vallelia.life.R.id.item_start_time})
  public void onViewClicked(View view) {
    // Time pickers open only while the night switch is on.
    if (!mItemNightLightSwitch.getSwitchStatus()) {
      return;
    }
    switch (view.getId()) {
      case com.vallelia.life.R.id.item_start_time:
        // Remembers which row opened the picker, since onTimeSelected receives only the chosen
        // time.
        selected = LIGHT_START_TIME;
        showTimePickerDialog(mBrightNess.startHour, mBrightNess.startMinute);
        break;
      case com.vallelia.life.R.id.item_end_time:
        selected = LIGHT_END_TIME;
        showTimePickerDialog(mBrightNess.endHour, mBrightNess.endMinute);
        break;
      default:
        break;
    }
  }

  private void showTimePickerDialog(int hour, int minute) {
    TimeDialogFragment dialogFragment;
    // In 12-hour mode the dialog also gets the two period labels.
    if (mPresenter.isTimeFormat24()) {
      dialogFragment = TimeDialogFragment
          .newInstance(hour, minute);
    } else {
      dialogFragment = TimeDialogFragment
          .newInstance(hour, minute, mPresenter.isTimeFormat24(), new String[]{
              getLanguageText(com.vallelia.life.R.string.key_5118),
              getLanguageText(com.vallelia.life.R.string.key_5119)});
    }

    dialogFragment.show(getSupportFragmentManager());
    dialogFragment.setOnItemSelectedListener(this);
  }

  boolean isSyncSetting = false;

  @Override
  protected void sendCmd() {
    // Sends only when no send is already in flight and the settings differ from the snapshot;
    // otherwise the screen simply closes.
    if(!isSyncSetting && !mOrignalBrightNess.equals(mBrightNess.toString())) {
      mPresenter.sendScreenLuminance2Device(mBrightNess);
      // While the home screen is syncing, the send cannot finish at once, so the loading view
      // stays up and configSuccess or configFailed closes or releases the screen.
      if (BaseHomeFragmentPresenter.mIsSyncing) {
        mCommLoadingView.setVisibility(View.VISIBLE);
        // Blocks a second send from repeated back presses until configFailed clears the flag.
        isSyncSetting = true;
      } else {
        finishAfterTransition();
      }
    } else {
      finishAfterTransition();
    }
  }

  /**
   * Back never finishes directly; saveData leads to sendCmd, which decides between sending and
   * closing.
   */
  @Override
  public void onBackPressed() {
    saveData();
  }

  @Override
  public void onTimeSelected(int position, int endHour, int endMinute) {
    // The hour and minute parameters carry whichever time was picked, start or end, per selected.
    switch (selected) {
      case LIGHT_START_TIME:
        mBrightNess.startHour = endHour;
        mBrightNess.startMinute = endMinute;
        mItemStartTime.setValue(mPresenter.formatTimeByTimeMode(mBrightNess.startHour, mBrightNess.startMinute));
        break;
      case LIGHT_END_TIME:
        mBrightNess.endHour = endHour;
        mBrightNess.endMinute = endMinute;
        mItemEndTime.setValue(mPresenter.formatTimeByTimeMode(mBrightNess.endHour, mBrightNess.endMinute));
        break;
      default:
        break;
    }
  }

  @Override
  public void onSwitched(View view, boolean value) {
    // When disconnected the field is left unchanged, though the toggle itself may already show the
    // new state.
    if (!mPresenter.isConnectState()) {
      return;
    }
    // Encoding used here: 3 means night auto on, 1 means off, matching the check in
    // updateNightBrightNess.
    mBrightNess.autoAdjustNight = value ? 3 : 1;
    mItemStartTime.setAlpha(value ? 1.0f : 0.3f);
    mItemEndTime.setAlpha(value ? 1.0f : 0.3f);
  }

  @Override
  public void handleMessage(BaseMessage message) {
    super.handleMessage(message);
    // Message type 922 closes this screen without the save path.
    if(922 == message.getType()){
      finish();
    }
  }
}
