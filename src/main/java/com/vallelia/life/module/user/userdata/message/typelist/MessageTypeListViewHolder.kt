package com.vallelia.life.module.user.userdata.message.typelist

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.life.R

class MessageTypeListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val mImgIcon = itemView.findViewById<ImageView>(R.id.img_icon)
    val mTvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    val mTvDesc = itemView.findViewById<TextView>(R.id.tv_desc)
    val mImgNew = itemView.findViewById<TextView>(R.id.img_new)
    val mTvDate = itemView.findViewById<TextView>(R.id.tv_date)
}
