package com.vallelia.life.module.user.userdata.message.list

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.module.user.userdata.message.list.MessageListPresenter.FamilyMessageBean
import com.vallelia.life.module.user.userdata.message.list.MessageListPresenter.FeedbackBean
import com.vallelia.life.module.user.userdata.message.list.MessageListPresenter.SystemMessageItemBean
import com.vallelia.life.util.DateUtil
import com.vallelia.smartrefresh.layout.util.SmartUtil

/**
 * Binds feedback, family and system message beans; listener receives item clicks with the position
 * in the item tag.
 */
class MessageListAdapter(
    val context: Context,
    val list: MutableList<BaseMessageBean>,
    val listener: View.OnClickListener
) : RecyclerView.Adapter<MessageListViewHolder>() {

    private val mInflater = LayoutInflater.from(context)

    // 视图类型：4 反馈，5 家庭，6 系统消息
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageListViewHolder {
        val holder: MessageListViewHolder
        when (viewType) {
            5 -> {
                val itemView =
                    mInflater.inflate(
                        R.layout.item_family_message_layout,
                        parent,
                        false
                    )
                holder = MessageListViewHolder(viewType, itemView)
            }
            6 -> {
                val itemView =
                    mInflater.inflate(
                        R.layout.item_system_message_layout,
                        parent,
                        false
                    )
                holder = MessageListViewHolder(viewType, itemView)
            }

            else -> {
                val itemView =
                    mInflater.inflate(
                        R.layout.item_normal_message_layout,
                        parent,
                        false
                    )
                holder = MessageListViewHolder(viewType, itemView)
            }
        }


        return holder
    }

    override fun getItemCount() = list.size

    /**
     * The type returned here must match the branches in onCreateViewHolder; unmatched beans return
     * -1 and get the normal layout.
     */
    override fun getItemViewType(position: Int): Int {
        val data = list[position]
        if (data is FamilyMessageBean) {
            return 5
        }
        else if (data is FeedbackBean){
            return 4
        }
        else if (data is SystemMessageItemBean){
            return 6
        }

        return -1
    }

    override fun onBindViewHolder(holder: MessageListViewHolder, position: Int) {
        // Holders are recycled, so the listener is cleared first and then set again only where the
        // row should react.
        holder.itemView.setOnClickListener(null)
        val data = list[position]
        if (data is FamilyMessageBean) {
            ImageLoaderUtil.loadCircleImage(holder.mFamilyHolder!!.mImgAvatar, data.icon, R.mipmap.ic_avatar_default)
            holder.mFamilyHolder!!.mTvDate.text = DateUtil.getDateFormat12Or24hour(data.mDate)
            holder.mFamilyHolder!!.mTvTitle.text = data.mTitle
            holder.mFamilyHolder!!.mTvDesc.text = data.mSubTitle

            // Only types 1 and 2 show the confirm button; other family messages hide it.
            if (data.type == 1 || data.type == 2) {
                holder.mFamilyHolder!!.mTvWaitConfirm.visibility = View.VISIBLE
                // Once handled, refused takes priority over accepted for the label, and the row
                // stops reacting to clicks.
                if (data.accepted or data.refused) {

                    // Refused and accepted rows differ only in label; both use the same grey text
                    // and tint.
                    val resId = if(data.refused) R.string.key_6731  else R.string.key_2749

                    holder.mFamilyHolder!!.mTvWaitConfirm.text =
                        LanguageUtil.getLanguageText(resId)
                    holder.mFamilyHolder!!.mTvWaitConfirm.setTextColor(
                        holder.itemView.resources.getColor(
                            R.color.color_D5D6D9
                        )
                    )
                    holder.mFamilyHolder!!.mTvWaitConfirm.backgroundTintList =
                        ColorStateList.valueOf(
                            holder.itemView.resources.getColor(
                                R.color.color_AEB0B6
                            )
                        )

                    holder.itemView.setOnClickListener(null)
                } else {
                    holder.mFamilyHolder!!.mTvWaitConfirm.text =
                        LanguageUtil.getLanguageText(R.string.key_2748)
                    // The tag carries the position the click listener reads back, so it must be
                    // set before the listener.
                    holder.itemView.tag = position
                    holder.mFamilyHolder!!.mTvWaitConfirm.setTextColor(
                        holder.itemView.resources.getColor(
                            R.color.white
                        )
                    )

                    holder.mFamilyHolder!!.mTvWaitConfirm.backgroundTintList =
                        ColorStateList.valueOf(
                            holder.itemView.resources.getColor(
                                R.color.color_131825
                            )
                        )

                    holder.itemView.setOnClickListener(listener)
                }
            } else {
                holder.mFamilyHolder!!.mTvWaitConfirm.visibility = View.GONE
            }

        } else if (data is FeedbackBean) {
            holder.itemView.tag = position
            holder.mMessageHolder!!.mTvTitle.text = data.mTitle
            // The subtitle is wrapped as a hashtag, e.g. "Bug" becomes "#Bug#".
            holder.mMessageHolder!!.mTvSubTitle.text = "#${data.mSubTitle}#"
            holder.mMessageHolder!!.mTvDesc.text = data.desc
            holder.mMessageHolder!!.mTvCreateDate.text = DateUtil.getDateFormat12Or24hour(data.mDate)
            holder.mMessageHolder!!.mImgUnRead.visibility = if (!data.mHasRead) View.VISIBLE else View.GONE

            holder.itemView.setOnClickListener(listener)
        } else if (data is SystemMessageItemBean) {
            val item = holder.mSystemMessage
            holder.itemView.tag = position

            // An empty or null imageUrl hides the image view, so a recycled row keeps no image
            // from an earlier item.
            if (!TextUtils.isEmpty(data.imageUrl)) {
                item!!.mSysImgMessage.visibility = View.VISIBLE
                ImageLoaderUtil.loadImgFillet(item.mSysImgMessage, data.imageUrl, SmartUtil.dp2px(10f))
            } else {
                item!!.mSysImgMessage.visibility = View.GONE
            }
            item.mSysRtvTitle.text = data.category
            item.mSysRtvSubtitle.text = data.mTitle
            // Unread marker is the inverse of mHasRead, shown only when the message has not been
            // read.
            item.mSysImageUnRead.visibility = if(data.mHasRead) View.GONE else View.VISIBLE
            item.mSysTvDate.text = DateUtil.getDateFormat12Or24hour(data.mDate)

            // An "APP_VIEW" link hides the detail row; the whole item stays clickable either way.
            val isShow = "APP_VIEW" != data.linkType
            item.mSysClLookDetail.visibility = if (isShow) View.VISIBLE else View.GONE

            holder.itemView.setOnClickListener(listener)
        }
    }
}
