package com.vallelia.life.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.HealthMonitoringBean
import com.vallelia.life.customview.OnItemClickListener
import com.vallelia.life.data.cache.HealthMonitoringManager
import com.vallelia.life.module.home.BaseHomeFragmentPresenter

/**
 * A null list counts as empty: getItemCount returns 0 and getItem returns null.
 */
class HealthMonitoringListAdapter(val context: Context, val list: MutableList<HealthMonitoringBean>?) :
    RecyclerView.Adapter<HealthMonitoringListAdapter.ViewHolder>() {
     var onItemClickListener: OnItemClickListener?=null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_health_monitoring_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        data?.let {
            // A type with no module info leaves the icon and name as the recycled view had them.
            val healthModuleInfo= HealthMonitoringManager.getHealthModuleInfo(data.type)
            healthModuleInfo?.let {
                holder.ivFuncIcon?.setImageResource(it.second)
                holder.tvFuncName?.text=LanguageUtil.getLanguageText(it.first)
            }

            // A statusValue of -1 blanks the status text instead of showing on or off.
            holder.tvFuncStatus?.text= if (data.statusValue == -1) "" else getSwitchText(data.type,data.statusValue)

        }

    }

    /**
     * Only stateValue 1 counts as on; every other value gives the off text.
     */
    fun getSwitchText(type: Int, stateValue: Int): String {
        return when (type) {
            // These item types are reported as off while battery save mode is on
            1, 2, 3, 4, 5, 6, 13 ->{
                // The battery-save flag is read at bind time, so rows change only when rebound.
                if (stateValue == 1 && !BaseHomeFragmentPresenter.mIsBatterySaveMode) {
                    LanguageUtil.getLanguageText(R.string.key_828)
                } else {
                    LanguageUtil.getLanguageText(R.string.key_826)
                }
            }
            else -> {
                if (stateValue == 1) {
                    LanguageUtil.getLanguageText(R.string.key_828)
                } else {
                    LanguageUtil.getLanguageText(R.string.key_826)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (list != null) list.size else 0
    }

    fun getItem(position: Int): HealthMonitoringBean? {
        // Throws for a position outside the list when the list is not null.
        return if (list != null) list[position] else null
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivFuncIcon: ImageView? = null
        var tvFuncName: TextView? = null
        var tvFuncStatus: TextView? = null

        init {
            ivFuncIcon = itemView.findViewById(R.id.ivFuncIcon)
            tvFuncName = itemView.findViewById(R.id.tvFuncName)
            tvFuncStatus = itemView.findViewById(R.id.tvFuncStatus)

            itemView.setOnClickListener {
                // adapterPosition can be NO_POSITION (-1) during layout changes, and it is passed
                // on unchecked.
                onItemClickListener?.onItemClick(adapterPosition)
            }
        }
    }

}
