package com.vallelia.life.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.ble.data.manage.database.HealthActivityV3
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R

/**
 * Shows one row per ActionTemp; sportType, set through setData, changes how the time and rate are
 * displayed.
 */
class StretchAfterListAdapter(
    val mContext: Context,
    var list: MutableList<HealthActivityV3.ActionTemp>?): RecyclerView.Adapter<StretchAfterListAdapter.ContentViewHolder>(){
    var onItemClickListener: OnItemClickListener? = null
    val type_1 = "1"
    val type_2 = "2"
    val type_3 = "3"
    val type_4 = "4"
    val TYPE_LIST = listOf(type_1, type_2, type_3, type_4)
    var sportType = 0
    private var mBottomMargin = DipPixelUtil.dip2px(50f)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val view  = LayoutInflater.from(parent.context).inflate(R.layout.item_stretch_after_list_content, parent, false)
        return ContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val itemBean = getItem(position)
        itemBean?.apply {
            holder.tvMotorAction!!.text = getMotionTypeName(type)
            // Types 1 to 4 are matched by their string form against TYPE_LIST; they show a
            // heart-rate percentage and times in whole minutes, except when sportType is 129.
            // Every other type hides the rate and shows the raw times.
            if (TYPE_LIST.contains(type.toString()) && sportType != 129) {
                holder.tvMotorActionRate!!.visibility = View.VISIBLE
                holder.tvMotorActionRate!!.text = "${heart_value}%"
                // seconds rounded up to whole minutes
                val actualTime = if (actual_time % 60 == 0) {
                    (actual_time / 60)
                } else {
                    (actual_time / 60).plus(1)
                }
                // Same round-up as actual_time: 90 s gives 2, 120 s gives 2, 0 gives 0.
                val goalTime = if (goal_time % 60 == 0) {
                    (goal_time / 60)
                } else {
                    (goal_time / 60).plus(1)
                }
                holder.tvMotorActionTime!!.text =  "$actualTime/$goalTime" + LanguageUtil.getLanguageText(R.string.key_5149)
            } else {
                holder.tvMotorActionRate!!.visibility = View.GONE
                // Raw actual_time and goal_time with no conversion, unlike the minute branch
                // above.
                holder.tvMotorActionTime!!.text =  "${actual_time}/${goal_time}" + LanguageUtil.getLanguageText(R.string.key_14)
            }
        }
    }

    /***
     * 获取项目名称
     */
     fun getMotionTypeName(motionType: Int): String {
        // Codes 1 to 4 and 71 to 89 have labels; any other code gives an empty name. Codes 85 and
        // 86 return the same string key.
        return when (motionType) {
            1 -> LanguageUtil.getLanguageText(R.string.key_1879)
            2 -> LanguageUtil.getLanguageText(R.string.key_4472)
            3 -> LanguageUtil.getLanguageText(R.string.key_4796)
            4 -> LanguageUtil.getLanguageText(R.string.key_1884)

            71->LanguageUtil.getLanguageText(R.string.key_4571)
            72->LanguageUtil.getLanguageText(R.string.key_4572)
            73->LanguageUtil.getLanguageText(R.string.key_4853)
            74->LanguageUtil.getLanguageText(R.string.key_4573)
            75->LanguageUtil.getLanguageText(R.string.key_4574)
            76->LanguageUtil.getLanguageText(R.string.key_4575)
            77->LanguageUtil.getLanguageText(R.string.key_4576)
            78->LanguageUtil.getLanguageText(R.string.key_4854)
            79->LanguageUtil.getLanguageText(R.string.key_4577)
            80->LanguageUtil.getLanguageText(R.string.key_4578)
            81->LanguageUtil.getLanguageText(R.string.key_2315)
            82->LanguageUtil.getLanguageText(R.string.key_5018)
            83->LanguageUtil.getLanguageText(R.string.key_5019)
            84->LanguageUtil.getLanguageText(R.string.key_5020)
            85->LanguageUtil.getLanguageText(R.string.key_5021)
            86->LanguageUtil.getLanguageText(R.string.key_5021)
            87->LanguageUtil.getLanguageText(R.string.key_5023)
            88->LanguageUtil.getLanguageText(R.string.key_2313)
            89->LanguageUtil.getLanguageText(R.string.key_5024)

            else -> ""
        }
    }

    fun getItem(position: Int): HealthActivityV3.ActionTemp? {
        // A null list gives null, and the row is then left as bound before. A position past the
        // end throws.
        return list?.get(position)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return list?.size ?: 0
    }

    /**
     * The views are looked up once per holder and reused on rebind.
     */
    inner class ContentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var tvMotorAction: TextView? = itemView.findViewById(R.id.motor_action)
        var tvMotorActionTime: TextView? = itemView.findViewById(R.id.motor_action_time)
        var tvMotorActionRate: TextView? = itemView.findViewById(R.id.motor_action_rate)
    }


    interface OnItemClickListener{
         fun onItemClick(position: Int)
    }


    fun setData(actionTemps: MutableList<HealthActivityV3.ActionTemp>, type: Int){
        // sportType must be set before notifyDataSetChanged, because binding reads it to choose
        // the display branch.
        this.sportType = type
        this.list = actionTemps
        // Redraws every row; no per-item change animation.
        notifyDataSetChanged()
    }

}
