/*
 * Shows one family member's home page: user actions and lifecycle steps go to FamilyHomePresenter,
 * which fills the page back through IFamilyHomeView. initViews reads the member's id from the
 * intent, passes it to the presenter, wires the fixed buttons and builds one row per card, kept by
 * card type in mCardViews. The presenter then pushes profile, permission, device, sync and record
 * values, which cardValue and cardVisible write into those rows. Every refresh* callback turns
 * into one updatePage request. mConnecting and mRefreshing are kept here only so the presenter can
 * ask whether a connection or a refresh is already running.
 */
package com.vallelia.life.module.familyaccount.home

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelia.ble.bluetooth.device.BLEDevice
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.PermissionUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.SingleTopIntent
import com.vallelia.life.database.model.DataDownLoadStateDao
import com.vallelia.life.enums.CheckEmailEnum
import com.vallelia.life.enums.HomeCardEnum
import com.vallelia.life.enums.InviteEnum
import com.vallelia.life.enums.UserModelEnum
import com.vallelia.life.module.familyaccount.info.MemberInfoActivity
import com.vallelia.life.module.familyaccount.target.TargetSetActivity
import com.vallelia.life.module.home.getHourUnit
import com.vallelia.life.module.home.goCardDetailPage
import com.vallelia.life.module.home.showOpenGpsDialog
import com.vallelia.life.module.home.showPermissionGuideDialog
import com.vallelia.life.module.user.medal.detail.dialog.MedalShareDialogFragment
import com.vallelia.life.util.DialogHelper
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.family.FamilyRouter
import kotlin.Pair

/**
 * A family member's home page, opened with the member's user id: his profile, his devices, his
 * day (activity, exercise, walk) and the cards of his latest records, as far as the user may see
 * them. Without a permission the page offers to ask for one: to authorise with the member's
 * password or a code, or to invite the member to share his data.
 */
class FamilyHomeActivity : BaseActivity<FamilyHomePresenter>(), IFamilyHomeView {

    /** The rows of the cards, by HomeCardEnum type. */
    private val mCardViews = LinkedHashMap<Int, View>()

    /**
     * The member whose page this is; 0 when the intent carries no id.
     */
    private var mUserId = 0L
    /**
     * True from showDeviceConnecting until a connect, a disconnect or a failed connect arrives.
     * isConnecting returns it, so the presenter does not start a second connection while one is
     * running.
     */
    private var mConnecting = false
    /**
     * Set by startRefresh and cleared by finishRefresh. canRefresh returns its inverse, so a
     * refresh asked for while one is open is turned away.
     */
    private var mRefreshing = false

    override fun getLayoutResId(): Int = R.layout.activity_family_home

    override fun initViews() {
        mTitleBar.setBarBackground(R.color.color_F2F3F6)
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
        mUserId = intent.getLongExtra(FamilyRouter.EXTRA_FAMILY_USERID, 0L)
        // The presenter is told whose data to load; a missing extra gives it 0.
        mPresenter.setUserId(mUserId)
        // Each fixed button is routed to onClick; the card rows built below register themselves
        // the same way.
        for (id in intArrayOf(R.id.home_info, R.id.home_target, R.id.home_device,
                R.id.home_add_device, R.id.home_auth, R.id.home_share,
                R.id.home_profile_tip, R.id.home_fitness, R.id.home_email_bind)) {
            findViewById<View>(id).setOnClickListener(this)
        }
        buildCards()
    }

    override fun initLabelLanguage() {
        text(R.id.home_target, getLanguageText(R.string.key_583))
    }

    override fun initData() {
        mPresenter.activityCreate()
    }

    override fun onStart() {
        super.onStart()
        mPresenter.activityStart()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.activityStop()
    }

    override fun onDestroy() {
        mPresenter.activityDestroy()
        super.onDestroy()
    }

    private fun text(id: Int, value: CharSequence?) {
        // A null value clears the text rather than leaving the old one, and an id missing from the
        // layout is skipped.
        findViewById<TextView>(id)?.text = value ?: ""
    }

    private fun show(id: Int, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view takes no space.
        findViewById<View>(id)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * One row for each card of a member's page; a row shows once the presenter says the member
     * has its data.
     */
    private fun buildCards() {
        val container = findViewById<LinearLayout>(R.id.home_cards)
        val inflater = LayoutInflater.from(this)
        for (card in HomeCardEnum.values()) {
            // These two types get no row: fitness has its own view (home_fitness), and body
            // electricity is left off this page.
            if (card == HomeCardEnum.FITNESS || card == HomeCardEnum.BODY_ELECTRICITY) continue
            val row = inflater.inflate(R.layout.item_home_card_layout, container, false)
            row.findViewById<TextView>(R.id.tv_home_card_title).text = LanguageUtil.getLanguageText(card.titleStrId)
            row.findViewById<TextView>(R.id.tv_home_card_value).text = "--"
            // The tag holds the card's type. onClick uses it to tell a card row from the fixed
            // buttons and to open that card's detail page.
            row.tag = card.type
            row.setOnClickListener(this)
            container.addView(row)
            // The LinkedHashMap keeps the rows in enum order. cardValue and cardVisible look rows
            // up here, and both ignore a type that has no row.
            mCardViews[card.type] = row
        }
    }

    private fun cardValue(card: HomeCardEnum, value: CharSequence?) {
        // A null or empty value shows the placeholder "--"; a type without a row (such as FITNESS)
        // changes nothing.
        mCardViews[card.type]?.findViewById<TextView>(R.id.tv_home_card_value)?.text =
            if (value.isNullOrEmpty()) "--" else value
    }

    /**
     * A negative value means no record and shows "--", while zero is still shown. Example: 8500
     * with unit "steps" gives "8500 steps", and a null unit gives "8500" because the trailing
     * space is trimmed.
     */
    private fun cardValue(card: HomeCardEnum, value: Int, unit: String?) =
        cardValue(card, if (value < 0) null else "$value ${unit ?: ""}".trim())

    private fun cardVisible(card: HomeCardEnum, visible: Boolean) {
        mCardViews[card.type]?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The cards read their records again. */
    private fun refreshCards() {
        // All refresh* callbacks of the view end here, so one presenter call recomputes every
        // card.
        mPresenter.updatePage()
    }

    /**
     * Reads back what a card row shows now, placeholder included; null for a card with no row.
     */
    fun getCardValue(card: HomeCardEnum): CharSequence? =
        mCardViews[card.type]?.findViewById<TextView>(R.id.tv_home_card_value)?.text

    override fun onClick(v: View) {
        // Fixed buttons are matched by id first; any other view with an Int tag is treated as a
        // card row.
        when {
            v.id == R.id.home_info -> MemberInfoActivity.startActivity(this, mUserId)
            v.id == R.id.home_profile_tip -> MemberInfoActivity.startActivity(this, mUserId)
            v.id == R.id.home_target -> TargetSetActivity.startActivity(this, mUserId)
            // The device list opens only when the member's account is stored locally; otherwise
            // the click does nothing.
            v.id == R.id.home_device -> GreenDaoUtil.getFamilyAccountInfo(mUserId)?.let {
                FamilyRouter.jumpToDeviceListActivity(this, it)
            }
            // The answer comes back through showIsParentEmailSuccess or showIsParentEmailFail.
            v.id == R.id.home_add_device -> mPresenter.isUsePrimaryEmail()
            v.id == R.id.home_auth -> FamilyRouter.jumpToMemberAuthActivity(this, mUserId)
            v.id == R.id.home_share -> {
                // A share request that the user accepted but has not confirmed yet is completed
                // here instead of opening the share page.
                val waiting = mPresenter.getAcceptedWaitConfirmMessage()
                if (waiting != null) {
                    mPresenter.acceptDataShare(waiting)
                } else {
                    // The last flag tells the share page whether invitations sent by the user are
                    // still waiting.
                    FamilyRouter.jumpToMemberShareActivity(this, mPresenter.getAccount(), InviteEnum.SHARE_DATA.fromWhere,
                        mPresenter.getSendWaitInvitedMessage().isNotEmpty())
                }
            }
            v.id == R.id.home_fitness -> goCardDetailPage(this, HomeCardEnum.FITNESS.type, mUserId)
            v.id == R.id.home_email_bind -> FamilyRouter.jumpToCheckEmail(this, CheckEmailEnum.FAMILY_HOME_ACTIVITY.fromWhere, mUserId)
            v.tag is Int -> goCardDetailPage(this, v.tag as Int, mUserId)
        }
    }

    //<editor-fold desc="成员与权限">

    override fun updateUserAvatar(avatar: String?) {
        ImageLoaderUtil.loadCircleImage(findViewById<ImageView>(R.id.home_avatar), avatar, R.mipmap.ic_avatar_default)
    }

    override fun updateDisplayName(displayName: String?) {
        text(R.id.home_name, displayName)
    }

    override fun complateUserInfo(isComplate: Boolean) {
        // The profile tip shows only while the member's profile is incomplete.
        show(R.id.home_profile_tip, !isComplate)
    }

    override fun updatePermission(viewPermission: Boolean, managePermission: Boolean) {
        // The manage permission outranks the view permission. A member with neither gets the third
        // label and the no-permission panel in place of the content.
        val state = when {
            managePermission -> R.string.key_2724
            viewPermission -> R.string.key_2725
            else -> R.string.key_2726
        }
        text(R.id.home_permission, getLanguageText(state))
        show(R.id.home_content, viewPermission || managePermission)
        show(R.id.home_no_permission, !viewPermission && !managePermission)
        // Setting goals and adding devices both need the manage permission.
        show(R.id.home_target, managePermission)
        show(R.id.home_add_device, managePermission)
    }

    /**
     * Lets the presenter ask whether the member's data is on screen now.
     */
    override fun showLayContent(): Boolean =
        findViewById<View>(R.id.home_content).visibility == View.VISIBLE

    override fun onUserInfoChanged() {
        refreshCards()
    }

    override fun finishPage() {
        supportFinishAfterTransition()
    }

    override fun exitPage() {
        supportFinishAfterTransition()
    }

    override fun showIsParentEmailSuccess(isParentEmail: Boolean) {
        // Answer to the add-device click: a parent e-mail opens the member page, and any other
        // e-mail opens search-and-bind for this member.
        if (isParentEmail) {
            FamilyRouter.jumpToMemberActivity(this, 3)
        } else {
            FamilyRouter.jumpToSearchAndBind(this, mUserId, false, true)
        }
    }

    override fun showIsParentEmailFail(message: String) {
        showToast(message)
    }

    override fun onShareDataSuccess(userName: String?) {
        // The localized text is formatted with the user name, or with an empty string when there
        // is none.
        showToast(String.format(getLanguageText(R.string.key_2831), userName ?: ""))
    }

    override fun onShareDataFailed(errorMsg: String) {
        showToast(errorMsg)
    }

    override fun showUserMedalDialog(modelEnum: UserModelEnum) {
        // The medal description is filled with the target value and a distance label.
        // sportDistanceUnit 1 picks one label and any other value picks the other.
        DialogHelper.showMedalDialog(this, MedalShareDialogFragment.getFragment(mUserId, null, modelEnum.MedalImageId_KM,
            getLanguageText(modelEnum.TitleResId), String.format(getLanguageText(modelEnum.MedalDescResId), modelEnum.TargetValue,
                getLanguageText(if (RunTimeUtil.getInstance().showUnitSet.sportDistanceUnit == 1) R.string.key_5128 else R.string.key_5129)), true))
    }

    //</editor-fold>

    //<editor-fold desc="卡片">

    override fun updateRecentActiveCalorie(activeCalorie: Int, calorieTarget: Int, calorieUnit: String) {
        // Shown as value/target and unit; for example 320 of a 500 goal reads "320/500" followed
        // by the calorie unit.
        text(R.id.home_calorie, "$activeCalorie/$calorieTarget $calorieUnit")
    }

    override fun updateRecentActiveTime(activeTime: Int, activeTimeTarget: Int) {
        // Minutes against the goal, such as "25/30", followed by the same label the sleep card
        // uses for its minutes.
        text(R.id.home_exercise, "$activeTime/$activeTimeTarget ${getLanguageText(R.string.key_5149)}")
    }

    override fun updateRecentWalk(walk: Int, walkTarget: Int) {
        // getHourUnit is given the target, so the goal's number decides the form of the unit.
        text(R.id.home_walk, "$walk/$walkTarget ${getHourUnit(walkTarget)}")
    }

    override fun updateFitnessVisibility(show: Boolean) = show(R.id.home_fitness, show)

    override fun refreshFitnessCard() = refreshCards()

    override fun updateRecentStep(step: Int) = cardValue(HomeCardEnum.STEP, step, getLanguageText(R.string.key_5146))

    override fun refreshStepCard() = refreshCards()

    override fun updateDistancelVisibility(visibility: Boolean) = cardVisible(HomeCardEnum.DISTANCE, visibility)

    /**
     * A null distance shows "--"; a null unit is dropped by the trim.
     */
    override fun updateRecentDistance(distance: String?, distanceUnit: String?) =
        cardValue(HomeCardEnum.DISTANCE, distance?.let { "$it ${distanceUnit ?: ""}".trim() })

    override fun updateCalorieConsumptionVisibility(visibility: Boolean) = cardVisible(HomeCardEnum.CALORIE_CONSUMPTION, visibility)

    override fun updateRecentCalorieConsumption(calorie: Int, unit: String?) = cardValue(HomeCardEnum.CALORIE_CONSUMPTION, calorie, unit)

    override fun updateSportRecord(sportImg: Int, value: String?, unit: String?) =
        cardValue(HomeCardEnum.SPORT_RECORD, value?.let { "$it ${unit ?: ""}".trim() })

    override fun refreshSportCard() = refreshCards()

    override fun updateSleepVisibility(visibility: Boolean) = cardVisible(HomeCardEnum.SLEEP, visibility)

    override fun updateRecentSleep(sleepDuration: Int) {
        val hours = sleepDuration / 60
        // The duration is in minutes: 450 gives 7, the hour label, 30 and the minute label. Zero
        // or less shows "--".
        cardValue(HomeCardEnum.SLEEP, if (sleepDuration <= 0) null
        else "$hours ${getHourUnit(hours)} ${sleepDuration % 60} ${getLanguageText(R.string.key_5149)}")
    }

    override fun refreshSleepCard() = refreshCards()

    override fun updateHeartRateVisibility(visibility: Boolean) = cardVisible(HomeCardEnum.HEART_RATE, visibility)

    override fun updateRecentHeartRate(heartRate: Int) =
        cardValue(HomeCardEnum.HEART_RATE, if (heartRate > 0) heartRate else -1, getLanguageText(R.string.key_5158))

    override fun refreshHeartRateCard() = refreshCards()

    override fun updateHrvVisibility(visibility: Boolean) = cardVisible(HomeCardEnum.HEART_RATE_VARIABILITY, visibility)

    override fun updateRecentHrv(hrv: Int) = cardValue(HomeCardEnum.HEART_RATE_VARIABILITY, if (hrv > 0) hrv else -1, "ms")

    override fun refreshHrvCard() = refreshCards()

    override fun updateBloodVisibility(visibility: Boolean) = cardVisible(HomeCardEnum.BLOOD_OXY, visibility)

    override fun updateRecentOxy(oxy: Int) = cardValue(HomeCardEnum.BLOOD_OXY, if (oxy > 0) oxy else -1, "%")

    override fun refreshBloodOxyCard() = refreshCards()

    override fun updateBloodPressureVisibility(visibility: Boolean) = cardVisible(HomeCardEnum.BLOOD_PRESSURE, visibility)

    override fun updateRecentBloodPressure(valuePair: Pair<Int, Int>?) =
        cardValue(HomeCardEnum.BLOOD_PRESSURE, valuePair?.let { "${it.first}/${it.second} mmHg" })

    override fun refreshBloodPressure() = refreshCards()

    override fun updatePressureVisibility(visibility: Boolean) = cardVisible(HomeCardEnum.PRESSURE, visibility)

    /**
     * The status text stands in the place of the unit; a negative pressure shows "--".
     */
    override fun updateRecentPressure(pressure: Int, status: String?) = cardValue(HomeCardEnum.PRESSURE, pressure, status)

    override fun refreshPressureCard() = refreshCards()

    override fun updateBreatheRateVisibility(visibility: Boolean) = cardVisible(HomeCardEnum.BREATHE_RATE, visibility)

    override fun updateRecentBreatheRate(breatheRate: Int, unit: String?) = cardValue(HomeCardEnum.BREATHE_RATE, breatheRate, unit)

    override fun refreshBreatheRateCard() = refreshCards()

    override fun updateSkinTempVisibility(visibility: Boolean) = cardVisible(HomeCardEnum.BODY_TEMPERATURE, visibility)

    override fun updateRecentSkinTemp(temperature: String, skinTempUnit: String) =
        cardValue(HomeCardEnum.BODY_TEMPERATURE, "$temperature $skinTempUnit".trim())

    override fun refreshSkinTempCard() = refreshCards()

    override fun updateVolumeVisibility(visibility: Boolean) = cardVisible(HomeCardEnum.AMBIENT_VOLUME, visibility)

    override fun updateVolume(volume: Int) = cardValue(HomeCardEnum.AMBIENT_VOLUME, if (volume > 0) volume else -1, "dB")

    override fun refreshVolumeCard() = refreshCards()

    override fun updateMaxOxyVisibility(visibility: Boolean) = cardVisible(HomeCardEnum.OXYGEN_UPDATE, visibility)

    override fun updateRecentMaxOxy(maxOxy: Int, maxOxyUnit: String) =
        cardValue(HomeCardEnum.OXYGEN_UPDATE, if (maxOxy > 0) maxOxy else -1, maxOxyUnit)

    override fun refreshMaxOxyCard() = refreshCards()

    override fun updateWeightVisibility(visibility: Boolean) = cardVisible(HomeCardEnum.WEIGHT, visibility)

    override fun updateRecentWeight(weight: String, weightUnit: String) =
        cardValue(HomeCardEnum.WEIGHT, "$weight $weightUnit".trim())

    override fun refreshWeightCard() = refreshCards()

    override fun updateMenstrualVisibility(visibility: Boolean) = cardVisible(HomeCardEnum.MENSTRUAL, visibility)

    override fun updateMenstrual(value: SpannableStringBuilder?) = cardValue(HomeCardEnum.MENSTRUAL, value)

    override fun refreshMenstrualCard() = refreshCards()

    override fun refreshAllCard() = refreshCards()

    override fun onTargetChanged() = refreshCards()

    //</editor-fold>

    //<editor-fold desc="设备">

    override fun updateDeviceCount(deviceCount: Int) {
        // A negative count hides the devices button; zero still shows it.
        show(R.id.home_device, deviceCount >= 0)
        text(R.id.home_device, String.format(getString(R.string.member_devices), deviceCount))
    }

    override fun updateDeviceBindState(bonded: Boolean) {
        // Only the unbound state is written; a bound member keeps whatever connection text is on
        // screen.
        if (!bonded) {
            text(R.id.home_device_state, LanguageUtil.getLanguageText(R.string.home_device_unbind))
        }
    }

    override fun showDeviceConnecting() {
        mConnecting = true
        text(R.id.home_device_state, LanguageUtil.getLanguageText(R.string.home_device_connecting))
    }

    override fun onBlueToothConnect(sync: Boolean) {
        mConnecting = false
        text(R.id.home_device_state, LanguageUtil.getLanguageText(R.string.home_device_connected))
    }

    override fun onBlueToothDisconnect() {
        mConnecting = false
        text(R.id.home_device_state, LanguageUtil.getLanguageText(R.string.home_device_disconnected))
    }

    /**
     * A failed connect is shown the same way as a disconnect.
     */
    override fun onConnectFailed() = onBlueToothDisconnect()

    /**
     * A new bind is shown as a connected watch.
     */
    override fun onDeviceBindSuccess() = onBlueToothConnect(false)

    override fun onDeviceUnBindSuccess() {
        text(R.id.home_device_state, LanguageUtil.getLanguageText(R.string.home_device_unbind))
    }

    override fun onDeviceBindCrossDay() = refreshCards()

    override fun onDeviceRestarted() = refreshCards()

    override fun onGetBattery(energe: Int) {
        text(R.id.home_battery, "$energe%")
    }

    override fun showSyncFromDeviceUI() = onSyncProgress(0)

    override fun onSyncProgress(progress: Int) {
        // The sync line becomes visible and carries the percentage; showSyncFromDeviceUI starts it
        // at 0.
        show(R.id.home_sync, true)
        text(R.id.home_sync, String.format(LanguageUtil.getLanguageText(R.string.home_syncing), progress))
    }

    override fun onSyncSuccess() {
        // The sync line stays with its result text; the cards reload only after a success.
        text(R.id.home_sync, LanguageUtil.getLanguageText(R.string.home_sync_success))
        refreshCards()
    }

    override fun onSyncFailed() {
        text(R.id.home_sync, LanguageUtil.getLanguageText(R.string.home_sync_failed))
    }

    override fun isConnecting(): Boolean = mConnecting

    /**
     * False keeps this page's syncs from sending settings to the watch, because the presenter
     * copies it into SyncPara.isNeedSyncConfigData.
     */
    override fun needSetConfig(): Boolean = false

    override fun onNeedOpenBle() {
        showToast(LanguageUtil.getLanguageText(R.string.home_open_bluetooth))
    }

    override fun requestOpenBle(): Boolean {
        // Only a toast asks the user to turn Bluetooth on, and the answer is false.
        onNeedOpenBle()
        return false
    }

    override fun onInDfuMode(device: BLEDevice) {
        text(R.id.home_device_state, LanguageUtil.getLanguageText(R.string.home_device_dfu))
    }

    override fun forceRemoveDevice(bleDevice: BLEDevice) {
        // Removes the watch's stored record by its address and id, then shows the member as
        // unbound.
        com.vallelia.life.module.main.removeDeviceInfo(bleDevice.mDeviceAddress, bleDevice.mDeviceId)
        onDeviceUnBindSuccess()
    }

    override fun goExecInitUpgrade() {
        val intent = Intent().setClassName(this, "com.vallelia.life.module.device.activity.DeviceUpgradeNewActivity")
        // The upgrade page is named by class and started only when a component resolves it, so a
        // missing activity is skipped instead of throwing.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun showDeviceInitFailedDialog(deviceMac: String?, deviceName: String?, deviceId: Int, deviceVersion: String?) {
        // The dialog names the watch, or uses its address when it has no name. Its second action
        // passes the address (empty when null) and the id to RemoveDeviceInitAction.
        DialogHelper.showDeviceInitUpgradeDialog(this, deviceName ?: deviceMac,
            { goExecInitUpgrade() },
            { RemoveDeviceInitAction(deviceMac ?: "", deviceId).invoke(it) })
    }

    override fun onNeedLocationPermission() {
        // Asks only when some location permission is missing; the result comes back under
        // REQUEST_LOCATION.
        if (!PermissionUtil.checkSelfPermission(this, *PermissionUtil.getLocationPermission())) {
            requestPermissions(REQUEST_LOCATION, *PermissionUtil.getLocationPermission())
        }
    }

    override fun onNeedOpenGps() = showOpenGpsDialog(this)

    override fun requestOpenGps() {
        // Opens the system location settings so the user can turn GPS on there.
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    override fun requestPermission(permissions: Array<String>, requestCode: Int) {
        // The same request, with the arguments in the base class's order: the code first, then the
        // permissions.
        requestPermissions(requestCode, *permissions)
    }

    override fun showBluetoothPermissionGuideDialog() = showPermissionGuideDialog(this, R.string.key_1231, R.string.key_1232)

    override fun showGpsPermissionGuideDialog() = showPermissionGuideDialog(this, R.string.key_1227, R.string.key_1228)

    override fun backFromBackground() {}

    override fun canRefresh(): Boolean = !mRefreshing

    override fun startRefresh() {
        mRefreshing = true
    }

    override fun finishRefresh(delayed: Int) {
        // Clears the flag at once, whatever delay is passed.
        mRefreshing = false
    }

    //</editor-fold>

    //<editor-fold desc="数据下拉">

    override fun hideDataPullUI() = show(R.id.home_data_pull, false)

    override fun startLoadHistoryData() {
        show(R.id.home_data_pull, true)
        text(R.id.home_data_pull, LanguageUtil.getLanguageText(R.string.home_data_pulling))
    }

    override fun showDataPullSuccessUI() {
        // The pull line is hidden and the cards reload with the new data.
        hideDataPullUI()
        refreshCards()
    }

    /**
     * Shown as a failure with the pull line forced visible.
     */
    override fun showDataPullFailedUI() = historyDataLoadFailed(true, false)

    /**
     * The share of the member's history downloads that are done.
     */
    override fun updateHistoryPullProgress() {
        // Counts the member's download tasks in the local database. With 3 of 4 done the text gets
        // 3 * 100 / 4 = 75; with 1 of 3 it gets 33, because the integer division drops the
        // remainder.
        val tasks = GreenDaoUtil.getDaoSession().dataDownLoadStateDao.queryBuilder()
            .where(DataDownLoadStateDao.Properties.UserId.eq(mUserId)).list()
        // No tasks leaves the line as it is and avoids dividing by zero.
        if (tasks.isEmpty()) return
        show(R.id.home_data_pull, true)
        text(R.id.home_data_pull, String.format(getString(R.string.data_pulling_progress), tasks.count { it.isComplete } * 100 / tasks.size))
    }

    override fun historyDataLoadFailed(forceVisibility: Boolean, checkNetWork: Boolean) {
        // The pull line stays visible with the failed text.
        show(R.id.home_data_pull, true)
        text(R.id.home_data_pull, LanguageUtil.getLanguageText(R.string.home_data_pull_failed))
    }

    override fun historyDataLoadSuccess() = showDataPullSuccessUI()

    /**
     * Tells the presenter that this page shows the pull line while history loads.
     */
    override fun showHistoryDataLoadUI(): Boolean = true

    override fun historyLoadPause() = hideDataPullUI()

    /**
     * On mobile data the member's history waits for the user: load it now, or later.
     */
    override fun showHistoryConfirmDialog() {
        AlertDialog.Builder(this)
            .setMessage(LanguageUtil.getLanguageText(R.string.home_data_pulling))
            .setPositiveButton(getString(R.string.confirm)) { _, _ -> mPresenter.loadHistory() }
            .setNegativeButton(getString(R.string.later)) { _, _ -> mPresenter.loadHistoryDelay() }
            .show()
    }

    /**
     * A cloud sync reuses the pull line: syncing shows it, success reloads the cards, and failure
     * only hides it.
     */
    override fun cloundSyncing() = startLoadHistoryData()

    override fun cloundSyncSuccess() = showDataPullSuccessUI()

    override fun cloundSyncFailed() = hideDataPullUI()

    /**
     * When the bind state can't be read, the bind prompt stays hidden.
     */
    override fun onGetUserEmailBindStateFailed() = show(R.id.home_email_bind, false)

    /**
     * A member managed by the user without a bound e-mail: the user is asked to bind one.
     */
    override fun updateUserEmailBindState(hasBind: Boolean) {
        show(R.id.home_email_bind, !hasBind)
        text(R.id.home_email_bind, getString(R.string.home_email_bind))
    }

    //</editor-fold>

    companion object {
        /**
         * The request code of the location permission request made in onNeedLocationPermission.
         */
        private const val REQUEST_LOCATION = 300

        @JvmStatic
        fun startActivity(context: Context, userId: Long) {
            // A SingleTopIntent with the member's id under EXTRA_FAMILY_USERID, which initViews
            // reads back.
            context.startActivity(SingleTopIntent(context, FamilyHomeActivity::class.java)
                .putExtra(FamilyRouter.EXTRA_FAMILY_USERID, userId))
        }
    }
}
