package com.vallelia.life.module.device.presenter;

import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.AppUtil;
import com.vallelia.common.utils.PermissionUtil;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.module.device.view.IPermissionStateView;
import com.vallelia.life.util.SPHelper;

public class PermissionStatePresenter extends BaseCmdPresenter<IPermissionStateView> {
    public static final int TYPE_MESSAGE_NOTICE = 1;
    public static final int TYPE_CALL_AND_MISSED_CALL = 2;

    public void init(int type) {
        // Each state getter is re-read on every check, so a value can change between two
        // conditions in the same chain. The branches assume the settings are stable while this
        // runs.
        if (TYPE_MESSAGE_NOTICE == type) {
            if (getAppMsgNoticeState() && !getSysMsgNoticeState()) {
                getView().onFirstViewVisible(true);
                getView().onFirstViewState(1);
            }
            // The branches are ordered and only the first match applies. If no condition matches,
            // the second view is left untouched, keeping whatever visibility it had before.
            if (getAppMsgNoticeState() && getSysMsgNoticeState() && getCallReminderSwitch() && checkPhonePermission()) {
                getView().onSecondViewVisible(false);
            } else if (getAppMsgNoticeState() && getAppMissedCallState() && getCallReminderSwitch() && !checkPhonePermission()) {
                getView().onSecondViewVisible(true);
                getView().onSecondViewState(2);
            } else if (getAppMsgNoticeState() && !getAppMissedCallState() && getCallReminderSwitch() && !checkPhonePermission()) {
                getView().onSecondViewVisible(true);
                getView().onSecondViewState(3);
            } else if (getAppMsgNoticeState() && getAppMissedCallState() && !getSysMsgNoticeState() && !getCallReminderSwitch() && !checkPhonePermission()) {
                getView().onSecondViewVisible(true);
                getView().onSecondViewState(4);
            } else if (getAppMsgNoticeState() && !getAppMissedCallState() && !getSysMsgNoticeState() && !getCallReminderSwitch() && !checkPhonePermission()) {
                getView().onSecondViewVisible(false);
            } else if (getAppMsgNoticeState() && getAppMissedCallState() && getSysMsgNoticeState() && !getCallReminderSwitch() && !checkPhonePermission()) {
                getView().onSecondViewVisible(true);
                getView().onSecondViewState(6);
            } else if (!getAppMsgNoticeState() && getCallReminderSwitch() && !checkPhonePermission()) {
                getView().onSecondViewVisible(true);
                getView().onSecondViewState(3);
            } else if (!getAppMsgNoticeState() && !getCallReminderSwitch()) {
                getView().onSecondViewVisible(false);
            }
            saveLog("----initView----getAppMsgNoticeState():" + getAppMsgNoticeState() +
                    "--getSysMsgNoticeState():" + getSysMsgNoticeState() +
                    "--getAppMissedCallState():" + getAppMissedCallState() +
                    "--getCallReminderSwitch():" + getCallReminderSwitch() +
                    "--checkPhonePermission():" + checkPhonePermission());
        } else {
            // For the call type, the view changes only when phone permission is missing. A granted
            // permission leaves the second view as it was.
            if (!checkPhonePermission()) {
                getView().onSecondViewVisible(true);
                getView().onSecondViewState(10);
            }
            saveLog("----initView------checkPhonePermission():" + checkPhonePermission());
        }

        // The count is refreshed after the view states, so a new init always ends with an updated
        // permission number.
        getPermissionOpenNum(type);

    }

    // Reports how many permissions are still missing for the given type
    public void getPermissionOpenNum(int type) {
        if (TYPE_MESSAGE_NOTICE == type) {
            // This counts two when system notifications are off and phone permission is also
            // needed, either for call reminders or for missed-call alerts with reminders off. The
            // later branches count the single-missing cases.
            if (getAppMsgNoticeState() && !getSysMsgNoticeState() &&
                    ((getCallReminderSwitch() && !checkPhonePermission()) ||
                            (!getCallReminderSwitch() && (!checkPhonePermission() && getAppMissedCallState())))) {
                getView().onShowPermissionNum(2);
            } else if ((getAppMsgNoticeState() && !getSysMsgNoticeState()) ||
                    (getCallReminderSwitch() && !checkPhonePermission())) {
                getView().onShowPermissionNum(1);
            } else if ((getAppMsgNoticeState() && !getCallReminderSwitch() && !checkPhonePermission() && getAppMissedCallState())) {
                getView().onShowPermissionNum(1);
            } else {
                getView().onShowPermissionNum(0);
            }
        } else {
            int phone = checkPhonePermission() ? 1 : 0;
            // The expression 1 ^ phone flips 0 and 1, so a missing phone permission reports 1 and
            // a granted one reports 0.
            getView().onShowPermissionNum(1 ^ phone);

        }
    }

    public void checkResultState(int type) {

        // This re-evaluates the state after the user returns from settings. If the app master
        // switch is off, the first view keeps its previous state.
        if (TYPE_MESSAGE_NOTICE == type) {
            if (getAppMsgNoticeState() && getSysMsgNoticeState()) {
                getView().onFirstViewState(7);
            } else if (getAppMsgNoticeState() && !getSysMsgNoticeState()) {
                getView().onFirstViewState(1);
            }

            if (getAppMsgNoticeState() && getAppMissedCallState() && getSysMsgNoticeState() && getCallReminderSwitch() && checkPhonePermission()) {
                getView().onSecondViewState(8);
            } else if (getAppMsgNoticeState() && getAppMissedCallState() && getCallReminderSwitch() && !checkPhonePermission()) {
                getView().onSecondViewState(2);
            } else if (getAppMsgNoticeState() && !getAppMissedCallState() && getCallReminderSwitch() && !checkPhonePermission()) {
                getView().onSecondViewState(3);
            } else if (getAppMsgNoticeState() && getAppMissedCallState() && getSysMsgNoticeState() && !getCallReminderSwitch() && checkPhonePermission()) {
                getView().onSecondViewState(5);
            } else if (getAppMsgNoticeState() && getAppMissedCallState() && !getSysMsgNoticeState() && !getCallReminderSwitch() && !checkPhonePermission()) {
                getView().onSecondViewState(4);
            } else if (getAppMsgNoticeState() && getAppMissedCallState() && getSysMsgNoticeState() && !getCallReminderSwitch() && !checkPhonePermission()) {
                getView().onSecondViewState(6);
            } else if (getCallReminderSwitch() && checkPhonePermission()) {
                getView().onSecondViewState(9);
            } else if (!getAppMsgNoticeState() && getCallReminderSwitch() && !checkPhonePermission()) {
                getView().onSecondViewState(3);
            }
            saveLog("----checkResultState----getAppMsgNoticeState():" + getAppMsgNoticeState() +
                    "--getSysMsgNoticeState():" + getSysMsgNoticeState() +
                    "--getAppMissedCallState():" + getAppMissedCallState() +
                    "--getCallReminderSwitch():" + getCallReminderSwitch() +
                    "--checkPhonePermission():" + checkPhonePermission());
        } else {
            boolean isCheck = checkPhonePermission();
            // State 11 marks the permission as granted and 10 as missing, matching the value init
            // uses when the permission is absent.
            getView().onSecondViewState(isCheck ? 11 : 10);
            saveLog("----initView------checkPhonePermission():" + checkPhonePermission());
        }

        getPermissionOpenNum(type);
    }

    /**
     * These values come from preferences stored by the app, while the system notification state
     * and phone permission are read live from the platform.
     */
    public boolean getAppMsgNoticeState() {
        return SPHelper.getNotificationStatus().masterSwitched;
    }

    public boolean getAppMissedCallState() {
        return SPHelper.getNotificationStatus().missedCall;
    }

    public boolean getSysMsgNoticeState() {
        return AppUtil.notificationEnabled(IdoApp.getAppContext());
    }

    public boolean getCallReminderSwitch() {
        return SPHelper.getSwitchStatus().callReminderSwitched;
    }

    public boolean checkPhonePermission() {
        return PermissionUtil.checkSelfPermission(IdoApp.getAppContext(), PermissionUtil.getPhonePermission());
    }

    public void saveLog(String msg) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance()
                .getDeviceLogPath(), "PermissionStatePresenter", msg);
    }
}
