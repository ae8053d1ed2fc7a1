package com.vallelia.life.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.life.adapter.DialTimerTimeSelectAdapter
import com.vallelia.life.bean.DialTimerTimeBean
import com.vallelia.life.data.api.entity.DialDefinedFunctionEntity
import com.watch.life.R

/**
 * Bottom sheet that lists a counter's timer values, keeps one selected and reports the selected
 * index and value on confirm.
 */
class DialTimerTimeSelectDialogFragment : BaseDialogFragment(), View.OnClickListener{

    /**
     * 选中时调用的接口
     */
    interface OnTimeSelectedListener {
        fun onTimeSelected(position: Int,time:Int)
    }
    /**
     * Set by the caller after creation. It is not saved with the fragment, so a recreated dialog
     * reports nothing on confirm.
     */
    var onTimeSelectedListener:OnTimeSelectedListener? =null

    private var mTvCancel: TextView?=null
    private var mTvConfirm:TextView?=null
    private var mTimeAdapter: DialTimerTimeSelectAdapter?=null
    private var mRvTimer: RecyclerView?=null

    private var mTimeLists: MutableList<DialTimerTimeBean> =ArrayList()
    /**
     * Index into mTimeLists. It starts as the passed position and follows each item click, and
     * confirm reads the list at this index.
     */
    private var mPosition:Int=0
    private var timerList:DialDefinedFunctionEntity.CounterTimersBean?=null

    companion object{
        const val KEY_TIMER_TIME="key_timer_time_position"
        const val KEY_TIMER_LIST="key_timer_list"

        @JvmStatic
        fun newInstance(position:Int, timerList:DialDefinedFunctionEntity.CounterTimersBean):DialTimerTimeSelectDialogFragment{
            //创建fragment的时候会把传过来的参数赋值给argument,相当于bundle,通过get()获取
            val args=Bundle()
            args.putInt(KEY_TIMER_TIME,position)
            // The bean is passed as Serializable, so it is copied into the arguments and edits to
            // the caller's instance after this call are not seen here.
            args.putSerializable(KEY_TIMER_LIST,timerList)
            val fragment=DialTimerTimeSelectDialogFragment()
            fragment.arguments=args
            //设置dialog style;
            fragment.setStyle(STYLE_NO_TITLE, com.vallelia.life.R.style.AlertDialog_Dark)
            return fragment
        }
    }

    override fun initData() {
        super.initData()
        // Cleared first so that running initData again does not add the timers a second time.
        mTimeLists.clear()
        arguments?.let {
            mPosition=it.getInt(KEY_TIMER_TIME)
            timerList=it.getSerializable(KEY_TIMER_LIST) as DialDefinedFunctionEntity.CounterTimersBean?
        }
        // Throws when the arguments hold no timer list or its timers are null. Exactly one entry
        // starts selected when the position is in range. An out-of-range position leaves none
        // selected.
        timerList?.timers!!.forEachIndexed{ index, i ->
            mTimeLists.add(
                DialTimerTimeBean(
                    i, index==mPosition
                )
            )
        }
    }

    override fun initUI(view: View?) {
        super.initUI(view)
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.apply {
                // Leaves a horizontal margin on both sides, so the full-width window does not
                // touch the screen edges.
                decorView.setPadding(
                    this@DialTimerTimeSelectDialogFragment.getMargin(),
                    0,
                    this@DialTimerTimeSelectDialogFragment.getMargin(),
                    0
                )
                //获取dialog 布局属性
                this.attributes.apply {
                    //设置dialog宽度
                    gravity = Gravity.BOTTOM
                    width = WindowManager.LayoutParams.MATCH_PARENT
                }
                this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                //将属性设置给窗体
                this.attributes = this.attributes
            }
        }
        mTvCancel= view?.findViewById(R.id.tv_cancel)
        mTvConfirm=view?.findViewById(R.id.tv_confirm)
        mRvTimer=view?.findViewById(com.vallelia.life.R.id.rv_timer)
        mRvTimer?.apply {
            layoutManager=LinearLayoutManager(this@DialTimerTimeSelectDialogFragment.context)
        }
        // The adapter is created once and holds mTimeLists itself, so later changes to the list
        // show after notifyDataSetChanged.
        if (mTimeAdapter==null){
            mTimeAdapter= DialTimerTimeSelectAdapter(com.vallelia.life.R.layout.item_dial_time_layout, mTimeLists)
            mRvTimer?.adapter=mTimeAdapter
        }
        mTimeAdapter?.apply {
            //设置RecyclerView 的item
            this.setOnItemClickListener { adapter, view, position ->
                setAllUnSelect()
                this@DialTimerTimeSelectDialogFragment.mPosition=position
                mTimeLists[position].setSelect(true)
                mTimeAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun setAllUnSelect() {
        mTimeLists.forEach {
            it.setSelect(false)
        }
    }

    override fun initListener(view: View?) {
        super.initListener(view)
        mTvCancel?.setOnClickListener(this)
        mTvConfirm?.setOnClickListener(this)
    }


    override fun onClick(v: View) {
        if (v.id==R.id.tv_cancel){
            this.dismissAllowingStateLoss()
        }else if (v.id==R.id.tv_confirm){
            onTimeSelectedListener?.let {
                // Throws when mPosition is outside mTimeLists, for example an empty timer list or
                // a bad initial position.
                it.onTimeSelected(mPosition,mTimeLists[mPosition].getTime())
            }
            this.dismissAllowingStateLoss()
        }
    }

    override fun getLayoutResId(): Int {
        return com.vallelia.life.R.layout.dialog_dial_timer_time_select
    }
}
