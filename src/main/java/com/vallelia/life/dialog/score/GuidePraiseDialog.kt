package com.vallelia.life.dialog.score

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.vallelia.common.IdoApp
import com.vallelia.common.utils.AppUtil
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseCommonDialogFragment
import com.vallelia.life.bean.SystemAppBean
import com.vallelia.life.customview.StarBar
import com.vallelia.life.module.home.BaseHomeFragmentPresenter
import com.vallelia.life.module.score.presenter.GuidePraisePresenter
import com.vallelia.life.module.score.view.IGuidePraiseView
import com.vallelia.life.util.AppLogUploadManager
import com.vallelia.life.util.AppMarketUtils
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.NoticeAppUtil
import com.vallelia.life.util.SPHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bottom-sheet rating prompt. On commit, three or more stars open HighRatingDialog and fewer open
 * LowRatingFeedbackDialog.
 */
class GuidePraiseDialog(val fragmentActivity: FragmentActivity? = null) : BaseCommonDialogFragment(),
    IGuidePraiseView {
    private var mPresenter: GuidePraisePresenter? = null
    /**
     * Filled in init, so the list is complete before initData passes it to loadSpecifyApp. The
     * Play Store package is added, and listed first, only when that store is installed.
     */
    internal val packageNames = ArrayList<String>()
    var mStarNum = 0

    companion object {
        @JvmStatic
        fun getInstance(activity: FragmentActivity?): GuidePraiseDialog {
            return GuidePraiseDialog(activity).apply {
                setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
                isCancelable = false
            }
        }
    }

    init {
        if (AppUtil.isInstallGooglePlay(IdoApp.getAppContext())) {
            packageNames.add("com.android.vending")
        }
        packageNames.add("com.qihoo.appstore")
        packageNames.add("com.tencent.android.qqdownloader")
        packageNames.add("com.oppo.market")
        packageNames.add("com.huawei.appmarket")
    }

    override fun initData() {
        super.initData()
        mPresenter = GuidePraisePresenter(this)
        // Stores the time this prompt was shown. It is saved on every initData, before the user
        // rates or closes.
        val spBean = SPHelper.getShareOrScoreData().apply {
            lastTime = DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss")
        }
        SPHelper.saveShareOrScoreData(spBean)
        // The coroutine switches straight back to the main thread, so loadSpecifyApp runs on the
        // UI thread, after initData returns.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                NoticeAppUtil.loadSpecifyApp(IdoApp.getAppContext(), packageNames)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether by commit or by close, so the flag is cleared whichever
        // way the prompt ends.
        BaseHomeFragmentPresenter.mIsNeedScoreDialog = false
    }

    override fun initListener(view: View) {
        super.initListener(view)
        this.view!!.findViewById<StarBar>(R.id.star_bar)
            .setOnStarChangeListener(object : StarBar.OnStarChangeListener {
                override fun onStarChange(mark: Float) {
                    // A zero mark leaves commit disabled and mStarNum unchanged. Fractional marks
                    // are truncated, for example 3.5 becomes 3.
                    if (mark > 0) {
                        mStarNum = mark.toInt()
                        this@GuidePraiseDialog.view!!.findViewById<TextView>(R.id.tv_commit).isEnabled = true
                    }
                }
            })
        this.view!!.findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            mPresenter?.saveScoreLog("---------星级：${mStarNum}---------")
            // Three stars is the boundary: 3 goes to the market dialog and 2 goes to feedback.
            if (mStarNum >= 3) {
                // The follow-up dialog uses the activity's fragment manager, so it stays shown
                // after this dialog is dismissed below.
                HighRatingDialog.getInstant().show((fragmentActivity ?: activity)?.supportFragmentManager)
            } else {
                LowRatingFeedbackDialog.getInstant().show((fragmentActivity ?: activity)?.supportFragmentManager)
            }
            mPresenter?.uploadClickListener(
                AppLogUploadManager.LogInfo.GUIDE_PRAISE_DIALOG_COMMIT,
                mStarNum.toString()
            )
            dismiss()
        }
        this.view!!.findViewById<ImageView>(R.id.image_close).setOnClickListener {
            mPresenter?.saveScoreLog("---------评分弹窗关闭---------")
            mPresenter?.uploadClickListener(
                AppLogUploadManager.LogInfo.GUIDE_PRAISE_DIALOG_CLOSE,
                ""
            )
            dismiss()
        }
    }

    override fun initUI(view: View) {
        super.initUI(view)
        // Pins the window to the bottom at full width, with 8dp side and bottom padding and none
        // at the top.
        dialog?.window?.let { dialogWindow ->
            dialogWindow.decorView.setPadding(
                DipPixelUtil.dip2px(8F),
                0,
                DipPixelUtil.dip2px(8F),
                DipPixelUtil.dip2px(8F)
            )
            val lp: WindowManager.LayoutParams = dialogWindow.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            dialogWindow.attributes = lp
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_guide_praise_layout
    }

    override fun onGetAppListSuccess(appList: List<SystemAppBean>) {
        val isChina = SPHelper.getIsChina()
        // With no market apps found, a web market page is opened directly. The region flag chooses
        // which one. Otherwise the user picks an app in HighRatingDialog.
        if (appList.size == 0) {
            //直接跳转
            if (isChina) {
                context?.let {
                    AppMarketUtils.goHuaweiMarketWeb(it)
                }
                mPresenter?.saveScoreLog("-------跳转华为应用市场--------")
            } else {
                context?.let {
                    AppMarketUtils.goGoogleMarketWeb(it)
                }
                mPresenter?.saveScoreLog("-------跳转google应用市场--------")
            }
        } else {
            HighRatingDialog.getInstant().show((fragmentActivity ?: activity)?.supportFragmentManager)
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }
}
