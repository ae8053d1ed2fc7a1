package com.vallelia.life.module.home.trend

import android.view.View

import com.vallelia.common.utils.StatusBarUtil
import com.vallelia.common.utils.StatusBarsUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity
import com.vallelia.life.customview.CommonTitleBarHelper

import kotlinx.android.synthetic.main.activity_trend_layout.*

class TrendActivity : BaseClickActivity<TrendPresenter>(), ITrendView {


    override fun viewCreate() {

        this.mTitleBar = CommonTitleBarHelper()
        this.mTitleBar.init(this)
    }

    override fun initViews() {
        super.initViews()
        // A single placeholder item is added so the list shows something before the presenter's
        // result replaces it in onCalculateTrendComplete.
        mDataList.add(TrendAdapter.ItemBean(TrendAdapter.HEADER))
        trend_recycle.layoutManager = TrendLinearLayoutManager(this, 1, false)
        trend_recycle.adapter = mAdapter

        // The title bar and its status-bar spacer start fully transparent; the spacer's minimum
        // height keeps content below the status bar.
        mTitleBar.getTitleLayoutAll(this).alpha = 0F;
        title_bar_space.alpha = 0F;
        title_bar_space.minimumHeight = StatusBarUtil.getStatusBarHeight(this)
        StatusBarsUtil.setStatusTextColor(this, true)

        mTitleBar.setTitle(getLanguageText(R.string.key_3082));
        // Registering the presenter as a lifecycle observer lets it follow this activity's
        // lifecycle events.
        lifecycle.addObserver(mPresenter)
    }

    fun getTitleBar(): CommonTitleBarHelper {
        return mTitleBar!!
    }

    override fun clickAction(view: View) {
        when (view.id) {
            com.watch.life.R.id.lay_back -> {
                supportFinishAfterTransition();
            }
        }
    }

    val mDataList = mutableListOf<TrendAdapter.ItemBean>()

    val mAdapter: TrendAdapter by lazy {
        TrendAdapter(this, mDataList)
    }

    override fun onCalculateTrendComplete(dataList: List<TrendAdapter.ItemBean>) {
        // The list is cleared even when the result is empty, so an empty result leaves the list
        // empty.
        mDataList.clear()
        if (dataList.isNotEmpty()) {
            mDataList.addAll(dataList)
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun getLayoutResId() = R.layout.activity_trend_layout
}
