package com.vallelia.life.module.user.medal.my

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.life.R

class MyMedalGroupListViewHolder(itemView: View) : MyMedalGroupViewHolder(itemView) {

    val mRecyclerView: RecyclerView

    val mLine: View

    /**
     * Both ids must exist in the list layout, or findViewById returns null into non-null
     * properties.
     */
    init {
        mRecyclerView = itemView.findViewById(R.id.recycler_new)
        mLine = itemView.findViewById(R.id.line)
    }

    /**
     * The base init has already supplied layout params, so only the width is replaced here, with
     * the recycler width.
     */
    constructor(itemView: View, width: Int) : this(itemView) {
        var layoutParams = itemView.layoutParams
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        layoutParams.width = width
        itemView.layoutParams = layoutParams
    }

}
