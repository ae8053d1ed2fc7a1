package com.vallelia.life.module.home.hrv

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.common.IdoApp
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.life.R
import com.vallelia.life.adapter.HRVMoreAbnormalAdapter
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.CustomItemDecoration
import com.vallelia.life.module.home.hrv.presenter.HRVAbnormalBean
import com.vallelia.life.module.home.hrv.presenter.HRVMoreAbnormalPresenter
import com.vallelia.life.module.home.hrv.view.IHRVMoreAbnormalView
import com.vallelia.life.util.RunTimeUtil
import kotlinx.android.synthetic.main.activity_hrv_more_abnormal.*

/**
 * Screen listing HRV readings flagged as abnormal; the presenter loads the data and this activity
 * only renders it.
 */
class HRVMoreAbnormalActivity : BaseActivity<HRVMoreAbnormalPresenter>(),
        IHRVMoreAbnormalView {

    companion object {
        @JvmStatic
        fun startActivity(context: Context?) {
            // A null context has nothing to start from, so the call is ignored rather than
            // throwing.
            if (context == null) return
            Intent(context, HRVMoreAbnormalActivity::class.java).let { intent ->
                context.startActivity(intent)
            }
        }
    }

    private var mAdapter: HRVMoreAbnormalAdapter? = null
    private var mList: MutableList<HRVAbnormalBean> = arrayListOf()

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitle(getLanguageText(R.string.key_6426)).setBarBackground(R.color.color_F2F3F6)
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
    }

    override fun initData() {
        super.initData()
        initRecycleView()
        // The query starts only after the recycler is set up, so a fast result always has an
        // adapter to fill.
        mPresenter.queryHRVAbnormalData(RunTimeUtil.getInstance().getUserId())
    }

    private fun initRecycleView() {
        recycler_view.layoutManager = LinearLayoutManager(this)
        // The adapter starts on the empty list so the recycler can attach before the query
        // returns.
        mAdapter = HRVMoreAbnormalAdapter(R.layout.item_hrv_more_abnormal_layout, mList)
        val decoration: CustomItemDecoration = CustomItemDecoration()
            .color(ContextCompat.getColor(IdoApp.getAppContext(), R.color.color_EBEEF4))
            .height(DipPixelUtil.dip2pxF(1f)).marginLeft(DipPixelUtil.dip2pxF(16F))
            .marginRight(DipPixelUtil.dip2pxF(16F))
        recycler_view.addItemDecoration(decoration)
        recycler_view.adapter = mAdapter
    }

    override fun onShowLoading() {
        showLoadingDialog()
    }

    override fun onLoadingFail() {
        dismissLoadingDialog()
    }

    override fun onHRVAbnormalResult(hrvAbnormalBeans: MutableList<HRVAbnormalBean>) {
        // Reuses the failure hook only to close the loading dialog opened in onShowLoading.
        onLoadingFail()
        // The field is swapped to the presenter's list so later reads of mList match what the
        // adapter shows.
        mList = hrvAbnormalBeans
        mAdapter?.data = mList
        mAdapter?.notifyDataSetChanged()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_hrv_more_abnormal
    }

}
