/*
 * Turns the values picked on the profile screens into the stored profile and passes it on.
 * nextStep copies those values onto the profile kept on the phone. saveUserInfo then writes the
 * profile, sends it to the watch through sendToWatch and, for a logged-in user, uploads it.
 * Afterwards the view moves either to binding a watch or to the main screen. saveUserInfo is
 * static, so the nickname screen stores the profile the same way.
 */
package com.vallelia.life.module.user.userdata.newinput;

import android.text.TextUtils;

import com.vallelia.ble.BLEManager;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.bean.ServerBean;
import com.vallelia.life.data.listener.ApiCallback;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.UnitUtil;

/**
 * 新用户信息录入: the profile that the user filled in (gender, birth month, height, weight and
 * their units) is kept on the phone, sent to the watch, and for a logged-in user sent to the
 * server; the logged-in user goes on to the main screen, a guest to binding his watch.
 */
public class InputUserDataPresenter extends BasePresenter<IUserDataInputView> {

    private static final String TAG = "InputUserDataPresenter";
    /**
     * The birth month shown when the user has none yet: {year, month}.
     */
    private static final int[] DEFAULT_BIRTH = {1990, 1};
    /**
     * How many years back the birth picker goes.
     */
    private static final int BIRTH_YEARS = 100;

    public void showInitBirthDialog(UserInfo userInfo) {
        // A copy, so changing display never alters the default.
        int[] display = DEFAULT_BIRTH.clone();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getBirthday())) {
            // The birthday is split on '-', so "1985-07-12" opens the picker at {1985, 7}; a
            // birthday with fewer than two parts keeps the default.
            String[] parts = userInfo.getBirthday().split("-");
            if (parts.length >= 2) {
                display = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
            }
        }
        // The picker starts in January of the year BIRTH_YEARS before the first value of
        // DateUtil.getCurrentDate().
        int[] start = {DateUtil.getCurrentDate()[0] - BIRTH_YEARS, 1};
        getView().showBirthDialog(start, display);
    }

    public void nextStep(String fromWhere, UserInfo tempUserInfo) {
        long userId = RunTimeUtil.getInstance().getUserId();
        // Starting from the stored profile keeps what the input screens do not set, such as the
        // nickname and avatar; a new profile gets only the user id.
        UserInfo userInfo = GreenDaoUtil.queryUserInfo(userId);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(userId);
        }
        userInfo.setGender(tempUserInfo.getGender());
        userInfo.setBirthday(tempUserInfo.getBirthday());
        userInfo.setHeight(tempUserInfo.getHeight());
        userInfo.setHeightUnit(tempUserInfo.getHeightUnit());
        userInfo.setWeight(tempUserInfo.getWeight());
        userInfo.setWeightUnit(tempUserInfo.getWeightUnit());
        // An empty area code keeps the stored area and country.
        if (!TextUtils.isEmpty(tempUserInfo.getAreaCode())) {
            userInfo.setAreaCode(tempUserInfo.getAreaCode());
            userInfo.setCountry("country_" + tempUserInfo.getAreaCode());
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG,
                "用户信息已保存 fromWhere=" + fromWhere + " userInfo=" + userInfo);
        if (!RunTimeUtil.getInstance().hasLogin()) {
            // A guest goes on at once; for a guest the save only stores the profile and sends it
            // to the watch.
            saveUserInfo(userInfo, null);
            getView().goSearchAndBind();
            return;
        }
        getView().showLoading();
        saveUserInfo(userInfo, () -> {
            // The server can answer after the screen has gone, so the view is only touched while
            // attached.
            if (isAttachView()) {
                getView().dismissLoading();
                getView().goMain();
            }
        });
    }

    /**
     * Keeps the user's profile on the phone and sends it to the watch; a logged-in user's goes to
     * the server too, and is marked as uploaded once it is there. done runs when the server has
     * answered (a profile that the server did not take stays marked for a later upload).
     */
    public static void saveUserInfo(final UserInfo userInfo, final Runnable done) {
        userInfo.setUpdateTime(System.currentTimeMillis());
        // Marked as not uploaded before the first write, so a profile whose upload fails or never
        // finishes stays marked in the database.
        userInfo.setUploadSuccess(false);
        GreenDaoUtil.addUserInfo(userInfo);
        sendToWatch(userInfo);
        // For a guest the method ends here and done never runs.
        if (!RunTimeUtil.getInstance().hasLogin()) {
            return;
        }
        AccountRepository.getInstance().updateAccountInfo(null, userInfo,
                new ApiCallback<BaseEntityNew<ServerBean.MemberInfo.ServerEntity>>() {
                    @Override
                    public void onSuccess(BaseEntityNew<ServerBean.MemberInfo.ServerEntity> data) {
                        userInfo.setUploadSuccess(true);
                        GreenDaoUtil.addUserInfo(userInfo);
                        if (done != null) {
                            done.run();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, int code, String errorMessage) {
                        // done runs on failure too, so the caller moves on either way, while the
                        // stored profile keeps uploadSuccess false.
                        if (done != null) {
                            done.run();
                        }
                    }
                });
    }

    /**
     * The watch keeps the gender (1 female, 0 male), height, weight and birth date of its user.
     */
    private static void sendToWatch(UserInfo userInfo) {
        com.vallelia.ble.protocol.model.UserInfo watchUser = new com.vallelia.ble.protocol.model.UserInfo();
        // Profile gender 2 maps to 1; any other value, including 0, maps to 0.
        watchUser.gender = userInfo.getGender() == 2 ? 1 : 0;
        // Height goes to the watch in whole centimetres: kept as is with unit 1, converted from
        // inches otherwise.
        watchUser.height = userInfo.getHeightUnit() == 1 ? Math.round(userInfo.getHeight())
                : UnitUtil.inch2Cm(userInfo.getHeight());
        // Weight goes in whole kilograms, converted from pounds (unit 2) or stones (unit 3) and
        // then rounded; 72.6 kg becomes 73.
        watchUser.weight = Math.round(userInfo.getWeightUnit() == 2 ? UnitUtil.getPound2Kg(userInfo.getWeight())
                : userInfo.getWeightUnit() == 3 ? UnitUtil.getSt2Kg(userInfo.getWeight()) : userInfo.getWeight());
        String[] birth = TextUtils.isEmpty(userInfo.getBirthday()) ? new String[0] : userInfo.getBirthday().split("-");
        // Missing parts fall back to the default: "1988-04" gives 1988, April, day 1, and no
        // birthday gives 1990-1-1.
        watchUser.year = birth.length > 0 ? Integer.parseInt(birth[0]) : DEFAULT_BIRTH[0];
        watchUser.month = birth.length > 1 ? Integer.parseInt(birth[1]) : DEFAULT_BIRTH[1];
        watchUser.day = birth.length > 2 ? Integer.parseInt(birth[2]) : 1;
        BLEManager.setUserInfo(watchUser);
    }
}
