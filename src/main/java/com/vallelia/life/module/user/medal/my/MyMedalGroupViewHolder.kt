package com.vallelia.life.module.user.medal.my

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * A view inflated with a null parent has no layout params, so defaults are set here for
 * RecyclerView to use.
 */
open class MyMedalGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        val layoutParams = itemView.layoutParams
        // Existing params are kept, and only a missing set falls back to full width and
        // wrap-content height.
        itemView.layoutParams = layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
