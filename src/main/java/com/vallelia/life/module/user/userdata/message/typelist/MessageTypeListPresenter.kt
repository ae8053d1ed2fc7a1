/*
 * Builds three rows for the message screen: system messages, family invitations and feedback
 * replies, always in that order. getMessageGroup asks the server for unread counts when there is a
 * network. Every path, whether offline, answered or failed, goes through showGroups. showGroups
 * reads the messages stored on the phone for the current user, fills the rows and hands the list
 * to the view. A count from the server overrides the count of unread stored messages for that
 * type.
 */
package com.vallelia.life.module.user.userdata.message.typelist

import com.vallelia.common.IdoApp
import com.vallelia.common.net.BaseEntityNew
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.ServerBean
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.Calendar

/**
 * 消息分类: one group a kind of message (6 system, 5 family invitations, 4 feedback replies), with
 * its newest message and how many are unread; the server tells the unread counts, the phone keeps
 * the messages.
 */
class MessageTypeListPresenter : BasePresenter<IMessageTypeListView>() {

    /**
     * A kind of message as its row shows it.
     */
    data class MessageGroupInfo(
        val type: Int,
        val iconRes: Int,
        val title: String,
        var hasUnRead: Int = 0,
        var typeId: Int = 0,
        var desc: String? = null,
        var date: String? = null
    )

    private val mMessageGroupList = mutableListOf<MessageGroupInfo>()

    /**
     * Returns the same list that showGroups refills, not a copy, so its contents change on each
     * load.
     */
    fun getMMessageGroupList(): MutableList<MessageGroupInfo> = mMessageGroupList

    fun getMessageGroup() {
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            // Offline, the rows still appear with locally counted unread messages before the error
            // is reported.
            showGroups(emptyMap())
            view?.onNetworkError()
            return
        }
        view?.showDialog()
        AccountManager.queryMessageCountInfo(false, object : ApiCallback<BaseEntityNew<List<ServerBean.MessageCountInfo.MessageItem>>>() {
            override fun onSuccess(response: BaseEntityNew<List<ServerBean.MessageCountInfo.MessageItem>>?) {
                // A null response or result gives an empty map, so every row falls back to its
                // local count; if one type appears twice, associate keeps the later count.
                showGroups(response?.result?.associate { it.type to it.count } ?: emptyMap())
            }

            override fun onError(error: Throwable?, code: Int, msg: String?) {
                showGroups(emptyMap())
                view?.onLoadingFail()
            }
        })
    }

    private fun showGroups(unread: Map<Int, Int>) {
        val userId = RunTimeUtil.getInstance().userId
        val dateStyle = RunTimeUtil.getInstance().dateStyle.mYearMonthDay
        val calendar = Calendar.getInstance()
        // Clearing first keeps the list at exactly three rows however often it is reloaded.
        mMessageGroupList.clear()

        val system = GreenDaoUtil.queryMessageListByType(userId, 6)
        mMessageGroupList.add(MessageGroupInfo(6, R.mipmap.system_message_icon, LanguageUtil.getLanguageText(R.string.key_5010),
            unread[6] ?: system.count { !it.hasRead }).apply {
            // An empty list leaves desc and date null. The calendar is shared by the rows and
            // reset from each message's createTime before formatting.
            system.firstOrNull()?.let {
                desc = it.title
                calendar.timeInMillis = it.createTime
                date = getShowDateDesc(calendar, dateStyle)
            }
        })

        val invited = GreenDaoUtil.queryInvitedMessageTo(userId)
        mMessageGroupList.add(MessageGroupInfo(5, R.mipmap.message_family, LanguageUtil.getLanguageText(R.string.key_2706),
            unread[5] ?: invited.count { !it.readed }).apply {
            // Invitations take the last entry of their query and show its createdTime as stored,
            // without the date formatting of the other rows.
            invited.lastOrNull()?.let {
                desc = it.fromUserName
                date = it.createdTime
            }
        })

        val feedback = GreenDaoUtil.queryMessageListByType(userId, 4)
        mMessageGroupList.add(MessageGroupInfo(4, R.mipmap.message_feedback, LanguageUtil.getLanguageText(R.string.key_733),
            unread[4] ?: feedback.count { !it.hasRead }).apply {
            feedback.firstOrNull()?.let {
                // A null feedbackType becomes 0.
                typeId = it.feedbackType ?: 0
                desc = it.feedbackContent
                calendar.timeInMillis = it.createTime
                date = getShowDateDesc(calendar, dateStyle)
            }
        })
        view?.onGetMessageGroupSuccess(mMessageGroupList)
    }
}
