package com.vallelia.life.module.home.chartdetail.horizontal

import android.content.Context

import com.vallelia.life.base.BaseFragment

/**
 *
 * 所有横向数据页面的基类，fragment
 */


abstract  class BaseDetailFragment<P: BaseDetailPresenter<V>,V: BaseDetailView,Tip:BaseDetailViewHolder,Bottom:BaseDetailViewHolder>: BaseFragment<P>(),BaseDetailCallback<Tip,Bottom> {
    companion object {
        /**
         * The key string is spelled "date_offest", unlike the activity's "date_offset" extra, so
         * callers must use this constant rather than the literal.
         */
        const val DATE_OFFSET = "date_offest"
    }
    /**
     * Days relative to today, 0 is today and negative is past; stays 0 when no argument was set.
     */
    protected var mDateOffSet = 0
    protected var mTipViewHoler:Tip?=null
    protected var mBottomViewHolder:Bottom? =null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments!=null) {
            mDateOffSet = arguments?.getInt(BaseDetailFragment.DATE_OFFSET,mDateOffSet)!!
        }
    }


    /**
     * The offset is pushed to the presenter before loading, because getData uses the presenter's
     * own offset to pick the date.
     */
    override fun initView() {
        super.initView()
        mPresenter?.updateDateOffset(mDateOffSet)
        mPresenter?.getData()
    }

    /**
     * Repeats the push and load on every reshow, so a page recycled by the pager with a new offset
     * reloads that day.
     */
    override fun onVisible() {
        super.onVisible()
        mPresenter?.updateDateOffset(mDateOffSet)
        mPresenter?.getData()
    }
}
