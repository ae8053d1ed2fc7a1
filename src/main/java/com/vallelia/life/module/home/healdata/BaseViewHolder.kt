package com.vallelia.life.module.home.healdata

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.life.module.home.IHomeDataCallback
import com.watch.life.R

/**
 * Each card holder clicks through the callback, so the callback object must also implement
 * View.OnClickListener or the cast in init throws.
 */
abstract class BaseViewHolder(itemView: View, mCallBack: IHomeDataCallback) :
    RecyclerView.ViewHolder(itemView) {

    var mCallBack: IHomeDataCallback = mCallBack
    private val mLayContent: View = itemView.findViewById(R.id.lay_content)

    init {
        // Card is at least screen width minus 16dp margin on each side, e.g. 1080px minus 2×48px
        // gives 984px at 3x density.
        mLayContent.minimumWidth =
            itemView.resources.displayMetrics.widthPixels - itemView.resources.getDimensionPixelSize(
                com.vallelia.life.R.dimen.sw_dp_16
            ) * 2
        itemView.setOnClickListener(mCallBack as View.OnClickListener)
    }

    abstract fun refreshPage()
}
