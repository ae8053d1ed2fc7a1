package com.vallelia.life.dialog.score

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.common.utils.AppUtil
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.widget.textview.RegularTextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseCommonDialogFragment
import com.vallelia.life.bean.SystemAppBean
import com.vallelia.life.customview.recyclerview.InnerItemDecoration
import com.vallelia.life.module.score.adapter.ApplicationListAdapter
import com.vallelia.life.module.score.presenter.HighRatingPresenter
import com.vallelia.life.module.score.view.IHighRatingView
import com.vallelia.life.util.AppLogUploadManager
import com.vallelia.life.util.AppMarketUtils
import com.vallelia.life.util.SPHelper
import com.vallelia.smartrefresh.layout.util.SmartUtil

/**
 * Lets the user choose a market app to rate in. If none is available, it falls back to a web
 * market page.
 */
class HighRatingDialog : BaseCommonDialogFragment(),
    IHighRatingView {
    private var mPresenter: HighRatingPresenter? = null
    private var mAppAdapter: ApplicationListAdapter? = null
    private var mApps: MutableList<SystemAppBean> = ArrayList()
    /**
     * These defaults apply until onGetAppListSuccess or an item click replaces them. The go-market
     * button always sends this package.
     */
    private var mMarketPackageName = "com.android.vending"
    private var mMarketName = "Play 商店"

    companion object {
        @JvmStatic
        fun getInstant(): HighRatingDialog {
            return HighRatingDialog().apply {
                setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
                isCancelable = false
            }
        }
    }

    override fun initData() {
        super.initData()
        mPresenter = HighRatingPresenter.getInstant(this)
        view!!.findViewById<RecyclerView>(R.id.rv_application).layoutManager =
            GridLayoutManager(context, 3)
        mAppAdapter = ApplicationListAdapter(R.layout.item_app_layout, mApps)
        // A tap records the chosen market and moves the highlight to that item. The whole list is
        // refreshed so the previous highlight clears.
        mAppAdapter?.setOnItemClickListener { adapter, _, position ->
            val info = adapter.data[position] as SystemAppBean
            mMarketPackageName = info.pkg
            mMarketName = info.name
            mAppAdapter?.defaultPosition = position
            mAppAdapter?.notifyDataSetChanged()
        }
        // Posted so the RecyclerView has been measured. Before layout its width is 0, and the
        // decoration spacing depends on that width and the 3 columns.
        view!!.findViewById<RecyclerView>(R.id.rv_application).post {
            view!!.findViewById<RecyclerView>(R.id.rv_application).addItemDecoration(
                InnerItemDecoration(
                    SmartUtil.dp2px(15F),
                    view!!.findViewById<RecyclerView>(R.id.rv_application)
                        .width, SmartUtil.dp2px(66f), 3
                )
            )
        }
        view!!.findViewById<RecyclerView>(R.id.rv_application).adapter = mAppAdapter
        mPresenter?.getMarketApps()
    }

    override fun initUI(view: View) {
        super.initUI(view)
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

    override fun initListener(view: View) {
        super.initListener(view)
        this.view!!.findViewById<ImageView>(R.id.image_close).setOnClickListener {
            mPresenter?.saveScoreLog("---------应用市场评分弹窗关闭---------")
            mPresenter?.uploadClickListener(
                AppLogUploadManager.LogInfo.GUIDE_PRAISE_SHARE_CLOSE,
                ""
            )
            dismiss()
        }
        this.view!!.findViewById<TextView>(R.id.tv_go_market).setOnClickListener {
            mPresenter?.saveScoreLog("----------应用市场跳转-----------$mMarketPackageName")
            mPresenter?.uploadClickListener(
                AppLogUploadManager.LogInfo.GUIDE_PRAISE_SHARE_COMMIT,
                mMarketName
            )
            // mApps is empty until a non-empty list arrives. A tap before then, or after an empty
            // or failed lookup, opens a web market page.
            if (mApps.size == 0) {
                val isChina = SPHelper.getIsChina()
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
                mPresenter?.saveScoreLog("-------跳转应用市场app--------")
                AppMarketUtils.goToMarket(context, mMarketPackageName)
            }
            dismiss()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_high_rating_layout
    }

    override fun showLoading() {}

    override fun dismissLoading() {}

    override fun onGetAppListSuccess(appList: MutableList<SystemAppBean>) {
        mPresenter?.saveScoreLog("-------应用市场列表--------$appList")
        // Only the field is replaced here. The adapter receives the list only in the branch that
        // shows the grid.
        mApps = appList
        // With no apps, the picker is hidden. In the China region the defaults switch to that
        // region's market, although the button then opens the web page anyway.
        if (appList.size == 0) {
            val isChina = SPHelper.getIsChina()
            view!!.findViewById<RecyclerView>(R.id.rv_application).visibility = View.GONE
            view!!.findViewById<RegularTextView>(R.id.rtv_to_market).visibility = View.GONE
            if (isChina) {
                mMarketPackageName = "com.huawei.appmarket"
                mMarketName = "华为应用商店"
            }
        } else {
            // The grid is offered only when there is a real choice: the Play Store is absent and
            // more than one app was found.
            if (AppUtil.isInstallGooglePlay(context) || appList.size == 1) {
                view!!.findViewById<RecyclerView>(R.id.rv_application).visibility = View.GONE
                view!!.findViewById<RegularTextView>(R.id.rtv_to_market).visibility = View.GONE
            } else {
                view!!.findViewById<RecyclerView>(R.id.rv_application).visibility = View.VISIBLE
                view!!.findViewById<RegularTextView>(R.id.rtv_to_market).visibility = View.VISIBLE
                mAppAdapter?.setNewInstance(mApps)
            }
        }
        // Without the Play Store, the first app becomes the default target. So with one app, the
        // hidden picker still targets that app. With the Play Store installed, the defaults stay
        // on its package.
        if (!AppUtil.isInstallGooglePlay(context) && appList.size > 0) {
            mMarketPackageName = appList[0].pkg
            mMarketName = appList[0].name
        }
    }

    /**
     * A failed lookup keeps the defaults and an empty mApps, so the button falls back to the web
     * market page.
     */
    override fun onGetAppListFailed() {

    }
}
