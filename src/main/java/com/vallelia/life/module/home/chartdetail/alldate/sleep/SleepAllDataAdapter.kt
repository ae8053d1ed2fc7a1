package com.vallelia.life.module.home.chartdetail.alldate.sleep

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R
import com.vallelia.life.module.home.chartdetail.alldate.SleepDetailInfo

/**
 * Shows one card per SleepDetailInfo with four sleep stages; taps on a stage go to the shared
 * click listener.
 */
class SleepAllDataAdapter(var context: Context, var dataList: MutableList<SleepDetailInfo>, var clickListener: View.OnClickListener)
    : RecyclerView.Adapter<SleepAllDataViewHolder>() {

    val mLayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SleepAllDataViewHolder {
        // Inflated without a parent, so the root's layout params from XML are dropped; the holder
        // sets a minimum width to make up for it.
        val holderView = mLayoutInflater.inflate(R.layout.item_sleep_all_data_layout, null)
        return SleepAllDataViewHolder(holderView)
    }

    override fun onBindViewHolder(
        holder: SleepAllDataViewHolder,
        position: Int
    ) {
        val dataInfo: SleepDetailInfo = dataList[position]
        holder.mTvDateArea.text = dataInfo.dateArea
        // Fixed positions: 0 awake, 1 eye, 2 shadow, 3 deep. The activity's click mapping relies
        // on this same order.
        val awakeInfo = dataInfo.dataList[0]
        val eyeInfo = dataInfo.dataList[1]
        val shadowInfo = dataInfo.dataList[2]
        val deepInfo = dataInfo.dataList[3]
        // A stage with zero minutes is hidden, so it can't be tapped. Each visible branch resets
        // its listener and tag because holders are reused.
        if (awakeInfo.totalMinute > 0) {
            holder.mLayWake.visibility = View.VISIBLE
            holder.mTvAwake.text = awakeInfo.showValue
            holder.mTvAwakeCount.text = awakeInfo.desc
            holder.mLayWake.setOnClickListener(clickListener)
            // The tag holds the adapter position, which the activity uses to look the row up in
            // its own list.
            holder.mLayWake.tag = position
        } else {
            holder.mLayWake.visibility = View.GONE
        }
        if (eyeInfo.totalMinute > 0) {
            holder.mLayEye.visibility = View.VISIBLE
            holder.mTvEye.text = eyeInfo.showValue
            holder.mTvEyeCount.text = eyeInfo.desc
            holder.mLayEye.setOnClickListener(clickListener)
            holder.mLayEye.tag = position
        } else {
            holder.mLayEye.visibility = View.GONE
        }
        if (shadowInfo.totalMinute > 0) {
            holder.mLayShadow.visibility = View.VISIBLE
            holder.mTvShadow.text = shadowInfo.showValue
            holder.mTvShadowCount.text = shadowInfo.desc
            holder.mLayShadow.setOnClickListener(clickListener)
            holder.mLayShadow.tag = position
        } else {
            holder.mLayShadow.visibility = View.GONE
        }
        if (deepInfo.totalMinute > 0) {
            holder.mLayDeep.visibility = View.VISIBLE
            holder.mTvDeep.text = deepInfo.showValue
            holder.mTvDeepCount.text = deepInfo.desc
            holder.mLayDeep.setOnClickListener(clickListener)
            holder.mLayDeep.tag = position
        } else {
            holder.mLayDeep.visibility = View.GONE
        }
        // Only the last row shows the bottom spacer, giving extra room below the final card.
        holder.mBottomSpace.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
