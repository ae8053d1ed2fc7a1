package com.vallelia.life.module.home.sleep

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.content.res.ColorStateList

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder
import com.vallelia.life.customview.recyclerview.MultiItemTypeAdapterForRV
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.vallelia.life.module.home.getTimeLabel2
import com.watch.life.R

/**
 * Top card of the sleep detail page; also lists each sleep segment of a day with several segments
 * as a selectable chip row.
 */
class SleepDetailTopViewHolder(itemView: View, var callBack: ISleepDetailView) : BaseDetailTopViewHolder(itemView), MultiItemTypeAdapterForRV.OnItemClickListener {

    val mLayTop = itemView.findViewById<ConstraintLayout>(R.id.lay_top)
    val mLayContent = itemView.findViewById<LinearLayout>(R.id.lay_content)

    val mLayLeft = itemView.findViewById<LinearLayout>(R.id.lay_left)
    val mTvTitleLeft = itemView.findViewById<TextView>(R.id.tv_title_left)
    val mTvValueOneLeft = itemView.findViewById<TextView>(R.id.tv_value_one_left)
    val mTvNoData = itemView.findViewById<TextView>(R.id.tv_no_data) // 无数据
    val mTvUnitOneLeft = itemView.findViewById<TextView>(R.id.tv_unit_one_left)
    val mTvValueTwoLeft = itemView.findViewById<TextView>(R.id.tv_value_two_left)
    val mTvUnitTwoLeft = itemView.findViewById<TextView>(R.id.tv_unit_two_left)

    val mLayRight = itemView.findViewById<LinearLayout>(R.id.lay_right)
    val mTvTitleRight = itemView.findViewById<TextView>(R.id.tv_title_right)
    val mTvValueRight = itemView.findViewById<TextView>(R.id.tv_value_right)
    val mTvUnitRight = itemView.findViewById<TextView>(R.id.tv_unit_right)

    val mTvDate = itemView.findViewById<TextView>(R.id.tv_date)
    val mLayAmbientVolume = itemView.findViewById<LinearLayout>(R.id.lay_ambient_volume)
    val mImgAmbientVolume = itemView.findViewById<ImageView>(R.id.img_volume_state)
    val mTvAmbientVolume = itemView.findViewById<TextView>(R.id.tv_volume_state)
    val mSleepRecycler = itemView.findViewById<RecyclerView>(R.id.sleep_recycler)

    /**
     * Each pair is a segment's start and end in minutes; the adapter holds this same list, so it
     * must be changed in place and then notified.
     */
    val mSleepDurationList = mutableListOf<Pair<Int, Int>>()
    var mSleepDurationIndex = -1
    private val mDayMulSleepSelectedTitleColor = Color.parseColor("#6752E3")
    private val mDayMulSleepSelectedBgColor = Color.parseColor("#EFEDFC")
    private val mDayMulSleepNormalTitleColor = Color.parseColor("#B3B5BD")
    private val mDayMulSleepNormalBgColor = Color.parseColor("#F2F3F6")

    private val mDayMulSleepAdapter by lazy {

        object : CommonRecyclerViewAdapter<Pair<Int, Int>>(
            itemView.context,
            R.layout.item_sleep_detail_mul_duration_layout,
            mSleepDurationList
        ) {
            /**
             * Minutes are split into hours and minutes, e.g. 485 becomes 8 and 5.
             */
            override fun convert(holder: CommonRecyclerViewHolder, itemData: Pair<Int, Int>, position: Int) {
                val mTvDuration = holder.getView(R.id.tv_duration) as TextView?

                mTvDuration?.text = getTimeLabel2(itemData.first / 60, itemData.first % 60) +
                        "-" + getTimeLabel2(itemData.second / 60, itemData.second % 60)

                // Only the chip at mSleepDurationIndex is highlighted; -1 or an out-of-range index
                // highlights none.
                if (mSleepDurationIndex == position) {
                    holder.getConvertView().backgroundTintList =
                        ColorStateList.valueOf(mDayMulSleepSelectedBgColor)
                    mTvDuration?.setTextColor(mDayMulSleepSelectedTitleColor)
                } else {
                    holder.getConvertView().backgroundTintList =
                        ColorStateList.valueOf(mDayMulSleepNormalBgColor)
                    mTvDuration?.setTextColor(mDayMulSleepNormalTitleColor)
                }

                // 刷新 margin
                val layoutParams =
                    mTvDuration!!.layoutParams as LinearLayout.LayoutParams
                // Every chip but the last gets an end margin, so the row has no trailing gap.
                if (position != (datas.size - 1)) {
                    layoutParams.marginEnd =
                        mTvDuration.resources.getDimensionPixelSize(R.dimen.sw_dp_10)
                } else {
                    layoutParams.marginEnd = 0
                }
                mTvDuration.layoutParams = layoutParams
            }
        }
    }

    override fun setDefaultValue() {
    }

    override fun refreshLanguage() {
    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        // Guards against stale positions after the list was cleared or replaced.
        if (position >= 0 && position < mSleepDurationList.size) {
            mSleepDurationIndex = position
            // Full refresh is needed because both the old and the new chip change colour.
            mDayMulSleepAdapter.notifyDataSetChanged()
            callBack.updateDayMulSleepDuration(position)
        }
    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return false
    }

    /**
     * The adapter is created lazily here, after mSleepDurationList is initialised, so it wraps the
     * same list instance.
     */
    init {
        setDefaultValue()
        refreshLanguage()
        mSleepRecycler.adapter = mDayMulSleepAdapter
        mDayMulSleepAdapter.setOnItemClickListener(this)
    }

    /**
     * 更新多阶段睡眠数据
     */
    fun updateMulSleepDateList(list: List<Pair<Int, Int>>?) {
        mSleepDurationList.clear()
        // A single segment shows no chip row; null, empty and one-item lists all hide it and leave
        // the list empty.
        if (list != null && list.isNotEmpty() && list.size > 1) {
            mSleepDurationList.addAll(list)
            mSleepRecycler.visibility = View.VISIBLE
        } else {
            mSleepRecycler.visibility = View.GONE
        }
        mDayMulSleepAdapter.notifyDataSetChanged()
    }

    /**
     * 更新选中位置
     */
    fun updateMulSleepSelectIndex(sleepIndex: Int = -1) {
        mSleepDurationIndex = sleepIndex
        // Any index outside the list, including the default -1, falls back to the last segment;
        // with an empty list this gives -1. This only stores the index and does not redraw the
        // chips.
        if (!(mSleepDurationIndex >= 0 && mSleepDurationIndex < mSleepDurationList.size)) {
            mSleepDurationIndex = mSleepDurationList.size - 1
        }
    }
}
