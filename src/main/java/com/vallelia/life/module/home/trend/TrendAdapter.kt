package com.vallelia.life.module.home.trend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R

class TrendAdapter(context: Context, val dataList: List<ItemBean>) : RecyclerView.Adapter<BaseTrendViewHolder>() {
    private val mLayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTrendViewHolder {
        return if (viewType == HEADER) {
            // Inflating with a null parent drops the root layout's own layout params.
            TrendHeaderViewHolder(mLayoutInflater.inflate(R.layout.item_trend_header_layout, null))
        } else {
            TrendViewHolder(mLayoutInflater.inflate(R.layout.item_trend_layout, null))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the item's type, so only HEADER gets the header holder; every other
        // value, -1 included, gets TrendViewHolder.
        return dataList[position].type
    }

    override fun onBindViewHolder(holder: BaseTrendViewHolder, position: Int) {
        val bean = dataList[position]
        holder.bindData(bean)
        if (getItemViewType(position) != HEADER && holder is TrendViewHolder) {
            // Show the group title only on the first item of each group
            if (position == 0 || bean.type != dataList[position - 1].type) {
                holder.mTvGroupTitle.visibility = View.VISIBLE
                // The cast assumes the title's parent in item_trend_layout is a LinearLayout; any
                // other parent throws ClassCastException.
                val params = holder.mTvGroupTitle.layoutParams as LinearLayout.LayoutParams
                // Every non-header type other than RECENT_CHANGE, RECENT_STABLE included, takes
                // the second title and the larger top margin.
                if (bean.type == RECENT_CHANGE) {
                    holder.mTvGroupTitle.text = LanguageUtil.getLanguageText(R.string.key_3084)
                    params.topMargin = holder.itemView.resources.getDimensionPixelSize(R.dimen.sw_dp_14)
                } else {
                    holder.mTvGroupTitle.text = LanguageUtil.getLanguageText(R.string.key_3086)
                    params.topMargin = holder.itemView.resources.getDimensionPixelSize(R.dimen.sw_dp_32)
                }
                // Reassigning layoutParams requests a new layout so the changed top margin takes
                // effect.
                holder.mTvGroupTitle.layoutParams = params
            } else {
                // Holders are recycled, so visibility is reset on every bind, not only set when
                // shown.
                holder.mTvGroupTitle.visibility = View.GONE
            }
            // The bottom spacer shows only on the last row; with one item it shows on position 0
            // as well.
            holder.mSpaceView.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    data class ItemBean(var type: Int = -1,
                        var style: TrendTypeStyle? = null,
                        var pastDataList: List<TrendBarChart.DataBean>? = null,
                        var recentDataList: List<TrendBarChart.DataBean>? = null,
                        var comment: String? = null,
                        var pastLabel: String? = null,
                        var recentLabel: String? = null,
                        var pastDateDesc: String? = null,
                        var recentDateDesc: String? = null,
                        var pastAvg: Float = 0f,
                        var recentAvg: Float = 0f,
                        var generateTrend: Boolean = false,
                        var generateTrendComment: String? = null,
                        var pastXMax: Float = 0f,
                        var recentXMax: Float = 0f,
                        var pastXMin: Float = 0f,
                        var recentXMin: Float = 0f,
                        var yMax: Float = 0f,
                        var yMin: Float = 0f,
                        var trendCycleType: Int = -1,
                        var dataType: Int = -1,
                        var difference: Float = 0f,
                        var needCount: Int = 0,
                        var orderNum: Long = 0)

    companion object {
        const val HEADER = 1
        const val RECENT_CHANGE = 2
        const val RECENT_STABLE = 3
    }
}
