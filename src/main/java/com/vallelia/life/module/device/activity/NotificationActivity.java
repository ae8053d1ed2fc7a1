package com.vallelia.life.module.device.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallelia.ble.protocol.model.DeviceUnreadReminder;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.AppUtil;
import com.vallelia.common.utils.PermissionUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.adapter.NotificationV2SettingAdapter;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.bean.NotificationV2App;
import com.vallelia.life.bean.SwitchStatus;
import com.vallelia.life.customview.CustomToggleButton;
import com.vallelia.life.customview.OnItemNotificationClickListener;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;
import com.vallelia.life.dialog.NotificationPermissionSettingDialog;
import com.vallelia.life.module.device.presenter.NotificationPresenter;
import com.vallelia.life.module.device.view.INotificationView;
import com.vallelia.life.service.DeviceAssistService;
import com.vallelia.life.service.NotificationService;
import com.vallelia.life.util.MsgNotificationHelper;
import com.vallelia.life.util.ThirdAppNotificationSwitchUtils;
import com.watch.life.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseActivity<NotificationPresenter> implements INotificationView, View.OnClickListener {


    @BindView(R.id.allNotificationID)
    RegularTextView allNotificationTips ;
    @BindView(R.id.img_notification_help)
    ImageView imageNotificationHelp;
    @BindView(R.id.img_right)
    ImageView imageRight;
    @BindView(R.id.tvNoticeSet)
    TextView tvNoticeSet;
    @BindView(R.id.allToggle)
    CustomToggleButton mItemMasterSwitch;

    @BindView(com.vallelia.life.R.id.layout_app_list)
    LinearLayout mLayoutAppList;

    @BindView(com.vallelia.life.R.id.lay_red_point)
    LinearLayout layRedPoint;

    @BindView(com.vallelia.life.R.id.redPointToggle)
    CustomToggleButton redPointToggle;

    @BindView(com.vallelia.life.R.id.tv_red_point_tips)
    TextView tvRedPointTips;
    @BindView(com.vallelia.life.R.id.item_matter)
    CustomItemLabelView mItemMatter;
    @BindView(com.vallelia.life.R.id.item_calendar)
    CustomItemLabelView mItemCalendar;
    @BindView(com.vallelia.life.R.id.item_email)
    CustomItemLabelView mItemEmail;
    @BindView(com.vallelia.life.R.id.item_sms)
    CustomItemLabelView mItemSms;
    @BindView(com.vallelia.life.R.id.item_miss_call)
    CustomItemLabelView mItemMissCall;

    @BindView(com.vallelia.life.R.id.rc_item_app)
    RecyclerView mRcItemApp;

    @BindView(com.vallelia.life.R.id.item_solmeza)
    CustomItemLabelView mItemSolmeZa;

    @BindView(com.vallelia.life.R.id.nsv_notification)
    NestedScrollView mScrollView;

    private NotificationV2SettingAdapter mNotificationAdapter;

    private SwitchStatus.NotificationSwitch mNotificationStatus;

    private DeviceUnreadReminder mDeviceUnreadReminder = null;

    NotificationPermissionSettingDialog mNotificationPermissionSettingDialog;

    // 所有可显示应用app数据列表.
    private List<NotificationV2App> mNotificationAppList = new ArrayList<>();

    /**
     * This loads the saved switch status before initSwitchStatus reads it. The red-point reminder
     * is fetched only on devices that support it.
     */
    @Override
    protected void initData() {
        super.initData();
        ThirdAppNotificationSwitchUtils.printAllInstallAppNotificationSwitchStatus();
        mNotificationStatus = mPresenter.getNotificationStatus();
        MsgNotificationHelper.saveLog("NotificationActivity initData，mNotificationStatus ："+mNotificationStatus);
        initSwitchStatus();
        if (mPresenter.isSupportRedPoint()){
            mPresenter.getDeviceUnreadReminder();
        }

        // The red-point row and its tip are shown or hidden together based on device support.
        if(mPresenter.isSupportRedPoint()){
            layRedPoint.setVisibility(View.VISIBLE);
            tvRedPointTips.setVisibility(View.VISIBLE);
        }else{
            layRedPoint.setVisibility(View.GONE);
            tvRedPointTips.setVisibility(View.GONE);
        }
        redPointToggle.setOnSwitchListener((view, isSwitchOn) -> {
            // The reminder object only exists after the device answers the read request. Toggling
            // before that changes the UI but sends nothing to the device.
            if (mDeviceUnreadReminder != null){
                // The device encodes this switch as a byte flag: 0xaa for on and 0x55 for off.
                // Reading it back compares against 0xaa, so any value other than 0xaa shows as
                // off.
                mDeviceUnreadReminder.on_off = isSwitchOn ? 0xaa :0x55;
                // The loading dialog stays up until the presenter calls back with success or
                // failure. Both callbacks dismiss it.
                showSettingLoading(false);
                mPresenter.setDeviceUnreadReminder(mDeviceUnreadReminder);
            }
        });

    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mTitleBar.setTitle(getLanguageText(com.vallelia.life.R.string.key_3408))
                .setLeftOnClick(view -> onBackPressed());
        setStatusBarColor(getColor(com.vallelia.life.R.color.color_F2F2F6), true);
        mTitleBar.setTitleColor(getColor(com.vallelia.life.R.color.black));
        mTitleBar.setBarBackground(com.vallelia.life.R.color.color_F2F2F6);
        allNotificationTips.setOnClickListener(this);
        tvNoticeSet.setOnClickListener(this);
        imageRight.setOnClickListener(this);
        imageNotificationHelp.setOnClickListener(this);

        initSwitchEvent();
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        allNotificationTips.setText(getLanguageText(com.vallelia.life.R.string.key_1143));
        mItemCalendar.setTitle(getLanguageText(com.vallelia.life.R.string.key_532));
        mItemEmail.setTitle(getLanguageText(com.vallelia.life.R.string.key_848));
        mItemSms.setTitle(getLanguageText(com.vallelia.life.R.string.key_178));
        mItemMissCall.setTitle(getLanguageText(com.vallelia.life.R.string.key_1696));
        mScrollView.setVisibility(View.VISIBLE);
    }

    private void initNotificationRecyclerView() {
        mNotificationAdapter = new NotificationV2SettingAdapter(this,mNotificationAppList);
        mRcItemApp.setAdapter(mNotificationAdapter);
        // Nested scrolling is disabled so the list scrolls with the surrounding NestedScrollView
        // instead of on its own.
        mRcItemApp.setNestedScrollingEnabled(false);
        mNotificationAdapter.setOnItemClickListener(new OnItemNotificationClickListener() {
            @Override
            public void onItemClick(String appName, boolean isSwitchOn) {
                setStates(appName, isSwitchOn);
            }
        });
    }

    @Override
    public void onGetAllInstalledApp() {
        MsgNotificationHelper.saveLog("onGetAllInstalledApp");
        List<NotificationV2App> list = mPresenter.getAppList();
        List<NotificationV2App> enableDateList = new ArrayList<>();
        List<NotificationV2App> disableDateList = new ArrayList<>();
        List<NotificationV2App> totalList = new ArrayList<>();
        // The list is split into enabled and disabled groups while keeping each group's original
        // order. For example, states [off, on, off, on] become [on(2), on(4), off(1), off(3)].
        for(int i=0;i<list.size();i++){
            if(list.get(i).isState()){
                enableDateList.add(list.get(i));
            }else {
                disableDateList.add(list.get(i));
            }
        }
        totalList.addAll(enableDateList);
        totalList.addAll(disableDateList);
        // This appends rather than replaces. Each further call adds the same apps again and builds
        // a new adapter.
        mNotificationAppList.addAll(totalList);
        initNotificationRecyclerView();
    }

    @Override
    public void onGetDeviceUnreadReminderSuccess(DeviceUnreadReminder deviceUnreadReminder) {
        mDeviceUnreadReminder = deviceUnreadReminder;
        if (null != mDeviceUnreadReminder){
            // Only an exact 0xaa counts as on, so an unexpected byte from the device shows the
            // switch as off.
            redPointToggle.setSwitchStatus(mDeviceUnreadReminder.on_off == 0xaa);
        }
    }

    @Override
    public void onSetDeviceUnreadReminderSuccess() {
        dismissLoadingDialog();
    }

    @Override
    public void onSetDeviceUnreadReminderFailed() {
        dismissLoadingDialog();
        showToast(getLanguageText(com.vallelia.life.R.string.key_584));
        // If the write fails, the toggle is flipped back so the UI matches the device's unchanged
        // state.
        redPointToggle.setSwitchStatus(!redPointToggle.getSwitchStatus());
        if (mDeviceUnreadReminder != null){
            mDeviceUnreadReminder.on_off =redPointToggle.getSwitchStatus() ? 0xaa : 0xaa;
        }
    }

    @Override
    public void onGetDeviceUnreadReminderFailed() {

    }


    // 展示通知提示文本，及前往系统设置页面的 Link 跳转
    private void initTipText() {
        String notificationTips;
        if (AppUtil.notificationEnabled(this)){
            notificationTips = getString(com.vallelia.life.R.string.key_1619);
        }else {
            notificationTips = getString(com.vallelia.life.R.string.key_1618);
        }
        String unableMessage =  getString(com.vallelia.life.R.string.key_1178);
        String showMessage = notificationTips.concat("\t\t") + unableMessage;

        // The link span covers the second message by locating it in the combined text. The two
        // texts are joined with two tabs.
        int start = showMessage.indexOf(unableMessage);
        SpannableString spannableString = new SpannableString(showMessage);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MsgNotificationHelper.saveLog("click top tips");
                jump2SettingActivity();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link drops the default underline and uses the accent colour instead.
                ds.setUnderlineText(false);
                // 设置文字的颜色
                ds.setColor(getColor(com.vallelia.life.R.color.color_027AFF));
            }
        }, start, start + unableMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void initItemDisplayState() {
        List<CustomItemLabelView> mAddRemoveList = new ArrayList<>();
        //检测是否安装微信
        boolean containsWechat = mPresenter.hasWechat();
    }

    // 初始化总开关、各项开关状态。
    private void initSwitchStatus() {
        // 主配置开关初始显示
        boolean isNotificationEnabled = AppUtil.notificationEnabled(this);
        MsgNotificationHelper.saveLog("NotificationActivity initSwitchStatus，isNotificationEnabled ："+isNotificationEnabled);

        // The master switch shows as on only when the saved setting and the system notification
        // permission agree. The saved flag itself is left unchanged here, so it can stay true
        // while the switch shows off.
        mItemMasterSwitch.setSwitchStatus(mNotificationStatus.masterSwitched && isNotificationEnabled);
        // This must run after the master status is set, because it reads both the saved flag and
        // the live permission to choose alpha and enablement.
        setAllItemSwitchEnable();

        mItemCalendar.setSwitchStatus(mNotificationStatus.calendarSwitched);
        mItemEmail.setSwitchStatus(mNotificationStatus.mailSwitched);
        mItemSms.setSwitchStatus(mNotificationStatus.smsSwitched);
        mItemMatter.setSwitchStatus(mNotificationStatus.matterSwitched);
        if (mPresenter.isSupportMissedCalls()) {
            mItemMissCall.setVisibility(View.VISIBLE);
        } else {
            mItemMissCall.setVisibility(View.GONE);
        }
        // The switch state is set even when the item is hidden, so the saved value survives
        // devices that do not support missed calls.
        mItemMissCall.setSwitchStatus(mNotificationStatus.missedCall);
        mItemSolmeZa.setSwitchStatus(mNotificationStatus.solmeZaSwitched);
    }

    // 各项开关的开与关，会影响数据集的改变
    private void initSwitchEvent() {
        mItemMasterSwitch.setOnSwitchListener((view, isSwitchOn) -> {
            boolean isNotificationEnabled = AppUtil.notificationEnabled(this);
            MsgNotificationHelper.saveLog("mItemMasterSwitch isSwitchOn ："+isSwitchOn+"\n"+"isNotificationEnabled : "+isNotificationEnabled);
            // Turning the master switch on without notification access is refused. The dialog is
            // shown, the toggle is forced back off, and the saved flag stays untouched. onResume
            // later turns it on once access is granted.
            if (isSwitchOn && !isNotificationEnabled) {
                showPermissionSettingDialog();
                mItemMasterSwitch.setSwitchStatus(false);
                return;
            }
            // 存放选中的状态
            mNotificationStatus.masterSwitched = isSwitchOn;
            setAllItemSwitchEnable();
        });

        mItemCalendar.setOnSwitchListener((view, isSwitchOn) -> {
            MsgNotificationHelper.saveLog("mItemCalendar isSwitchOn ："+isSwitchOn);
            mNotificationStatus.calendarSwitched = isSwitchOn;
        });

        mItemMatter.setOnSwitchListener((view, isSwitchOn) -> {
            MsgNotificationHelper.saveLog("mItemMatter isSwitchOn ："+isSwitchOn);
            mNotificationStatus.matterSwitched = isSwitchOn;
        });

        mItemEmail.setOnSwitchListener((view, isSwitchOn) -> {
            MsgNotificationHelper.saveLog("mItemEmail isSwitchOn ："+isSwitchOn);
            mNotificationStatus.mailSwitched = isSwitchOn;
        });

        mItemSms.setOnSwitchListener((view, isSwitchOn) -> {
            MsgNotificationHelper.saveLog("mItemSms isSwitchOn ："+isSwitchOn);
            mNotificationStatus.smsSwitched = isSwitchOn;
        });

        mItemMissCall.setOnSwitchListener(new CustomToggleButton.OnSwitchListener() {
            @Override
            public void onSwitched(View toggleBtn, boolean isSwitchOn) {
                MsgNotificationHelper.saveLog("mItemMissCall isSwitchOn ："+isSwitchOn);
                mNotificationStatus.missedCall = isSwitchOn;
                if (isSwitchOn) {
                    // Without phone permission, the switch is recorded as on, but the presenter
                    // and service are only updated in onRequestPermissionsResult. Request code 502
                    // ties the two together.
                    if (!PermissionUtil.checkSelfPermission(NotificationActivity.this, PermissionUtil.getPhonePermission())) {
                        requestPermissions(502,
                                PermissionUtil.getPhonePermission());
                    } else {
                        mPresenter.setMissCallSwitch(true);
                        startService(new Intent(NotificationActivity.this,
                                DeviceAssistService.class));
                    }
                } else {
                    mPresenter.setMissCallSwitch(false);
                }
            }
        });

        mItemSolmeZa.setOnSwitchListener((view, isSwitchOn) -> {
            MsgNotificationHelper.saveLog("mItemSolmeZa isSwitchOn ："+isSwitchOn);
            mNotificationStatus.solmeZaSwitched = isSwitchOn;
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 502) {
            // This checks a narrower permission set than the request above, so the result depends
            // only on that set, not on grantResults.
            if (PermissionUtil.checkSelfPermission(this, PermissionUtil.getOnlyPhonePermission())) {
                mItemMissCall.setSwitchEnable(true);
                mNotificationStatus.missedCall = true;
                mPresenter.setMissCallSwitch(true);
                startService(new Intent(this, DeviceAssistService.class));
            } else {
                // On denial, the item is disabled, the presenter is told off and the missedCall
                // flag is cleared.
                mItemMissCall.setSwitchEnable(false);
                mNotificationStatus.missedCall = false;
                mPresenter.setMissCallSwitch(false);
            }
        }
    }

    // 展示跳系统通知设置页的弹窗
    private void showPermissionSettingDialog() {
        MsgNotificationHelper.saveLog("NotificationActivity，showPermissionSettingDialog");
        mNotificationPermissionSettingDialog = NotificationPermissionSettingDialog.getInstance();
        mNotificationPermissionSettingDialog
                .setOnClickListener(new NotificationPermissionSettingDialog.OnClickListener() {
                    @Override
                    public void onConfirmClicked() {
                        MsgNotificationHelper.saveLog("PermissionSettingDialog，onConfirmClicked");
                        jump2SettingActivity();
                    }

                    @Override
                    public void onCancelClicked() {
                        MsgNotificationHelper.saveLog("PermissionSettingDialog，onCancelClicked");
                        mNotificationPermissionSettingDialog = null;
                    }
                })
                .show(getSupportFragmentManager());
    }

    // 总开关作用“间接控制”子项
    private void setAllItemSwitchEnable() {
        // 子项透明度变化，及可点击性
        float alpha;
        // The enabled look needs both the saved master flag and live system permission. Each
        // child's clickability follows only the saved flag.
        if(mNotificationStatus.masterSwitched && AppUtil.notificationEnabled(this)){
            alpha = 1.0f;
        }else {
            alpha = 0.3f;
        }
        mScrollView.setAlpha(alpha);
        // Only CustomItemLabelView children of the app list layout are toggled. Other children and
        // the RecyclerView rows are affected only through the scroll view's alpha.
        for (int i=0;i< mLayoutAppList.getChildCount();i++){
            View intemView = mLayoutAppList.getChildAt(i);
            if(intemView instanceof CustomItemLabelView){
                CustomItemLabelView view = (CustomItemLabelView)intemView;
                view.setSwitchEnable(mNotificationStatus.masterSwitched);
            }
        }
    }

    // 跳转到系统通知设置页面
    private void jump2SettingActivity() {
        MsgNotificationHelper.saveLog("NotificationActivity，jump2SettingActivity");
        try {
            // First try the public notification-listener settings action. FLAG_ACTIVITY_NEW_TASK
            // means the result for request 500 may not come back to this activity, and
            // onActivityResult does nothing with it anyway.
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 500);
        } catch (ActivityNotFoundException e) {
            MsgNotificationHelper.saveLog(  "ActivityNotFoundException ："+ e.toString() );
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The fallback targets the Settings app component directly, with a fragment extra,
                // for systems that do not resolve the action above.
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                startActivityForResult(intent,500);
            } catch (Exception e1) {
                MsgNotificationHelper.saveLog(  "Exception ："+ e1.toString() );
                e1.printStackTrace();
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getNotificationLogPath(),
                        "--------------对不起，您的手机暂不支持------------->>");
            }
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        boolean isNotificationEnabled =AppUtil.notificationEnabled(this);
        // The label, colour and arrow are refreshed on every resume because permission can change
        // while the user is in system settings.
        tvNoticeSet.setText(getLanguageText(isNotificationEnabled ? com.vallelia.life.R.string.key_828 : com.vallelia.life.R.string.key_1178));
        tvNoticeSet.setTextColor(ResourceUtil.getColor(isNotificationEnabled ? com.vallelia.life.R.color.color_82868F : com.vallelia.life.R.color.color_027AFF));
        imageRight.setVisibility(isNotificationEnabled ? View.VISIBLE : View.GONE);
        // 在设置页面设置状态发生变化时。
        if (mNotificationPermissionSettingDialog != null && isNotificationEnabled()) {
            mNotificationPermissionSettingDialog.dismiss();
            mNotificationPermissionSettingDialog = null;
            // 总开关同步状态，及其他开关变化
            mNotificationStatus.masterSwitched = true;
            mItemMasterSwitch.setSwitchStatus(true);
            setAllItemSwitchEnable();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void requestPermissionsSuccess(int REQUEST_CODE) {
        // Request code 501 drives only the SMS flag. A failure also resets the visible SMS switch.
        if (REQUEST_CODE == 501) {
            mNotificationStatus.smsSwitched = true;
        }
    }

    @Override
    public void requestPermissionsFail(int REQUEST_CODE) {
        if (REQUEST_CODE == 501) {
            mNotificationStatus.smsSwitched = false;
            mItemSms.setSwitchStatus(false);
        }

    }


    @Override
    protected void saveData() {
        // 判断提醒Item和主配置项，配置发生变化后存储。
        boolean statusChanged = mPresenter.isStatusChanged(mNotificationStatus);
        // The status is persisted only when the presenter reports a difference. The services are
        // started and the result is set on every exit either way.
        if (statusChanged) {
            MsgNotificationHelper.saveLog("NotificationActivity statusChanged，mNotificationStatus ："+mNotificationStatus);
            mPresenter.saveNotificationStatus(mNotificationStatus);
        }
        startService(new Intent(this, NotificationService.class));
        // DeviceAssistService is started for SMS here and for missed calls in the switch handlers.
        if (mNotificationStatus.smsSwitched) {
            startService(new Intent(this, DeviceAssistService.class));
        }
        // Result code 2 is what the caller receives on any exit through saveData.
        setResult(2);
        finishAfterTransition();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MsgNotificationHelper.saveLog("NotificationActivity，onStop");
    }

    @Override
    public void onBackPressed() {
        MsgNotificationHelper.saveLog("NotificationActivity，onBackPressed，isNotificationEnabled : "+AppUtil.notificationEnabled(this));
        // super.onBackPressed is not called, so closing always goes through saveData, which saves
        // and finishes.
        saveData();
    }

    @Override
    protected boolean canDoubleClick() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return com.vallelia.life.R.layout.activity_msg_notification;
    }

    @Override
    public void handleMessage(BaseMessage msg) {
        super.handleMessage(msg);
        // Message type 922 closes the screen through finish(), skipping saveData, so unsaved
        // changes are dropped.
        if (msg.getType() == 922) {
            finish();
        }
    }

    @Override
    protected boolean needToastBleUnConnect() {
        return true;
    }

    public void setStates(String appName,boolean isChecked){
        // Keys must match the app names the adapter passes exactly, case included ("Linkedin",
        // "googlegmail", "other"). Unmatched names are ignored silently.
        switch (appName){
            case "微信":
                mNotificationStatus.wechatSwitched = isChecked;
                break;
            case "QQ":
                mNotificationStatus.qqSwitched = isChecked;
                break;
            case "Facebook":
                mNotificationStatus.facebookSwitched = isChecked;
                break;
            case "Twitter":
                mNotificationStatus.twitterSwitched = isChecked;
                break;
            case "Instagram":
                mNotificationStatus.instagramSwitched = isChecked;
                break;
            case "WhatsApp":
                mNotificationStatus.whatsAppSwitched = isChecked;
                break;
            case "WhatsApp Business":
                mNotificationStatus.whatsAppBusinessSwitched = isChecked;
                break;
            case "Messenger":
                mNotificationStatus.messengerSwitched = isChecked;
                break;
            case "Linkedin":
                mNotificationStatus.linkedinSwitched = isChecked;
                break;
            case "Line":
                mNotificationStatus.lineSwitched = isChecked;
                break;
            case "Viber":
                mNotificationStatus.viberSwitched = isChecked;
                break;
            case "Skype":
                mNotificationStatus.skypeSwitched = isChecked;
                break;
            case "KakaoTalk":
                mNotificationStatus.kakaoTalkSwitched = isChecked;
                break;
            case "VKontakte":
                mNotificationStatus.vkSwitched = isChecked;
                break;
            case "Tumblr":
                mNotificationStatus.tumblrSwitched = isChecked;
                break;
            case "Snapchat":
                mNotificationStatus.snapchatSwitched = isChecked;
                break;
            case "Telegram":
                mNotificationStatus.telegramSwitched = isChecked;
                break;
            case "TikTok":
                mNotificationStatus.tikTokSwitched = isChecked;
                break;
            case "YouTube":
                mNotificationStatus.youTubeSwitched = isChecked;
                break;
            case "Pinterest":
                mNotificationStatus.pinterestSwitched = isChecked;
                break;
            case "googlegmail":
                mNotificationStatus.googleGmailSwitched = isChecked;
                break;
            case "Outlook":
                mNotificationStatus.outlookEmailSwitched = isChecked;
                break;
            case "Yahoo":
                mNotificationStatus.yahooEmailSwitched = isChecked;
                break;
            case "other":
                mNotificationStatus.otherSwitched = isChecked;
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The settings arrow and the status text both open system notification settings.
        switch (view.getId()) {
            case R.id.allNotificationID:
                startActivity(new SingleTopIntent(this, NotificationTipsActivity.class));
                break;
            case R.id.img_notification_help:
                MsgAndIncomingCallActivity.startActivity(this,true, true);
                break;
            case R.id.img_right:
            case R.id.tvNoticeSet:
                jump2SettingActivity();
                break;
            default:
                break;
        }
    }
}
