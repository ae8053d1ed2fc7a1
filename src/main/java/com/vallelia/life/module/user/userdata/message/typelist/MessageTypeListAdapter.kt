package com.vallelia.life.module.user.userdata.message.typelist

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.life.R
import com.vallelia.life.enums.FeedbackTypeEnum

class MessageTypeListAdapter(
    val context: Context,
    val list: MutableList<MessageTypeListPresenter.MessageGroupInfo>,
    val listener: View.OnClickListener
) : RecyclerView.Adapter<MessageTypeListViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageTypeListViewHolder {
        return MessageTypeListViewHolder(
            mInflater.inflate(
                R.layout.item_message_group_layout,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MessageTypeListViewHolder, position: Int) {
        val i = list[position]
        holder.mImgIcon.setImageResource(i.iconRes)
        holder.mTvTitle.text = i.title
        if (i.hasUnRead > 0) {
            holder.mImgNew.show(true)
            holder.mImgNew.text = if (i.hasUnRead > 99) "99+" else i.hasUnRead.toString()
        } else {
            holder.mImgNew.show(false)
        }
        if (4 == i.type) {
            val text = Html.fromHtml(
                "<font color='#4F6EB9'>#${FeedbackTypeEnum.getValueByType(i.typeId)}#</font>&#8194;${i.desc}",
            )
            holder.mTvDesc.text = text
        } else {
            holder.mTvDesc.text = i.desc
        }
        holder.mTvDate.text = i.date
        holder.itemView.tag = i.type
        holder.itemView.setOnClickListener(listener)
    }
}
