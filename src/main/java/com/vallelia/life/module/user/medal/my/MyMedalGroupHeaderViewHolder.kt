package com.vallelia.life.module.user.medal.my

import android.view.View
import android.widget.TextView

class MyMedalGroupHeaderViewHolder(itemView: View) : MyMedalGroupViewHolder(itemView) {

    /**
     * The header layout's root must be a TextView, or this cast throws.
     */
    val mTitle: TextView = itemView as TextView

}
