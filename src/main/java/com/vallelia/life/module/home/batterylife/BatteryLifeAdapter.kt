package com.vallelia.life.module.home.batterylife

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.ble.LocalDataManager
import com.vallelia.life.R

/**
 * A null entry in mList marks a footer row, and every non-null entry is a normal row.
 */
class BatteryLifeAdapter(
        context: Context,
        val mList: List<DataBean?>,
        val clickListener: View.OnClickListener
) : RecyclerView.Adapter<BatteryLifeViewHolder>() {

    companion object {
        const val NORMAL = 0
        const val FOOT = 1
    }

    private val mLayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatteryLifeViewHolder {
        val view = if (viewType == NORMAL) {
            // Inflated with a null parent, so layout params from the root of the item layout are
            // not applied.
            mLayoutInflater.inflate(R.layout.battery_life_item_layout, null)
        } else {
            mLayoutInflater.inflate(R.layout.battery_life_foot_layout, null)
        }
        return BatteryLifeViewHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: BatteryLifeViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == NORMAL) {
            val data = mList[position] ?: return
            // The total description shows only on the first row, so recycled holders get it
            // cleared everywhere else.
            if(position==0){
                holder.mNormalView?.mTvTotalDesc?.text = data.totalDesc
            } else{
                holder.mNormalView?.mTvTotalDesc?.text = ""
            }
            holder.mNormalView?.mImgType?.setImageResource(data.type)
            holder.mNormalView?.mTvTitle?.text = data.title
            holder.mNormalView?.mTvSwitchStatus?.text = data.openStatus
            holder.mNormalView?.mTvDesc?.text = data.desc
            // Stores the position so clickAction can find the matching DataBean.
            holder.mNormalView?.mLaySetting?.tag = position
            holder.mNormalView?.mLaySetting?.setOnClickListener(clickListener)
        } else {
            // Footer rows for call and music show only when the device reports those features, and
            // they are hidden when no feature info is present.
            holder.mFootView?.mLayCall?.visibility = if (supportCall()) View.VISIBLE else View.GONE
            holder.mFootView?.mLayMusic?.visibility = if (supportMusic()) View.VISIBLE else View.GONE
        }
    }

    private fun supportCall(): Boolean {
        val supportFunctionInfo = LocalDataManager.getSupportFunctionInfo()
        return supportFunctionInfo?.calling ?: false
    }

    private fun supportMusic(): Boolean {
        val supportFunctionInfo = LocalDataManager.getSupportFunctionInfo()
        return supportFunctionInfo?.V3_support_v3_ble_music ?: false
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        // mList[position] being null picks FOOT, so more than one footer is possible.
        return when (mList[position]) {
            null -> FOOT
            else -> NORMAL
        }
    }
    data class DataBean(
            var totalDesc:String="",//总的描述
            val type: Int,//图标资源
            val title: String,//标题
            val openStatus:String,//开关状态
            val desc:String,//描述
            val  targetClass: Class<*>//类名
    )
}
