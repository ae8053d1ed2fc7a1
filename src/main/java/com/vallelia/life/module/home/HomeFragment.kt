/*
 * Lifecycle calls go to HomeFragmentPresenter, which sends data back through the IHomeView
 * callbacks; each callback rewrites the text or visibility of views under mRootView. Card rows are
 * built by buildCards from the stored HomeCard list and kept in mCardViews by card type. Every
 * card callback passes through updateCard, which finds its row by type and ignores types that have
 * no row. All clicks reach one onClick, which routes by view id first and then by the Int tag of
 * card rows. The mConnecting and mRefreshing flags answer the presenter's questions about the
 * current connection and refresh.
 */
package com.vallelia.life.module.home

import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.vallelia.ble.bluetooth.device.BLEDevice
import com.vallelia.common.utils.PermissionUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.module.home.trend.TrendActivity
import com.vallelia.life.adapter.HomeMsgBannerAdapter
import com.vallelia.life.base.BaseFragment
import com.vallelia.life.bean.ItemsBean
import com.vallelia.life.database.model.HomeCard
import com.vallelia.life.dialog.HomeDeviceInitDialogFragment
import com.vallelia.life.enums.CheckEmailEnum
import com.vallelia.life.module.device.activity.CommWebViewActivity
import com.vallelia.life.module.user.newhealthreport.HealthReportNewestActivity
import com.vallelia.life.util.AsyncTaskUtil
import com.vallelia.life.util.DialogUtils
import com.vallelia.life.util.family.FamilyRouter
import com.vallelia.life.enums.HomeCardEnum
import com.vallelia.life.module.home.card.ModifyHomeCardActivity
import com.vallelia.life.module.user.medal.detail.dialog.MedalShareDialogFragment
import com.vallelia.life.module.user.medal.helper.MedalFactory
import com.vallelia.life.util.DialogHelper
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import com.youth.banner.Banner
import kotlinx.coroutines.launch

/**
 * 首页: the home tab of MainActivity. It shows the watch's state and its sync, the messages, the
 * day's fitness and the cards that the user chose (HomeCardEnum, in his order), each with its
 * latest record; from here the user edits the cards, opens the health data, the use guide and the
 * help on keeping the watch connected.
 */
class HomeFragment : BaseFragment<HomeFragmentPresenter>(), IHomeView {

    /** The rows of the cards, by HomeCardEnum type. */
    private val mCardViews = LinkedHashMap<Int, View>()

    /**
     * The list last handed to the banner; the banner click listener looks messages up here by
     * position, so it must always match the adapter's list.
     */
    var messageDatas: MutableList<ItemsBean>? = null
    var mMessageBannerAdapter: HomeMsgBannerAdapter? = null
    /**
     * Fades a view from full to zero alpha over 500 ms.
     */
    val mHideAnimation: Animation = AlphaAnimation(1f, 0f).apply { duration = 500 }

    /**
     * True from startConnectDevice until updateDeviceState, onDeviceConnected,
     * onDeviceConnectFailed or forceRemoveDevice; isConnecting returns it.
     */
    private var mConnecting = false
    /**
     * Set by startRefresh and cleared by finishRefresh, so canRefresh reports false while a
     * refresh runs.
     */
    private var mRefreshing = false
    /**
     * The watch name as last passed to updateDeviceException.
     */
    private var mDeviceName: String? = null
    /**
     * Start date of the shown week report, sent as HealthReportNewestActivity.DATE on tap; null
     * until onWeekReportChanged.
     */
    private var mWeekReportStartDate: String? = null

    override fun getLayoutResId(): Int = R.layout.fragment_home_layout

    /**
     * Every id in this list must exist in fragment_home_layout, because the findViewById result is
     * used without a null check.
     */
    override fun initView() {
        for (id in intArrayOf(R.id.tv_home_edit_card, R.id.tv_home_health_data, R.id.tv_home_use_guide,
                R.id.tv_home_device_exception, R.id.tv_home_device_state, R.id.lay_home_fitness, R.id.lay_home_trend,
                R.id.tv_home_week_report, R.id.tv_home_email_bind, R.id.tv_home_run_plan, R.id.tv_home_run_plan_report,
                R.id.tv_home_data_pull)) {
            mRootView.findViewById<View>(id).setOnClickListener(this)
        }
        // The card rows get their own listener inside buildCards, so only the fixed views need
        // wiring here.
        buildCards()
    }

    /**
     * Only the three fixed labels are read again; card titles are set in buildCards and change
     * language only when the rows are rebuilt.
     */
    override fun refreshLanguage() {
        text(R.id.tv_home_edit_card, LanguageUtil.getLanguageText(R.string.home_edit_card))
        text(R.id.tv_home_health_data, LanguageUtil.getLanguageText(R.string.home_health_data))
        text(R.id.tv_home_use_guide, LanguageUtil.getLanguageText(R.string.home_use_guide))
    }

    override fun initData() {
        // The presenter starts its work before the sign-in tip is checked.
        mPresenter.activityCreate()
        showRegisterTipIfNeed()
    }

    /**
     * A visitor is asked once a week to sign in so that his health data is kept: signing in opens
     * the login page, later asks again in a week (GuideRegisterLoginAction, GuideRegisterSaveAction).
     */
    private fun showRegisterTipIfNeed() {
        // Signed-in users never see the tip.
        if (RunTimeUtil.getInstance().hasLogin()) return
        // For example, with the stored time three days back, the gap of 259,200,000 ms is below
        // the 604,800,000 ms interval, so no dialog appears.
        if (System.currentTimeMillis() - SPHelper.getTimeOfHealthTipRegister() < REGISTER_TIP_INTERVAL) return
        AlertDialog.Builder(requireContext())
            .setMessage(LanguageUtil.getLanguageText(R.string.home_register_tip))
            .setPositiveButton(LanguageUtil.getLanguageText(R.string.home_register_login)) { _, _ -> GuideRegisterLoginAction.invoke() }
            .setNegativeButton(LanguageUtil.getLanguageText(R.string.home_register_later)) { _, _ -> GuideRegisterSaveAction.invoke() }
            .show()
    }

    companion object {
        /** A visitor's sign-in tip comes back after a week. */
        private const val REGISTER_TIP_INTERVAL = 7 * 24 * 3600 * 1000L
        /**
         * Request code used by onNeedLocationPermission; the permission result for that request
         * comes back with this code.
         */
        private const val REQUEST_LOCATION = 300
    }

    override fun onStart() {
        super.onStart()
        // Safe call: when the presenter is null, the lifecycle step is passed on to nothing.
        mPresenter?.activityStart()
    }

    override fun onStop() {
        super.onStop()
        mPresenter?.activityStop()
    }

    override fun onDestroyView() {
        // The presenter is told before super.onDestroyView, so it stops while the views still
        // exist.
        mPresenter?.activityDestroy()
        super.onDestroyView()
    }

    private fun text(id: Int, value: CharSequence?) {
        // Does nothing when the root or the view is missing; a null value clears the text.
        mRootView?.findViewById<TextView>(id)?.text = value ?: ""
    }

    /**
     * One row for each card the user shows, in his order.
     */
    private fun buildCards() {
        val container = mRootView.findViewById<LinearLayout>(R.id.lay_home_cards)
        // Both the views and the map are cleared, so a rebuild neither duplicates rows nor keeps
        // entries that point at removed views.
        container.removeAllViews()
        mCardViews.clear()
        val userId = RunTimeUtil.getInstance().userId
        val card = GreenDaoUtil.queryHomeCardInfo(userId)
        // A stored record with a null valueList shows no cards, while having no record at all
        // shows the default list.
        val types = if (card != null) card.valueList ?: mutableListOf() else HomeCard.getDefaultHomeShowCardValueList()
        val inflater = LayoutInflater.from(context)
        for (type in types) {
            // Types that getHomeCardEnum does not know are skipped.
            val cardEnum = getHomeCardEnum(type) ?: continue
            // Fitness has its own fixed block, lay_home_fitness, so it never gets a card row.
            if (cardEnum == HomeCardEnum.FITNESS) continue
            // The row is inflated with attachToRoot set to false, so it takes the container's
            // layout params and is then added explicitly.
            val row = inflater.inflate(R.layout.item_home_card_layout, container, false)
            row.findViewById<TextView>(R.id.tv_home_card_title).text = LanguageUtil.getLanguageText(cardEnum.titleStrId)
            // The Int tag is what onClick uses to recognise a card row and to learn its type.
            row.tag = type
            row.setOnClickListener(this)
            container.addView(row)
            // If the list holds the same type twice, two rows are added but the map keeps only the
            // last one, so updates reach only that row.
            mCardViews[type] = row
        }
    }

    /**
     * Shows the record of a card: its value, its unit and when it was taken; a card with no data
     * shows its title alone.
     */
    private fun updateCard(type: HomeCardEnum, show: Boolean, value: CharSequence?, unit: String?, timeDesc: String?) {
        // A type the user does not show has no row, and its data is dropped.
        val row = mCardViews[type.type] ?: return
        row.visibility = if (show) View.VISIBLE else View.GONE
        // For example, value "72" with unit "bpm" gives "72 bpm"; "72" with no unit gives "72"; a
        // null or empty value gives "--", which onClick reads as a card with no data.
        val valueText = if (value.isNullOrEmpty()) "--" else if (unit.isNullOrEmpty()) value else "$value $unit"
        row.findViewById<TextView>(R.id.tv_home_card_value).text = valueText
        row.findViewById<TextView>(R.id.tv_home_card_time).text = timeDesc ?: ""
    }

    /**
     * Reads back the shown text, including the "--" placeholder; null when the type has no row.
     */
    fun getCardValue(type: HomeCardEnum): CharSequence? =
        mCardViews[type.type]?.findViewById<TextView>(R.id.tv_home_card_value)?.text

    /**
     * The LinkedHashMap keeps insertion order, so this is the user's order without the skipped
     * types.
     */
    fun getCardTypes(): List<Int> = mCardViews.keys.toList()

    override fun onClick(v: View) {
        // Fixed views are matched by id first; only when no id matches does a card row's Int tag
        // route the click.
        when {
            v.id == R.id.tv_home_edit_card -> startActivity(Intent(mActivity, ModifyHomeCardActivity::class.java))
            v.id == R.id.tv_home_health_data -> openPage("healdata.HealthDataActivity")
            v.id == R.id.tv_home_use_guide -> openPage("useguide.UseGuideActivity")
            v.id == R.id.tv_home_device_exception -> openPage("stateinfo.DeviceConnectStateActivity")
            v.id == R.id.tv_home_device_state -> mPresenter.requestStartRefresh(true)
            v.id == R.id.lay_home_fitness -> goCardDetailPage(mActivity, HomeCardEnum.FITNESS.type, RunTimeUtil.getInstance().userId)
            v.id == R.id.lay_home_trend -> startActivity(Intent(mActivity, TrendActivity::class.java))
            // a history download that failed is tried again
            v.id == R.id.tv_home_data_pull -> if (mPresenter.mHistoryDataPullState == 4) mPresenter.retryLoadData()
            // The date is null when no week report has arrived yet.
            v.id == R.id.tv_home_week_report -> startActivity(Intent(mActivity, HealthReportNewestActivity::class.java)
                .putExtra(HealthReportNewestActivity.DATE, mWeekReportStartDate))
            v.id == R.id.tv_home_email_bind ->
                FamilyRouter.jumpToCheckEmail(mActivity, CheckEmailEnum.HOME_FRAGMENT.fromWhere, RunTimeUtil.getInstance().userId)
            v.id == R.id.tv_home_run_plan -> openWebPage(mPresenter.getRunningUrl())
            v.id == R.id.tv_home_run_plan_report -> {
                // The report is marked as read with the presenter before its page opens.
                mPresenter.readRunPlanReport()
                openWebPage(mPresenter.getRunPlanReportUrl("1"))
            }
            // The last argument is true unless updateCard left the "--" placeholder in the row.
            v.tag is Int -> goCardDetailPage(mActivity, v.tag as Int, RunTimeUtil.getInstance().userId,
                v.findViewById<TextView>(R.id.tv_home_card_value).text.toString() != "--")
        }
    }

    private fun openWebPage(url: String) {
        // The page receives its URL in the FORM_URL extra.
        startActivity(Intent(mActivity, CommWebViewActivity::class.java).putExtra(CommWebViewActivity.FORM_URL, url))
    }

    private fun show(id: Int, visible: Boolean) {
        mRootView?.findViewById<View>(id)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Opens the page of the home module of [name] (below com.vallelia.life.module.home), when the
     * app holds it.
     */
    private fun openPage(name: String) {
        // For example, "healdata.HealthDataActivity" becomes
        // "com.vallelia.life.module.home.healdata.HealthDataActivity".
        val intent = Intent().setClassName(requireContext(), "com.vallelia.life.module.home.$name")
        // resolveActivity returns null when no activity matches, so the tap does nothing instead
        // of throwing ActivityNotFoundException.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    //<editor-fold desc="卡片">

    override fun hasHealthDataCard(has: Boolean) {
        // The flag is not read; rows are rebuilt from the stored list, and the new rows show only
        // titles until the next data callbacks.
        buildCards()
    }

    override fun updateFitnessVisibility(show: Boolean) {
        mRootView.findViewById<View>(R.id.lay_home_fitness).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onActiveCalorieDataChanged(value: Int, target: Int, unit: String?, showAnimator: Boolean) {
        // For example, 320, 500 and "kcal" give "320/500 kcal"; a null unit leaves a trailing
        // space.
        text(R.id.tv_home_calorie, "$value/$target ${unit ?: ""}")
    }

    override fun onExerciseDataChanged(value: Int, target: Int, unit: String?) {
        // Same format as the calorie line, for example "20/30 min".
        text(R.id.tv_home_exercise, "$value/$target ${unit ?: ""}")
    }

    override fun onWalkDataChanged(value: Int, target: Int, unit: String?) {
        text(R.id.tv_home_walk, "$value/$target ${unit ?: ""}")
    }

    override fun animatorRefreshFitnessUI(animator: Boolean) {}

    /**
     * Each card callback maps its data to one HomeCardEnum and passes it to updateCard, which adds
     * the unit and the placeholder.
     */
    override fun onStepDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?) =
        updateCard(HomeCardEnum.STEP, show, value, unit, timeDesc)

    override fun onDistanceDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?) =
        updateCard(HomeCardEnum.DISTANCE, show, value, unit, timeDesc)

    override fun onCalorieConsumptionDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?) =
        updateCard(HomeCardEnum.CALORIE_CONSUMPTION, show, value, unit, timeDesc)

    override fun onSportDataChanged(show: Boolean, sportIcon: Int, value: String?, unit: String?, timeDesc: String?) =
        updateCard(HomeCardEnum.SPORT_RECORD, show, value, unit, timeDesc)

    override fun onSleepDataChanged(show: Boolean, hour: String?, minute: String?, hourUnit: String?, minuteUnit: String?, timeDesc: String?) {
        // For example, "7", "h", "30" and "min" give "7h30min"; when both the hour and the minute
        // are empty, the value is null and the card shows "--".
        val value = if (hour.isNullOrEmpty() && minute.isNullOrEmpty()) null
        else "${hour ?: ""}${hourUnit ?: ""}${minute ?: ""}${minuteUnit ?: ""}"
        // The units are already inside the value, so no unit is passed and no space is added.
        updateCard(HomeCardEnum.SLEEP, show, value, null, timeDesc)
    }

    override fun onHeartRateDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?) =
        updateCard(HomeCardEnum.HEART_RATE, show, value, unit, timeDesc)

    override fun onHrvDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?) =
        updateCard(HomeCardEnum.HEART_RATE_VARIABILITY, show, value, unit, timeDesc)

    override fun onBodyPowerDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?) =
        updateCard(HomeCardEnum.BODY_ELECTRICITY, show, value, unit, timeDesc)

    override fun onBloodOxyDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?) =
        updateCard(HomeCardEnum.BLOOD_OXY, show, value, unit, timeDesc)

    override fun onPressureDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?) =
        updateCard(HomeCardEnum.PRESSURE, show, value, unit, timeDesc)

    override fun onBreatheRateDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?) =
        updateCard(HomeCardEnum.BREATHE_RATE, show, value, unit, timeDesc)

    override fun onBodyTemperatureDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?) =
        updateCard(HomeCardEnum.BODY_TEMPERATURE, show, value, unit, timeDesc)

    override fun onAmbientVolumeDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?) =
        updateCard(HomeCardEnum.AMBIENT_VOLUME, show, value, unit, timeDesc)

    override fun onOxygenUptakeDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?) =
        updateCard(HomeCardEnum.OXYGEN_UPDATE, show, value, unit, timeDesc)

    override fun onBloodPressureDataChanged(show: Boolean, value: String?, timeDesc: String?) =
        updateCard(HomeCardEnum.BLOOD_PRESSURE, show, value, null, timeDesc)

    override fun onWeightDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?) =
        updateCard(HomeCardEnum.WEIGHT, show, value, unit, timeDesc)

    override fun onLifeCycleDataChanged(show: Boolean, value: CharSequence?, timeDesc: String?) =
        updateCard(HomeCardEnum.MENSTRUAL, show, value, null, timeDesc)

    override fun onRecentTreedChanged(childViewList: List<View>?) {
        // The trend block is cleared and filled again with the given views; a null list leaves it
        // empty.
        val container = mRootView?.findViewById<LinearLayout>(R.id.lay_home_trend) ?: return
        container.removeAllViews()
        // addView throws IllegalStateException when a child already has a parent, so the views
        // passed here must be detached.
        childViewList?.forEach { container.addView(it) }
    }

    override fun onMedalChanged(medalCount: Int, medalList: List<IHomeView.MedalInfo>?) {
        text(R.id.tv_home_medal, medalCount.toString())
    }

    override fun updateMedalResult(medalList: List<IHomeView.MedalInfo>) {
        // Counts the entries marked newMedal; for example, three medals with one new one give "1".
        text(R.id.tv_home_medal, medalList.count { it.newMedal }.toString())
    }

    /**
     * The first medal got and not shown yet, in its share dialog; the next one waits for this
     * dialog to close.
     */
    override fun showUserMedalDialog() {
        // The sign-in tip is checked before any return, so it can appear even when no medal dialog
        // follows.
        showMedalRegisterTipIfNeed()
        // Only one medal dialog is shown at a time; the next call after this one closes picks up
        // the next medal.
        if (DialogHelper.isDialogShowing(DialogHelper.TYPE_MEDAL)) return
        // The presenter's own list is changed in place, so an entry removed here is not offered
        // again.
        val pending = mPresenter.getMMedalDialogInfoList() as MutableList
        val info = pending.firstOrNull() ?: return
        pending.remove(info)
        info.needShowDialog = false
        // The medal is marked and stored before the helper lookup, so a medal with no helper is
        // dropped without a dialog.
        GreenDaoUtil.addHasNewGetMedal(info)
        val medal = MedalFactory.getMedalHelper(info.userId, info.categoryId, info.medalId) ?: return
        DialogHelper.showMedalDialog(mActivity, MedalShareDialogFragment.getFragment(info.userId,
            medal.getNonHomeAndListHasGetUrl(info), -1, medal.getMedalTitle(info) ?: "",
            medal.getShareMedalDesc(listOf(info)) ?: "", true))
    }

    /**
     * A visitor who gets a medal is asked, once a week, to sign in so that his medals are kept:
     * signing in clears the visitor's other data (PreLoginCallback) and opens the login page.
     */
    private fun showMedalRegisterTipIfNeed() {
        if (RunTimeUtil.getInstance().hasLogin()) return
        // This tip has its own timestamp, separate from the home tip, so each of the two follows
        // its own weekly interval.
        if (System.currentTimeMillis() - SPHelper.getTimeOfMedalTipRegister() < REGISTER_TIP_INTERVAL) return
        AlertDialog.Builder(requireContext())
            .setMessage(LanguageUtil.getLanguageText(R.string.medal_register_tip))
            .setPositiveButton(LanguageUtil.getLanguageText(R.string.home_register_login)) { _, _ ->
                MedalGuideRegisterLoginAction.invoke()
                // PreLoginCallback runs through AsyncTaskUtil after the login action has been
                // invoked.
                AsyncTaskUtil(PreLoginCallback()).execute()
            }
            .setNegativeButton(LanguageUtil.getLanguageText(R.string.home_register_later)) { _, _ -> MedalGuideRegisterSaveAction.invoke() }
            .show()
    }

    override fun onMemberChanged(hasLogin: Boolean, memberCount: Int, iconList: List<Any>?, familyInviteNum: Int) {
        // The member line shows only for signed-in users.
        show(R.id.tv_home_member, hasLogin)
        // The format receives memberCount and then familyInviteNum, so the placeholders in the
        // string resource must follow that order.
        text(R.id.tv_home_member, String.format(LanguageUtil.getLanguageText(R.string.home_members), memberCount, familyInviteNum))
    }

    override fun onWeekReportChanged(startDate: String?, dateDesc: String?, isNew: Boolean) {
        mWeekReportStartDate = startDate
        val report = String.format(LanguageUtil.getLanguageText(R.string.home_week_report), dateDesc ?: "")
        // When isNew is true, the "new" label is added after the report text with a space.
        text(R.id.tv_home_week_report, if (isNew) "$report ${LanguageUtil.getLanguageText(R.string.home_new)}" else report)
    }

    //</editor-fold>

    //<editor-fold desc="设备">

    override fun updateDeviceState(binded: Boolean, connected: Boolean) {
        // Any full state update ends the connecting phase.
        mConnecting = false
        // An unbound watch shows as unbound even when the connected flag is true.
        val state = when {
            !binded -> R.string.home_device_unbind
            connected -> R.string.home_device_connected
            else -> R.string.home_device_disconnected
        }
        text(R.id.tv_home_device_state, LanguageUtil.getLanguageText(state))
    }

    override fun startConnectDevice() {
        mConnecting = true
        // The connecting label stays until one of the callbacks below replaces it.
        text(R.id.tv_home_device_state, LanguageUtil.getLanguageText(R.string.home_device_connecting))
    }

    override fun onDeviceConnected() {
        mConnecting = false
        text(R.id.tv_home_device_state, LanguageUtil.getLanguageText(R.string.home_device_connected))
    }

    override fun onDeviceConnectFailed() {
        mConnecting = false
        text(R.id.tv_home_device_state, LanguageUtil.getLanguageText(R.string.home_device_disconnected))
    }

    override fun onDeviceBindSuccess() {
        // A successful bind is shown the same way as a connection, and it also clears mConnecting.
        onDeviceConnected()
    }

    override fun onDeviceUnBindSuccess() {
        text(R.id.tv_home_device_state, LanguageUtil.getLanguageText(R.string.home_device_unbind))
    }

    override fun updateDeviceDisconnectUI(show: Boolean) {
        mRootView.findViewById<View>(R.id.tv_home_device_exception).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun updateDeviceException(hasDisconnect: Boolean, hasExceptionFunction: Boolean, hasNoticePermissionClose: Boolean,
                                       hasCallPermissionClose: Boolean, deviceName: String?) {
        mDeviceName = deviceName
        // The hint shows if any one of the four problems is present.
        val show = hasDisconnect || hasExceptionFunction || hasNoticePermissionClose || hasCallPermissionClose
        updateDeviceDisconnectUI(show)
        // The text is replaced only when the hint is shown, so a hidden hint keeps its old text.
        if (show) {
            text(R.id.tv_home_device_exception, String.format(LanguageUtil.getLanguageText(R.string.home_device_exception), deviceName ?: ""))
        }
    }

    override fun startSyncDeviceData() {
        mRootView.findViewById<View>(R.id.tv_home_sync_progress).visibility = View.VISIBLE
        // Every sync starts at 0 in the home_syncing format.
        text(R.id.tv_home_sync_progress, String.format(LanguageUtil.getLanguageText(R.string.home_syncing), 0))
    }

    override fun onSyncDeviceDataProgressChanged(progress: Int, switchDevice: Boolean) {
        // For example, a progress of 45 is formatted into the same home_syncing text.
        text(R.id.tv_home_sync_progress, String.format(LanguageUtil.getLanguageText(R.string.home_syncing), progress))
    }

    override fun onSyncDeviceDataSuccess() {
        text(R.id.tv_home_sync_progress, LanguageUtil.getLanguageText(R.string.home_sync_success))
    }

    override fun onSyncDeviceDataFailed() {
        text(R.id.tv_home_sync_progress, LanguageUtil.getLanguageText(R.string.home_sync_failed))
    }

    /**
     * Lets the presenter avoid starting a second refresh while one is running.
     */
    override fun canRefresh(): Boolean = !mRefreshing

    override fun startRefresh() {
        mRefreshing = true
    }

    override fun finishRefresh(delayed: Int) {
        mRefreshing = false
    }

    override fun isConnecting(): Boolean = mConnecting

    /**
     * Always false here.
     */
    override fun needSetConfig(): Boolean = false

    override fun onNeedOpenBle() {
        showToast(LanguageUtil.getLanguageText(R.string.home_open_bluetooth))
    }

    /**
     * Shows the Bluetooth toast and returns false in every case; no system request is started from
     * here.
     */
    override fun requestOpenBle(): Boolean {
        onNeedOpenBle()
        return false
    }

    override fun onInDfuMode(device: BLEDevice) {
        text(R.id.tv_home_device_state, LanguageUtil.getLanguageText(R.string.home_device_dfu))
    }

    override fun forceRemoveDevice(bleDevice: BLEDevice) {
        // Deletes the stored record of the watch by its address and id, then shows the unbound
        // state, which also clears mConnecting.
        com.vallelia.life.module.main.removeDeviceInfo(bleDevice.mDeviceAddress, bleDevice.mDeviceId)
        updateDeviceState(false, false)
    }

    override fun goExecInitUpgrade() {
        // The init upgrade opens through OpenUpgradeActivityAction on the hosting activity.
        OpenUpgradeActivityAction(mActivity).invoke()
    }

    /**
     * The server could not tell whether the watch needs its init upgrade: the user checks again
     * (then, when it needs one, goes on in the device manager; else the watch connects again) or
     * removes the watch.
     */
    override fun showDeviceInitFailedDialog(deviceMac: String?, deviceName: String?, deviceId: Int, deviceVersion: String?) {
        val dialog = HomeDeviceInitDialogFragment.getInstance(deviceMac, deviceName, deviceId, deviceVersion)
        dialog.mCheckListener = object : HomeDeviceInitDialogFragment.CheckListener {
            override fun onCheckSuccess(needInit: Boolean) {
                // The dialog is dismissed before either branch; dismissAllowingStateLoss avoids an
                // exception when the state has already been saved.
                dialog.dismissAllowingStateLoss()
                if (needInit) OpenDeviceManagerAction(this@HomeFragment).invoke(dialog) else mPresenter.requestStartRefresh(false)
            }

            // A null MAC address is passed as an empty string.
            override fun unbindDevice() = RemoveDeviceDismissAction(deviceMac ?: "", deviceId).invoke(dialog)
        }
        dialog.show(mActivity.supportFragmentManager)
    }

    override fun onNeedLocationPermission() {
        // Location permission is requested only when it is not yet granted, using
        // REQUEST_LOCATION.
        if (!PermissionUtil.checkSelfPermission(requireContext(), *PermissionUtil.getLocationPermission())) {
            requestPermission(PermissionUtil.getLocationPermission(), REQUEST_LOCATION)
        }
    }

    override fun onNeedOpenGps() = showOpenGpsDialog(mActivity)

    override fun requestOpenGps() {
        // Opens the system location settings screen.
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    override fun requestPermission(permissions: Array<String>, requestCode: Int) {
        // Results arrive in this fragment's onRequestPermissionsResult with the given code.
        requestPermissions(permissions, requestCode)
    }

    override fun showBluetoothPermissionGuideDialog() = showPermissionGuideDialog(mActivity, R.string.key_1231, R.string.key_1232)

    override fun showGpsPermissionGuideDialog() = showPermissionGuideDialog(mActivity, R.string.key_1227, R.string.key_1228)

    override fun backFromBackground() {}

    //</editor-fold>

    //<editor-fold desc="消息与下载">

    override fun onSystemUrgentMessageSuccess(systemMessageList: ArrayList<ItemsBean>) {
        // The list is stored before the empty check, so messageDatas always matches the latest
        // result, even an empty one.
        messageDatas = systemMessageList
        val banner = mRootView?.findViewById<Banner<ItemsBean, HomeMsgBannerAdapter>>(R.id.banner_view) ?: return
        if (systemMessageList.isEmpty()) {
            banner.visibility = View.GONE
            return
        }
        // A new adapter and listener are made for every result.
        val adapter = HomeMsgBannerAdapter(requireContext(), systemMessageList)
        adapter.setBannerItemClickListener(object : HomeMsgBannerAdapter.OnBannerItemClickListener {
            override fun onItemClick(view: View?, viewAnimation: View?) {
                // The position comes from the clicked view's tag; a view without an Int tag, or a
                // position outside the list, is ignored.
                val position = view?.tag as? Int ?: return
                val message = messageDatas?.getOrNull(position) ?: return
                // The read mark goes to the presenter first; the hide runs in lifecycleScope, so
                // it is cancelled when the fragment's lifecycle is destroyed.
                mPresenter.getSystemMessageRead(message.id)
                lifecycleScope.launch { hideBannerMessage(viewAnimation ?: return@launch, position) }
            }
        })
        mMessageBannerAdapter = adapter
        banner.setAdapter(adapter)
        banner.visibility = View.VISIBLE
    }

    override fun onSystemUrgentMessageFail() {
        mRootView?.findViewById<View>(R.id.banner_view)?.visibility = View.GONE
    }

    override fun updateUnReadMessageCount(unReadNum: Int) {
        // A count of zero or less clears the badge.
        text(R.id.tv_home_unread, if (unReadNum > 0) unReadNum.toString() else "")
    }

    override fun hideDataPullUI() {
        mRootView?.findViewById<View>(R.id.tv_home_data_pull)?.visibility = View.GONE
    }

    override fun startLoadHistoryData() {
        mRootView?.findViewById<View>(R.id.tv_home_data_pull)?.visibility = View.VISIBLE
        // The pull notice is shown with its starting text; progress updates come from
        // updateHistoryPullProgress.
        text(R.id.tv_home_data_pull, LanguageUtil.getLanguageText(R.string.home_data_pulling))
    }

    override fun showDataPullSuccessUI() {
        hideDataPullUI()
        // After the download, every card and block is redrawn with the new history.
        mPresenter.updateAllUI()
    }

    override fun showDataPullFailedUI() = historyDataLoadFailed(true, false)

    override fun updateHistoryPullProgress() {
        // The progress is read from the presenter's field at the moment of the call.
        text(R.id.tv_home_data_pull, String.format(LanguageUtil.getLanguageText(R.string.home_data_pulling_progress),
            mPresenter.mHistoryDataPullProgress))
    }

    override fun historyDataLoadFailed(forceVisibility: Boolean, checkNetWork: Boolean) {
        mRootView?.findViewById<View>(R.id.tv_home_data_pull)?.visibility = View.VISIBLE
        // The failed text is what the tv_home_data_pull click relies on; a tap then retries while
        // the presenter's pull state is 4.
        text(R.id.tv_home_data_pull, LanguageUtil.getLanguageText(R.string.home_data_pull_failed))
    }

    override fun historyDataLoadSuccess() = showDataPullSuccessUI()

    override fun showHistoryDataLoadUI(): Boolean = true

    override fun onGetUserEmailBindStateFailed() {
        // If the bind state cannot be read, the prompt is hidden instead of guessed.
        show(R.id.tv_home_email_bind, false)
    }

    /**
     * An account without a bound e-mail is asked to bind one.
     */
    override fun updateUserEmailBindState(hasBind: Boolean) {
        show(R.id.tv_home_email_bind, !hasBind)
        text(R.id.tv_home_email_bind, LanguageUtil.getLanguageText(R.string.home_email_bind))
    }
    /**
     * A changed target changes the fitness ratios, so all views are redrawn.
     */
    override fun onTargetChanged() = mPresenter.updateAllUI()

    //</editor-fold>

    //<editor-fold desc="计划与音乐">

    /**
     * The user's running plan has ended.
     */
    override fun onRunPlanDialog() {
        // A single confirm button closes the dialog with no further action.
        DialogUtils.showOneBtnTipsDialog(mActivity.supportFragmentManager, LanguageUtil.getLanguageText(R.string.run_plan_end),
            LanguageUtil.getLanguageText(R.string.run_plan_end_message), LanguageUtil.getLanguageText(R.string.public_tip_confirm)) {}
    }

    override fun onSyncPlanRuning() {
        // The loading dialog stays until one of the two callbacks below dismisses it.
        showLoadingDialog()
    }

    override fun onSyncPlanRunSuccess() {
        dismissLoadingDialog()
        showToast(LanguageUtil.getLanguageText(R.string.plan_sync_success))
    }

    override fun onSyncPlanRunFailed() {
        dismissLoadingDialog()
        showToast(LanguageUtil.getLanguageText(R.string.plan_sync_failed))
    }

    override fun updateMusicTransferProgress(progress: Int, mMusicIndex: Int, mMusicCount: Int) {
        // The arguments are the song index, the song count and the progress, in that order; for
        // example, 2, 5 and 40 fill the home_music placeholders in that order.
        text(R.id.tv_home_music_transfer, String.format(LanguageUtil.getLanguageText(R.string.home_music), mMusicIndex, mMusicCount, progress))
    }

    override fun updateMusicTransferVisibility(show: Boolean) = show(R.id.tv_home_music_transfer, show)

    override fun updateRunPlanVisibility(showRunPlan: Boolean) {
        show(R.id.tv_home_run_plan, showRunPlan)
        // The label is set again on each call, so it follows the current language.
        text(R.id.tv_home_run_plan, LanguageUtil.getLanguageText(R.string.home_run_plan))
    }

    override fun updateRunPlanReportAndTrainDayVisibility(showReport: Boolean, showTrainDay: Boolean) {
        // The report and the train-day views are toggled independently, and each label is set
        // again on every call.
        show(R.id.tv_home_run_plan_report, showReport)
        text(R.id.tv_home_run_plan_report, LanguageUtil.getLanguageText(R.string.home_run_plan_report))
        show(R.id.tv_home_run_plan_train_day, showTrainDay)
        text(R.id.tv_home_run_plan_train_day, LanguageUtil.getLanguageText(R.string.home_train_day))
    }

    //</editor-fold>
}
