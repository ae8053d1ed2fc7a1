package com.vallelia.life.module.user.userdata.message.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.common.widget.textview.RegularTextView
import com.vallelia.life.R

class MessageListViewHolder(viewType: Int, itemView: View) : RecyclerView.ViewHolder(itemView) {

    var mMessageHolder: MessageHolder? = null
    var mFamilyHolder: FamilyHolder? = null
    var mSystemMessage: SystemMessage? = null

    class MessageHolder(itemView: View) {

        val mTvCreateDate: TextView = itemView.findViewById(R.id.tv_create_date)
        val mTvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val mTvSubTitle: TextView = itemView.findViewById(R.id.tv_sub_title)
        val mTvDesc: TextView = itemView.findViewById(R.id.tv_desc)
        val mImgUnRead: ImageView = itemView.findViewById(R.id.img_unread)
    }

    class FamilyHolder(itemView: View) {

        val mTvDate: TextView = itemView.findViewById(R.id.tv_date)
        val mImgAvatar: ImageView = itemView.findViewById(R.id.img_avatar)
        val mTvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val mTvDesc: TextView = itemView.findViewById(R.id.tv_desc)
        val mTvWaitConfirm: TextView = itemView.findViewById(R.id.tv_wait_confirm)

    }

    class SystemMessage(itemView: View) {

        val mSysTvDate: RegularTextView = itemView.findViewById(R.id.rtv_date)
        val mSysRtvTitle: RegularTextView = itemView.findViewById(R.id.rtv_title)
        val mSysImageUnRead: ImageView = itemView.findViewById(R.id.img_unread)
        val mSysRtvSubtitle: RegularTextView = itemView.findViewById(R.id.rtv_subtitle)
        val mSysImgMessage: ImageView = itemView.findViewById(R.id.img_message)
        val mSysClLookDetail: ConstraintLayout = itemView.findViewById(R.id.cl_look_detail)
    }

    init {
        // 5: family message item, 6: system message item
        when (viewType) {
            5 -> {
                mFamilyHolder = FamilyHolder(itemView)
            }
            6 -> {
                mSystemMessage = SystemMessage(itemView)
            }
            else -> {
                mMessageHolder = MessageHolder(itemView)
            }
        }
    }
}
