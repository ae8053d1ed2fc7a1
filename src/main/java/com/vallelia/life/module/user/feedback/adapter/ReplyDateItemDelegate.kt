package com.vallelia.life.module.user.feedback.adapter

import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.user.feedback.FeedbackReplyBean
import com.vallelia.life.util.RunTimeUtil
import com.watch.life.R

/**
 * Shows only the reply date row; the shared convert logic and view type come from
 * BaseReplyItemDelegate.
 */
class ReplyDateItemDelegate(userAvatarUrl: String?): BaseReplyItemDelegate(userAvatarUrl) {

    override fun getViewType(item: FeedbackReplyBean?, position: Int): Int {
        return super.getViewType(item, position)
    }

    override fun getItemViewLayoutId(): Int {
        return com.vallelia.life.R.layout.item_feedback_reply_date
    }

    override fun convert(holder: CommonRecyclerViewHolder?, bean: FeedbackReplyBean?, position: Int) {
        super.convert(holder, bean, position)
        holder?.apply {
            // A createTime that cannot be parsed as "yyyy/MM/dd" is logged and skipped, so the row
            // keeps its old text instead of crashing the list.
            try {
                setText(R.id.tv_date, getShowDateDesc(bean?.createTime, "yyyy/MM/dd",
                    RunTimeUtil.getInstance().dateStyle.mYearMonthDay))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
