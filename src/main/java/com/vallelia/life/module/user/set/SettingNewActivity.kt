/*
 * Shows the settings screen. Its rows open the preference, language, privacy and Google Fit
 * screens; the cache row clears the cache on tap; another row imports Pro account data; and, for a
 * logged-in user, two rows change the e-mail and delete the account. SettingNewPresenter supplies
 * the values through the ISettingNewView callbacks, which fill each row's end text. onResume asks
 * for them again every time the screen comes back, so a change made in a child screen shows on
 * return; the Pro data check runs only when logged in.
 */
package com.vallelia.life.module.user.set

import android.content.Intent
import android.view.View
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.database.model.UnitSetting
import com.vallelia.life.enums.ModifyEmailEnum
import com.vallelia.life.module.main.PreferencesSettingActivity
import com.vallelia.life.module.user.lang.LanguageActivity
import com.vallelia.life.module.user.set.cancel.CancelConfirmActivity
import com.vallelia.life.module.user.set.data.DataShareActivity
import com.vallelia.life.module.user.set.privacyandsecurity.PrivacyAndSecurityActivity
import com.vallelia.life.module.user.set.prodata.ProDataSyncTipDialog
import com.vallelia.life.module.user.set.prodata.SyncProDataActivity
import com.vallelia.life.module.user.view.ViewMeInfo
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.family.FamilyRouter
import java.util.Calendar
import java.util.Locale

/**
 * 设置: the user's preferences (units, week start, time format), the language, privacy and
 * security, saving to Google Fit, the cache, importing the data of a Pro account, and the account's e-mail and
 * deleting it.
 */
class SettingNewActivity : BaseActivity<SettingNewPresenter>(), ISettingNewView {

    /**
     * These are getters, not stored fields: each access looks the view up again with findViewById,
     * so they work only once the layout is set.
     */
    private val mPreferences: ViewMeInfo get() = findViewById(R.id.setting_preferences)
    private val mCache: ViewMeInfo get() = findViewById(R.id.setting_cache)
    private val mWeekStart: ViewMeInfo get() = findViewById(R.id.setting_week_start)
    private val mTimeFormat: ViewMeInfo get() = findViewById(R.id.setting_time_format)
    private val mHistoryData: ViewMeInfo get() = findViewById(R.id.setting_history_data)
    private val mSyncProData: ViewMeInfo get() = findViewById(R.id.setting_sync_pro_data)
    /**
     * Set by onCheckNewProData and passed to SyncProDataActivity when its row is tapped; false
     * until the check answers, and false when it fails.
     */
    private var mHasNewProData = false

    override fun getLayoutResId(): Int = R.layout.activity_setting_new

    override fun initViews() {
        mPreferences.setStartText(getString(R.string.preferences))
        mWeekStart.setStartText(getString(R.string.week_start))
        mTimeFormat.setStartText(getString(R.string.time_format))
        mHistoryData.setStartText(getString(R.string.history_data))
        // Hidden until one of the history download callbacks shows it with its state.
        mHistoryData.visibility = View.GONE
        findViewById<ViewMeInfo>(R.id.setting_language).setStartText(getString(R.string.language))
        findViewById<ViewMeInfo>(R.id.setting_privacy).setStartText(getString(R.string.privacy_and_security))
        findViewById<ViewMeInfo>(R.id.setting_google_fit).setStartText(getString(R.string.google_fit))
        mCache.setStartText(getString(R.string.clear_cache))
        mSyncProData.setStartText(getString(R.string.sync_pro_data))
        findViewById<ViewMeInfo>(R.id.setting_change_email).setStartText(getString(R.string.change_email))
        findViewById<ViewMeInfo>(R.id.setting_cancel_account).setStartText(getString(R.string.cancel_account))
        // Only an account has an e-mail to change, and can be deleted.
        val account = if (RunTimeUtil.getInstance().hasLogin()) View.VISIBLE else View.GONE
        findViewById<View>(R.id.setting_change_email).visibility = account
        findViewById<View>(R.id.setting_cancel_account).visibility = account
    }

    override fun initEvent() {
        // The preferences, week start and time format rows all open the same preferences screen.
        mPreferences.setOnClickListener { startActivity(Intent(this, PreferencesSettingActivity::class.java)) }
        mWeekStart.setOnClickListener { startActivity(Intent(this, PreferencesSettingActivity::class.java)) }
        mTimeFormat.setOnClickListener { startActivity(Intent(this, PreferencesSettingActivity::class.java)) }
        findViewById<View>(R.id.setting_language).setOnClickListener { startActivity(Intent(this, LanguageActivity::class.java)) }
        findViewById<View>(R.id.setting_privacy).setOnClickListener { startActivity(Intent(this, PrivacyAndSecurityActivity::class.java)) }
        findViewById<View>(R.id.setting_google_fit).setOnClickListener { startActivity(Intent(this, DataShareActivity::class.java)) }
        // The presenter deletes the cache and calls onGetCacleData with the new size, which
        // refreshes this row.
        mCache.setOnClickListener { mPresenter.clearCache() }
        mSyncProData.setOnClickListener { SyncProDataActivity.startActivity(this, mHasNewProData) }
        findViewById<View>(R.id.setting_change_email).setOnClickListener {
            FamilyRouter.jumpToModifyEmail(this, ModifyEmailEnum.SETTING_NEW_ACTIVITY.fromWhere, RunTimeUtil.getInstance().userId)
        }
        // Started for a result so that onActivityResult can close this screen once the account is
        // deleted.
        findViewById<View>(R.id.setting_cancel_account).setOnClickListener { CancelConfirmActivity.startActivityForResult(this) }
    }

    override fun onResume() {
        super.onResume()
        mPresenter.loadSettings()
        // Pro data belongs to an account, so a user who is not logged in gets no check.
        if (RunTimeUtil.getInstance().hasLogin()) {
            mPresenter.checkNewProData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The account is deleted: nothing of it is left to set.
        if (requestCode == CancelConfirmActivity.REQUEST_CODE && resultCode == CancelConfirmActivity.RESULT_CODE) {
            finishAfterTransition()
        }
    }

    override fun onGetUnitSuccess(unit: UnitSetting) {
        // 1 shows kg, 2 shows lb, and any other value, 0 included, shows st.
        mPreferences.setEndText(getString(if (unit.weightUnit == 1) R.string.kg else if (unit.weightUnit == 2) R.string.lb else R.string.st))
    }

    override fun onGetWeekStartSuccess(weekStart: Int) {
        // Calendar.SUNDAY and Calendar.SATURDAY get their own labels; every other value, an unset
        // one included, shows Monday.
        mWeekStart.setEndText(getString(when (weekStart) {
            Calendar.SUNDAY -> R.string.rb_sunday
            Calendar.SATURDAY -> R.string.rb_saturday
            else -> R.string.rb_monday
        }))
    }

    override fun onGetMapEngineSuccess(mapEngine: Int) {}

    /**
     * 1 is 24 hours, 2 is 12 hours, else as the phone.
     */
    override fun onGetTimeFormatSuccess(timeFormat: Int) {
        mTimeFormat.setEndText(getString(when (timeFormat) {
            1 -> R.string.rb_time_format_24
            2 -> R.string.rb_time_format_12
            else -> R.string.rb_follow_system
        }))
    }

    override fun onGetCacleData(cacheData: Float) {
        // Locale.US keeps a dot as the decimal sign in every language: 1.5f shows as "1.5M", 0.04f
        // as "0.0M".
        mCache.setEndText(String.format(Locale.US, "%.1fM", cacheData))
    }

    override fun onHistoryDataDownloading() = showHistoryData(R.string.home_data_pulling)

    override fun onHistoryDataDownloadSuccess() = showHistoryData(R.string.home_sync_success)

    override fun onHistoryDataDownloadFailed() = showHistoryData(R.string.home_data_pull_failed)

    private fun showHistoryData(stateId: Int) {
        mHistoryData.visibility = View.VISIBLE
        mHistoryData.setEndText(getLanguageText(stateId))
    }

    override fun onCheckNewProData(hasNewData: Boolean?) {
        // A null from a failed check counts as no new data, which also clears the row's end text.
        mHasNewProData = hasNewData == true
        mSyncProData.setEndText(if (mHasNewProData) getString(R.string.new_data) else "")
        // The user is offered the import once.
        val userId = RunTimeUtil.getInstance().userId.toString()
        // The dialog is skipped when the stored value equals this user's id, and while the
        // activity is finishing.
        if (mHasNewProData && SPHelper.getProAccountsDataForDialog() != userId && !isFinishing) {
            ProDataSyncTipDialog.newInstance().show(supportFragmentManager)
        }
    }
}
