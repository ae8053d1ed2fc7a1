package com.vallelia.life.module.sport.sportlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R

/**
 * groupValueIndex, childValueIndex and dateType are read on each bind; changing them only shows
 * after the affected items are bound again.
 */
class SportListGroupAdapter(val context: Context,
                            val dataList: MutableList<GroupData>,
                            val clickListener: View.OnClickListener,
                            var groupValueIndex: Int,
                            var childValueIndex: Int,
                            var dateType: Int) :
        RecyclerView.Adapter<SportListGroupViewHolder>() {

    private val mLayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportListGroupViewHolder {
        // Inflating with a null parent means the item root's layout_* attributes are not applied.
        val itemView = mLayoutInflater.inflate(R.layout.item_sport_list_group_layout,null)
        return SportListGroupViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: SportListGroupViewHolder, position: Int) {
        val data = dataList[position] //数据
        viewHolder.mTvDate.text = data.date
        // With dateType 1 and at most one workout in the group, the count, duration and value rows
        // are all hidden; only the date and the child list show.
        if (dateType == 1 && data.count <= 1) {
            viewHolder.mLaySportCount.visibility = View.GONE
            viewHolder.mLaySportDuration.visibility = View.GONE
            viewHolder.mLayValue.visibility = View.GONE
        } else {
            viewHolder.mLaySportCount.visibility = View.VISIBLE
            viewHolder.mLaySportDuration.visibility = View.VISIBLE
            viewHolder.mLayValue.visibility = View.VISIBLE
            viewHolder.mTvSportCount.text = data.count.toString()
            viewHolder.mTvTotalDuration.text = data.totalDuration
            // The prefix text comes from the language resource and is placed right before
            // perDuration, all in brackets.
            viewHolder.mTvPerDuration.text = "(${LanguageUtil.getLanguageText(R.string.key_442)}${data.perDuration})"
            val valueCount = data.valueList.size
            // groupValueIndex is shared by every group, so it is checked against each group's own
            // valueList; an index of -1 or one past the end hides the value row instead of
            // throwing.
            if (groupValueIndex in 0 until valueCount) {
                viewHolder.mLayValue.visibility = View.VISIBLE
                val value = data.valueList[groupValueIndex]
                viewHolder.mTvValuePre.text = value.valuePre
                viewHolder.mTvValue.text = value.value
                viewHolder.mTvValueUnit.text = value.valueUnit
                viewHolder.mTvValueEnd.text = value.valueEnd
            } else {
                viewHolder.mLayValue.visibility = View.GONE
            }
        }
        // A new child adapter is built on every bind, so a recycled holder never keeps the
        // previous group's children, and childValueIndex picks the value shown in each row.
        viewHolder.mChildRecycler.adapter = SportListChildAdapter(context, data.childList, clickListener, childValueIndex)
        // Only the last group shows the bottom space, and it is set on every bind because recycled
        // holders keep the old visibility.
        viewHolder.mBottomSpace.visibility = if (position == itemCount-1) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * supportFlag 0 means the data is the user's own, 1 a family member's, 2 a linked sport that
     * needs a special mark.
     */
    data class GroupData( val index:Int, //索引
                           val date: String, //日期
                           val startDate: String, //开始日期
                           val endDate: String, //结束日期
                           var count: Int,//次数
                           var totalDuration: String = "",//时长
                           var perDuration: String = "", //平均时长
                           val valueList: MutableList<GroupValue>,
                           var valueIndex: Int = -1,
                           var childList: MutableList<ChildData>,
                           var supportFlag: Int = 0) { //0：数据与本人相关 1：数据为本人家庭成员 2：关联运动，需要特殊标记
        companion object {
            // The flags a new group starts with: no data type is supported yet.
            const val CHILD_LIST_SHOW = 0
        }
    }

    data class GroupValue(var valuePre: String = "", //数值前缀文字
                          var value: String = "", //数值
                          var valueUnit: String = "", //数值单位文字
                          var valueEnd: String = "") //数值后缀文字

    data class ChildData(val sportType: Int, //运动类型
                         val date: String, //日期 格式 MM-dd
                         val sportId:Long,   // 运动 id
                         val iconId: Int, // 内置图标id
                         var iconUrl: String?, // 图标URL
                         val startByDevice:Boolean, // 是否手表开始
                         val valueList: List<ChildValue>,
                         var valueIndex: Int = -1, // 显示位置的索引
                         var endTime: String, // 结束时间 格式 HH:mm
                         val sportName: String, // 运动名称
                         val duration: String, // 时间
                         var pace: String, // 配速
                         var paceUnit: String, // 配速单位
                         var supportFlag : Int = 0, // 默认 0，成员标识 1
                         var totalSecond : Int, // 用于计算最长最短的完整值，不格式化
                         var defaultShowIndex : Int, // 0:时长 1:配速
                         var pollDistance: Int,   // 轮询到的距离
                         var totalDistance: Int,    // 本次运动的总距离
                         var actType:Int = 0) { // 0:正常记录，1:正准备记录
        companion object {
            // The flags a new child starts with: no data type is supported yet.
            const val CHILD_VALUE_LIST_SHOW = 0
        }
    }

    data class ChildValue(var value: String = "", //数值
                          var unit: String = "") //单位
}
