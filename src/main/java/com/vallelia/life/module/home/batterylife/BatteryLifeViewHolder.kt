package com.vallelia.life.module.home.batterylife

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.watch.life.R

class BatteryLifeViewHolder(itemView: View, viewType: Int) : RecyclerView.ViewHolder(itemView) {

    val viewType: Int = viewType
    /**
     * Exactly one of mNormalView and mFootView is non-null, and only when viewType is 0 or 1. Any
     * other type leaves both null.
     */
    val mNormalView = if (viewType == 0) Normal(itemView) else null
    val mFootView = if (viewType == 1) Foot(itemView) else null

    class Normal(view: View) {
        val mLaySetting: LinearLayout = view.findViewById(R.id.lay_setting)                 //根布局
        /**
         * Some ids come from com.vallelia.life.R and others from com.watch.life.R. Each id must exist
         * in the package it is referenced from.
         */
        val mTvTotalDesc: TextView = view.findViewById(com.vallelia.life.R.id.tv_total_desc)     //总百分比描述TextView
        val mImgType: ImageView = view.findViewById(R.id.img_type)                          //图标
        val mTvTitle: TextView = view.findViewById(R.id.tv_title)                           //标题
        val mTvSwitchStatus: TextView = view.findViewById(com.vallelia.life.R.id.tv_switch_status) //开关状态文字
        val mTvDesc: TextView = view.findViewById(R.id.tv_desc)                             //描述

        init {
            val outMetrics = view.resources.displayMetrics
            // Setting the minimum width to the screen width makes each row stretch at least across
            // the full display, whatever the parent's layout params are.
            view.minimumWidth = outMetrics.widthPixels
        }
    }

    /**
     * This holds the footer row, which is bound for the trailing null entry in the data list.
     */
    class Foot(view: View) {
        val mLaySport: LinearLayout = view.findViewById(R.id.lay_sport)
        val mLayCall: LinearLayout = view.findViewById(com.vallelia.life.R.id.lay_call)
        val mLayMusic: LinearLayout = view.findViewById(com.vallelia.life.R.id.lay_music)

        init {
            val outMetrics = view.resources.displayMetrics
            view.minimumWidth = outMetrics.widthPixels
        }
    }
}
