package com.vallelia.life.module.home.healdata

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.life.R
import com.vallelia.life.enums.HomeCardEnum
import com.vallelia.life.module.home.IHomeDataCallback

/**
 * Cards appear in list order; each card's type doubles as its view type.
 */
class HealthDataAdapter(mContext: Context, val mList: List<HomeCardEnum>,val mCallBack: IHomeDataCallback) :
    RecyclerView.Adapter<BaseViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == HomeCardEnum.FITNESS.type) {
            // The fitness type gets its own layout; every other card type shares the common
            // layout.
            val fitnessView = mInflater.inflate(R.layout.item_health_data_fitness_layout,null)
            FitnessHolder(fitnessView,mCallBack)
        } else {
            val commonView = mInflater.inflate(R.layout.item_health_data_comon_layout,null)
            // The common holder takes the view type so it knows which card it shows.
            CommonViewHolder(viewType,commonView,mCallBack)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.refreshPage()
        // Only the last common card shows its bottom space; it is hidden otherwise so recycled
        // holders do not keep it.
        if (position == mList.size - 1 && holder is CommonViewHolder) {
            holder.mSpace.visibility = View.VISIBLE
        } else if (holder is CommonViewHolder) {
            holder.mSpace.visibility = View.GONE
        }
    }

    override fun getItemViewType(position: Int): Int = mList[position].type

    override fun getItemCount(): Int = mList.size
}
