package com.vallelia.life.module.test.debug.fragment

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.life.R

class ServerSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mTvServerName: TextView = itemView.findViewById(R.id.tv_server_name)
    val mCheckBox: CheckBox = itemView.findViewById(R.id.check_box)

    init {
        // Each row is at least four fifths of the screen width, matching the dialog's minimum
        // width.
        itemView.minimumWidth = itemView.resources.displayMetrics.widthPixels * 4 / 5
    }
}
