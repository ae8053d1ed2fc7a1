package com.vallelia.life.module.user.set.prodata

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.vallelia.common.dialog.CommCenterConfirmDialog
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.GsonUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.common.widget.textview.RegularTextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.bean.ServerBean.ProLoginResponse
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.enums.LoginEnum
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.user.login.LoginActivity
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.SPUtils

import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SyncProDataActivity : BaseActivity<SyncProDataPresenter>(), ISyncProDataView,
        View.OnClickListener, SyncProDataTask.SyncCallBack {

    private var hasNewData = false
    val CODE_REQUEST = 100
    /**
     * One of DEFAULT, SYNCING, SUCCESS or FAILED. The back button only closes the screen when the
     * status is DEFAULT.
     */
    var status = DEFAULT
    private var mLoginResponse: ProLoginResponse? = null

    companion object {
        const val NEW_DATA = "new data"
        const val DEFAULT = 1
        const val SYNCING = 2
        const val SUCCESS = 3
        const val FAILED = 4

        @JvmStatic
        fun startActivity(activity: Context?, hasNewData: Boolean) {
            val intent = Intent(activity, SyncProDataActivity::class.java)
            intent.putExtra(NEW_DATA, hasNewData)
            activity?.apply {
                startActivity(intent)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_sync_pro_data
    }

    override fun initData() {
        super.initData()
        mTitleBar.setLeftOnClick {
            if (status == DEFAULT) {
                finish()
            } else {
                // Leaving a non-default state only detaches this screen from the task and resets
                // the views. No cancel is issued here, so a running sync keeps going in the
                // singleton while the screen stops receiving its updates.
                SyncProDataTask.getInstance().syncCallBack = null
                defaultView()
            }
        }
        val proUser = SPHelper.getProUser()
        if (!proUser.isNullOrEmpty()) {
            mLoginResponse = GsonUtil.fromJson(proUser, ProLoginResponse::class.java)
            // A stored Pro user without a proUserId counts as not logged in, so a later sync tap
            // goes to startLogin instead of using a half-filled response.
            if (mLoginResponse != null && mLoginResponse!!.proUserId.isNullOrEmpty()) {
                mLoginResponse = null
            }
        }
        SyncProDataTask.getInstance().syncCallBack = this
        // The NEW_DATA extra is read only when no sync is running; otherwise the syncing state
        // takes priority over the "new data" layout.
        if (!SyncProDataTask.getInstance().isSyncing()) {
            if (intent.extras != null) {
                hasNewData = intent.getBooleanExtra(NEW_DATA, false)
            }
            if (hasNewData) {
                hasNewDataSyncView()
            } else {
                defaultView()
            }
        } else {
            // When a sync is already running, the task singleton keeps it alive across activities,
            // so this screen calls startSyncProData on it again rather than reading the intent
            // extra; the callback set just above routes its progress to this screen.
            SyncProDataTask.getInstance().startSyncProData()
            findViewById<TextView>(R.id.middle_tv_pro_tip).visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.watch.life.R.id.tv_sync_explanation -> {
                showDialogMessage(getLanguageText(R.string.key_2997))
            }
            com.watch.life.R.id.bottom_tv_sync -> {
                if (!NetworkUtil.isConnected(this)) {
                    showToast(getString(R.string.key_712))
                    return
                }
                // A userId of -2 skips the app login check and goes straight to the Pro account
                // steps. Any other id without a login first opens LoginActivity, and the flow
                // resumes in onActivityResult under CODE_REQUEST.
                if (RunTimeUtil.getInstance().userId != -2L && !RunTimeUtil.getInstance().hasLogin()) {
                    val intent = Intent(this, LoginActivity::class.java)
                    val bundle = Bundle()
                    bundle.putInt("from_where_to_login", LoginEnum.SYNC_PRO_DATA.fromWhere)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, CODE_REQUEST)
                } else {
                    if (mLoginResponse == null) {
                        startLogin()
                    } else {
                        // Cross-region accounts need a manual authorization before syncing
                        if ((mLoginResponse!!.crossExceptionCode == 901002 || mLoginResponse!!.crossExceptionCode == 200212) && !SPHelper.getProCrossAreaState()) {
                            startAuthorize()
                        } else {
                            SyncProDataTask.getInstance().syncCallBack = this
                            // On a connection other than Wi-Fi, the user confirms the sync in a
                            // dialog first; on Wi-Fi it starts directly.
                            if (!NetworkUtil.isWifi(this)) {
                                showSyncProDataConfirmDialog()
                            } else {
                                startSync()
                            }
                        }
                    }
                }
            }
            com.watch.life.R.id.bottom_tv_cancel -> {
                SyncProDataTask.getInstance().cancelSyncProData()
                defaultView()
            }
        }
    }

    private fun startSync() {
        // If the task is idle, the presenter is asked for a sync first and later calls
        // startSyncView with the file path and id. If the task is already syncing, it is only told
        // to start again, with no loading dialog.
        if (!SyncProDataTask.getInstance().isSyncing()) {
            showLoadingDialog()
            mPresenter.startSyncProData()
        } else {
            SyncProDataTask.getInstance().startSyncProData()
        }
    }

    fun defaultView() {
        findViewById<LinearLayout>(R.id.middle_layout).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.top_img_from_pro).setImageResource(R.mipmap.image_save_record)
        findViewById<RegularTextView>(R.id.top_tv_from_pro).text = getLanguageText(R.string.key_2989)
        findViewById<TextView>(R.id.top_tv_from_pro_tip).text = getString(R.string.key_2993)
        findViewById<TextView>(R.id.top_tv_from_pro_tip).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.middle_img_pro_tip).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.middle_progress_sync_data).visibility = View.GONE
        findViewById<ProgressBar>(R.id.middle_progress_sync_data).progress = 0
        findViewById<TextView>(R.id.middle_tv_pro_tip).text = getLanguageText(R.string.key_2995)
        findViewById<TextView>(R.id.tv_sync_explanation).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.bottom_tv_sync).visibility = View.VISIBLE
        findViewById<TextView>(R.id.bottom_tv_cancel).visibility = View.GONE
        findViewById<TextView>(R.id.bottom_tv_sync).text = getLanguageText(R.string.key_3356)
        // This line shows the current time, and updateSynTime below replaces it with the stored
        // sync time or hides the view when none is stored.
        findViewById<TextView>(R.id.bottom_tv_sync_time).text = String.format(getLanguageText(R.string.key_3011), getShowDateDesc(Calendar.getInstance(), RunTimeUtil.getInstance().dateStyle!!.mYearMonthDay + " HH:mm"))
        status = DEFAULT
        updateSynTime()
    }

    override fun startSyncView(filePath: String, syncProDataId: Long) {
        dismissLoadingDialog(true)
        // Views switch to the syncing layout 500 ms after the loading dialog closes. The TimerTask
        // runs on a timer thread, so the view work is posted to the main dispatcher.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                GlobalScope.launch(Dispatchers.Main) {
                    findViewById<ImageView>(R.id.top_img_from_pro).setImageResource(R.mipmap.image_save_record)
                    findViewById<RegularTextView>(R.id.top_tv_from_pro).text = getLanguageText(R.string.key_3000)
                    findViewById<TextView>(R.id.top_tv_from_pro_tip).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.middle_layout).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.middle_img_pro_tip).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.middle_progress_sync_data).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.middle_progress_sync_data).progress = 0
                    findViewById<TextView>(R.id.middle_tv_pro_tip).text = String.format(getLanguageText(R.string.key_697), "0%")
                    findViewById<TextView>(R.id.tv_sync_explanation).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.bottom_tv_sync).visibility = View.GONE
                    findViewById<TextView>(R.id.bottom_tv_cancel).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.bottom_tv_sync_time).visibility = View.INVISIBLE
                    status = SYNCING
                    // The task gets its file path, the current userId and syncProDataId before
                    // startSyncProData, so the start call always sees this run's data.
                    SyncProDataTask.getInstance().setProDataBean(filePath, RunTimeUtil.getInstance().userId, syncProDataId)
                    SyncProDataTask.getInstance().startSyncProData()
                }
            }
        }, 500)
    }

    override fun syncSuccessView() {
        dismissLoadingDialog(true)
        findViewById<ImageView>(R.id.top_img_from_pro).setImageResource(R.mipmap.icon_device_bind_success)
        findViewById<RegularTextView>(R.id.top_tv_from_pro).text = "SolmeZa Pro \n" + getLanguageText(R.string.key_651)
        findViewById<LinearLayout>(R.id.middle_layout).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_sync_explanation).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.GONE
        status = SUCCESS
        // The success layout stays up for 2000 ms, then the screen returns to the default layout,
        // which also refreshes the last-sync time.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                GlobalScope.launch(Dispatchers.Main) {
                    defaultView()
                }
            }
        }, 2000)
    }

    override fun syncFailedView() {
        dismissLoadingDialog(true)
        findViewById<ImageView>(R.id.top_img_from_pro).setImageResource(R.mipmap.icon_device_bind_failed)
        findViewById<RegularTextView>(R.id.top_tv_from_pro).text = getLanguageText(R.string.key_694)
        findViewById<TextView>(R.id.top_tv_from_pro_tip).visibility = View.GONE
        findViewById<LinearLayout>(R.id.middle_layout).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.middle_img_pro_tip).visibility = View.GONE
        findViewById<TextView>(R.id.middle_tv_pro_tip).visibility = View.GONE
        findViewById<TextView>(R.id.tv_sync_explanation).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.middle_progress_sync_data).progress = 0
        findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.bottom_tv_sync).visibility = View.VISIBLE
        findViewById<TextView>(R.id.bottom_tv_sync).text = getLanguageText(R.string.key_926)
        findViewById<TextView>(R.id.bottom_tv_cancel).visibility = View.VISIBLE
        findViewById<TextView>(R.id.bottom_tv_sync_time).visibility = View.INVISIBLE
        status = FAILED
    }

    private fun hasNewDataSyncView() {
        findViewById<ImageView>(R.id.top_img_from_pro).setImageResource(R.mipmap.image_save_record)
        findViewById<RegularTextView>(R.id.top_tv_from_pro).text = getLanguageText(R.string.key_2989)
        findViewById<TextView>(R.id.top_tv_from_pro_tip).text = getString(R.string.key_3012)
        findViewById<LinearLayout>(R.id.middle_layout).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_sync_explanation).visibility = View.VISIBLE
        updateSynTime()
    }

    private fun updateSynTime() {
        // The time is stored as "yyyy/MM/dd HH:mm" and reformatted to the user's date style. An
        // empty value hides the label.
        val time : String = SPUtils.get("sync_pro_data_time","") as String
        if (TextUtils.isEmpty(time)) {
            findViewById<TextView>(R.id.bottom_tv_sync_time).visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.bottom_tv_sync_time).visibility = View.VISIBLE
            findViewById<TextView>(R.id.bottom_tv_sync_time).text = String.format(getLanguageText(R.string.key_3011), getShowDateDesc(time, "yyyy/MM/dd HH:mm", RunTimeUtil.getInstance().dateStyle!!.mYearMonthDay + " HH:mm"))
        }
    }

    private fun showSyncProDataConfirmDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_member_confirm_sync_history_layout, null)
        val dialog = Dialog(this, R.style.data_sync_dialog_translate)
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The dialog takes 4/5 of the screen width, for example 864 px on a 1080 px wide display.
        lp.width = resources.displayMetrics.widthPixels * 4 / 5
        dialog.setContentView(view, lp)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Swallow the back key so the dialog can only be closed by its buttons
        dialog.setOnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        view.findViewById<TextView>(com.watch.life.R.id.tv_title).text = getString(R.string.key_3009)
        view.findViewById<TextView>(com.watch.life.R.id.tv_message).text = getString(R.string.key_3010)
        view.findViewById<TextView>(com.watch.life.R.id.tv_tip).visibility = View.GONE
        val tvDelay = view.findViewById<TextView>(R.id.tv_action_delay)
        tvDelay.text = getLanguageText(R.string.key_1477)
        val tvContinue = view.findViewById<TextView>(R.id.tv_action_continue)
        tvContinue.text = getLanguageText(R.string.key_1451)

        tvDelay.setOnClickListener {
            dialog.dismiss()
        }
        tvContinue.setOnClickListener {
            // The network is checked again on "continue" because it may have dropped while the
            // dialog was open.
            if (NetworkUtil.isConnected(this)) {
                dialog.dismiss()
                startSync()
            } else {
                NormalToast.showToast(getLanguageText(R.string.key_712))
            }
        }
        dialog.show()
    }

    override fun showDialogMessage(message: String) {
        val dialog = CommCenterConfirmDialog.newInstance(true, LanguageUtil.getLanguageText(R.string.key_1132), message, LanguageUtil.getLanguageText(R.string.key_744), "", false)
        dialog!!.setCancelable(false)
        dialog!!.show(supportFragmentManager)
    }

    override fun updateSuccess() {
        // Task callbacks may arrive off the main thread, so each one posts its view update to
        // Dispatchers.Main.
        GlobalScope.launch(Dispatchers.Main) {
            syncSuccessView()
        }
    }

    override fun updateProgresss(progeress: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            findViewById<ProgressBar>(R.id.middle_progress_sync_data).progress = progeress
            // The progress value goes into the bar as is and into the text with a "%" suffix, for
            // example 45 becomes "45%".
            findViewById<TextView>(R.id.middle_tv_pro_tip).text = String.format(getLanguageText(R.string.key_697), progeress.toString() + "%")
        }
    }

    override fun updateFailed() {
        GlobalScope.launch(Dispatchers.Main) {
            syncFailedView()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful login under CODE_REQUEST resumes the sync flow; a cancelled login
        // leaves the screen as it was.
        if (requestCode == CODE_REQUEST && resultCode == Activity.RESULT_OK) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().loginRegisterLogPath, "登录成功继续同步pro")
            if (!NetworkUtil.isConnected(this)) {
                showToast(getString(R.string.key_712))
                return
            }
            if (mLoginResponse == null) {
                startLogin()
            } else {
                if ((mLoginResponse!!.crossExceptionCode == 901002 || mLoginResponse!!.crossExceptionCode == 200212) && !SPHelper.getProCrossAreaState()) {
                    startAuthorize()
                } else {
                    SyncProDataTask.getInstance().syncCallBack = this
                    if (!NetworkUtil.isWifi(this)) {
                        showSyncProDataConfirmDialog()
                    } else {
                        startSync()
                    }
                }
            }
        }
    }

    private fun startLogin() {
        printAndSave("开始登录Pro账号", mPresenter.TAG)
        // Every new Pro login clears the stored cross-area authorization, so a new account must
        // authorize again before a cross-region sync.
        SPHelper.updateProCrossAreaState(false)
        val dialog = ProLoginDialog.newInstance()
        dialog.show(supportFragmentManager)
        dialog.callback = object : ProLoginDialog.ActionCallback {
            override fun proLoginSuccess(response: ProLoginResponse) {
                SPHelper.saveProUser(GsonUtil.toJson(response))
                mLoginResponse = response
                // After a login, one of the two cross-region codes opens the authorization dialog
                // at once. Other codes only save the user and log, and the user taps sync again to
                // start.
                if (response.crossExceptionCode == 901002 || response.crossExceptionCode == 200212) {
                    printAndSave("Pro账号登录成功，但是跨区同步数据需要手动授权", mPresenter.TAG)
                    startAuthorize()
                } else {
                    printAndSave("Pro账号登录成功", mPresenter.TAG)
                }
            }
        }
    }

    private fun startAuthorize() {
        printAndSave("开始手动授权", mPresenter.TAG)
        // The !! relies on mLoginResponse being set. Both callers reach this only after a login
        // response was stored.
        val crossAreaDialog = ProCrossAreaConfirmDialog.getInstance(mLoginResponse!!.fitUserRegion,
                mLoginResponse!!.proUserId, mLoginResponse!!.proUserRegion, mLoginResponse!!.crossExceptionCode)
        crossAreaDialog.show(supportFragmentManager)
        crossAreaDialog.callback = object : ProCrossAreaConfirmDialog.ActionCallback {
            override fun startSync() {
                printAndSave("跨区同步数据，手动授权成功", mPresenter.TAG)
                // The authorization flag is saved before syncing, so later taps pass the
                // cross-region check without asking again.
                SPHelper.updateProCrossAreaState(true)
                crossAreaDialog.dismissAllowingStateLoss()
                // Inside the anonymous callback, this@SyncProDataActivity is needed to reach the
                // activity, because the callback's own startSync shadows the activity method.
                SyncProDataTask.getInstance().syncCallBack = this@SyncProDataActivity
                if (!NetworkUtil.isWifi(this@SyncProDataActivity)) {
                    showSyncProDataConfirmDialog()
                } else {
                    this@SyncProDataActivity.startSync()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The task is a singleton that outlives this activity, so the callback is cleared here to
        // stop updates to destroyed views.
        SyncProDataTask.getInstance().syncCallBack = null
    }
}
