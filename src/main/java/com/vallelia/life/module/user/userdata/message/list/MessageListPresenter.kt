package com.vallelia.life.module.user.userdata.message.list

import android.text.TextUtils
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.net.BaseEntityNew
import com.vallelia.common.net.http.Result
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.ServerBean
import com.vallelia.life.bean.SystemMessageBean
import com.vallelia.life.data.api.entity.FeedbackBean.FeedbackListResult
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.data.listener.OnResultCallback
import com.vallelia.life.data.me.AccountRepository
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.database.model.InvitedMessage
import com.vallelia.life.database.model.MessageEntity
import com.vallelia.life.enums.FeedbackTypeEnum
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class MessageListPresenter : BasePresenter<IMessageListView>() {

    private val TAG = "MessageList"

    var mPageType: Int = 0

    private var mPageNum: Int = 1
    private val mPageCount: Int = 20

    private val mMessageList: MutableList<BaseMessageBean> = ArrayList<BaseMessageBean>()

    /**
     * messageType selects the source: 6 is system, 5 is invited, 4 is feedback. Any other value
     * clears the list and loads nothing, so the view is never called back. isRefresh only resets
     * paging state; it does not force a server fetch.
     */
    fun getMessageList(messageType: Int, isRefresh: Boolean = false) {
        mPageType = messageType
        // The list is cleared on every call, including non-refresh ones. So a single load never
        // appends to earlier pages, and the view always gets just the page that was fetched last.
        mMessageList.clear()
        if (isRefresh) {
            // 重置页码
            mPageNum = 1
            view?.updateLoadMore(true)
        }
        when (messageType) {
            6 -> getSystemMessageList()         // 系统消息
            5 -> getInvitedMsg()     // 其它信息（加入家庭、邀请共享数据）
            4 -> getFeedbackMsg()      // 反馈消息
        }
    }

    private fun getSystemMessageList() {
        if (netWorkAvailable()) {
            getSystemMessageListFromServer()
        } else {
            view?.updateLoadMore(false)
            loadSystemMessageFromLocal()
        }
    }

    /**
     * 获取反馈消息。先尝试从云端获取最新的数据。如果获取失败，则从本地获取数据
     */
    private fun getFeedbackMsg() {
        if (netWorkAvailable()) {
            getFeedBackMessageFromServer()
        } else {
            view?.updateLoadMore(false)
            loadFeedbackMsgFromLocal()
        }
    }

    /**
     * 获取邀请消息。先尝试从云端获取最新的数据。如果获取失败，则从本地获取数据
     */
    private fun getInvitedMsg() {
        if (netWorkAvailable()) {
            getInvitedMessageFromServer()
        } else {
            view?.updateLoadMore(false)
            loadInvitedMsgFromLocal()
        }
    }

    fun loadMoreData() {
        if (netWorkAvailable()) {
            when (mPageType) {
                5 -> getInvitedMessageFromServer()  // 用户从服务器获取其它信息（加入家庭、邀请共享数据）
                4 -> getFeedBackMessageFromServer()   // 用户从服务器获取反馈信息
                6 -> getSystemMessageListFromServer()   // 系统消息
            }
        } else {
            view?.loadMoreFailed()
        }
    }

    var mIsNetworkLoadingSuccess: Boolean = false
    /**
     * 从服务器获取邀请消息
     * 包括加入家庭、共享数据、邀请分享数据、移除统计类型
     */
    private fun getInvitedMessageFromServer() {
        printAndSavaLog("开始从服务器加载邀请消息。")
        // The page size is mPageCount (20). The type filter "1,2,3,4,5,6,7" matches the seven type
        // branches handled below.
        AccountRepository.getInstance().queryInvitedMessageList(mPageNum, mPageCount, "1,2,3,4,5,6,7", object : ApiCallback<BaseEntityNew<ServerBean.InvitedMessage.ServerEntity>>() {
            override fun onSuccess(response: BaseEntityNew<ServerBean.InvitedMessage.ServerEntity>) {
                if (response.result != null) {
                    // One Calendar is reused for every item. Each iteration overwrites its time
                    // before formatting, so no state carries over between items.
                    val locale = Calendar.getInstance(Locale.CHINA)
                    val result: ServerBean.InvitedMessage.ServerEntity = response.result
                    val items = result.items
                    if (!items.isNullOrEmpty()) {
                        // The page number is only advanced when items came back. An empty page
                        // leaves it unchanged, so a later loadMoreData asks for the same page
                        // again.
                        mPageNum += 1
                        // A short page, for example 7 items when mPageCount is 20, is taken as the
                        // last page and turns off load-more. A full page of exactly 20 leaves it
                        // on, even if nothing more exists. The next request then returns empty and
                        // turns it off there.
                        if (items.size < mPageCount) {
                            view?.updateLoadMore(false)
                        }
                        for (info in items) {
                            // Items without an id are skipped: they are neither stored nor shown.
                            // That is because the id is both the database key (invitedId) and the
                            // list key (mId) that acceptJoinFamily matches on.
                            if (info.id != null) {
                                // 保存邀请消息到数据库
                                val invitedMessage = InvitedMessage()
                                invitedMessage.invitedId = info.id
                                invitedMessage.fromUserId = info.fromUserId
                                invitedMessage.fromUserImage = info.fromUserImage
                                invitedMessage.toUserId = info.toUserId
                                invitedMessage.toUserImage = info.toUserImage
                                invitedMessage.accptedTime = info.acceptedTime
                                invitedMessage.type = info.type
                                invitedMessage.accepted = info.accepted
                                invitedMessage.refused = info.refused
                                invitedMessage.readed = info.readed
                                invitedMessage.createdTime = info.createdTime

                                // userName
                                var fromUserName = info.fromUserName
                                var toUserName = info.toUserName
                                // The server name is preferred. When it is blank, the name falls
                                // back to the first-found account username, checking the
                                // TYPE_ACCOUNT entry before TYPE_EMAIL. If several entries share a
                                // type, the last one wins. If neither is found the name stays
                                // null, and String.format renders it as "null".
                                if (fromUserName.isNullOrEmpty()) {
                                    // 邀请人名称
                                    val fromAccounts = info.fromAccounts
                                    if (!fromAccounts.isNullOrEmpty()) {
                                        var phoneNum: String? = null
                                        var email: String? = null
                                        for (memberInfo in info.fromAccounts) {
                                            if (TextUtils.equals(memberInfo.accountType, ServerBean.MemberInfo.TYPE_ACCOUNT)) {
                                                phoneNum = memberInfo.username
                                            } else if (TextUtils.equals(memberInfo.accountType, ServerBean.MemberInfo.TYPE_EMAIL)) {
                                                email = memberInfo.username
                                            }
                                        }
                                        // A phone-type username takes priority. Email is used only
                                        // when no non-empty TYPE_ACCOUNT username was found.
                                        fromUserName = if (phoneNum.isNullOrEmpty()) email else phoneNum
                                    }
                                }
                                if (toUserName.isNullOrEmpty()) {
                                    // 受邀人名称
                                    val toAccountList = info.toAccountList
                                    if (!toAccountList.isNullOrEmpty()) {
                                        var phoneNum: String? = null
                                        var email: String? = null
                                        for (memberInfo in info.toAccountList) {
                                            if (TextUtils.equals(memberInfo.accountType, ServerBean.MemberInfo.TYPE_ACCOUNT)) {
                                                phoneNum = memberInfo.username
                                            } else if (TextUtils.equals(memberInfo.accountType, ServerBean.MemberInfo.TYPE_EMAIL)) {
                                                email = memberInfo.username
                                            }
                                        }
                                        toUserName = if (phoneNum.isNullOrEmpty()) email else phoneNum
                                    }
                                }
                                invitedMessage.fromUserName = fromUserName
                                invitedMessage.toUserName = toUserName
                                // Each page is written to the database before it is shown. This is
                                // so loadInvitedMsgFromLocal can serve the same rows when offline
                                // or when the first page fails.
                                GreenDaoUtil.addInvitedMessage(invitedMessage)

                                val itemBean = FamilyMessageBean(info.fromUserImage, info.type)
                                itemBean.mId = info.id


                                // Unknown type values keep a bean with no title or subtitle, but
                                // the item is still added to the list.
                                when (invitedMessage.type) {
                                    1 -> { // 加入家庭
                                        itemBean.mTitle = LanguageUtil.getLanguageText(R.string.key_2745)
                                        val format = LanguageUtil.getLanguageText(R.string.key_5012)
                                        itemBean.mSubTitle = String.format(format, invitedMessage.fromUserName)
                                    }
                                    2 -> { // 加入家庭
                                        itemBean.mTitle = LanguageUtil.getLanguageText(R.string.key_2746)
                                        val format = LanguageUtil.getLanguageText(R.string.key_5013)
                                        itemBean.mSubTitle = String.format(format, invitedMessage.fromUserName)
                                    }
                                    3 -> { // 邀请分享数据
                                        itemBean.mTitle = LanguageUtil.getLanguageText(R.string.key_2745)
                                        val format = LanguageUtil.getLanguageText(R.string.key_6635)
                                        itemBean.mSubTitle = String.format(format, invitedMessage.fromUserName)
                                    }
                                    4 -> { // 加入家庭，并且共享数据
                                        itemBean.mTitle = LanguageUtil.getLanguageText(R.string.key_2746)
                                        val format = LanguageUtil.getLanguageText(R.string.key_6634)
                                        itemBean.mSubTitle = String.format(format, invitedMessage.fromUserName)
                                    }
                                    5 -> { // 已取消邀请加入家庭
                                        itemBean.mTitle = LanguageUtil.getLanguageText(R.string.key_6637)
                                        val format = LanguageUtil.getLanguageText(R.string.key_6732)
                                        itemBean.mSubTitle = String.format(format, invitedMessage.fromUserName)
                                    }
                                    6 -> {        // 被管理员移除家庭
                                        itemBean.mTitle = LanguageUtil.getLanguageText(R.string.key_6637)
                                        val format = LanguageUtil.getLanguageText(R.string.key_6638)
                                        itemBean.mSubTitle = String.format(format, invitedMessage.fromUserName)

                                    }
                                    7 -> {         // 家庭成员自己退出家庭
                                        itemBean.mTitle = LanguageUtil.getLanguageText(R.string.key_6637)
                                        val format = LanguageUtil.getLanguageText(R.string.key_6639)
                                        itemBean.mSubTitle = String.format(format, invitedMessage.fromUserName)
                                    }
                                }
                                // If the server timestamp cannot be parsed, the raw createdTime
                                // string is shown instead of the formatted date.
                                try {
                                    locale.time = DateUtil.utcToLocalDate(info.createdTime, "yyyy-MM-dd HH:mm:ss")
                                    itemBean.mDate = getShowDateDesc(locale, RunTimeUtil.getInstance().dateStyle.mYearMonthDay + " HH:mm")
                                } catch (e: Exception) {
                                    itemBean.mDate = info.createdTime
                                }
                                itemBean.accepted = info.accepted
                                itemBean.refused = info.refused
                                itemBean.mDefaultIcon = R.mipmap.ic_avatar_default
                                mMessageList.add(itemBean)
                            }
                        }
                    } else {
                        view?.updateLoadMore(false)
                    }
                }
                mIsNetworkLoadingSuccess = true
                loadingResultCallBack()
            }

            override fun onError(error: Throwable?, code: Int, msg: String?) {
                printAndSavaLog("从服务器加载邀请消息失败 code=$code,message=$msg")
                mIsNetworkLoadingSuccess = false
                // mPageNum is still 1 only when no page has loaded yet. On a first-page failure
                // the cached copy is shown. On later pages the view is told load-more failed, so
                // cached rows are not mixed into server pagination.
                if (mPageNum == 1) {
                    loadInvitedMsgFromLocal()
                } else {
                    view?.loadMoreFailed()
                }
            }
        })
    }

    /**
     * 从服务器获取反馈消息列表
     */
    private fun getFeedBackMessageFromServer() {
        printAndSavaLog("开始从服务器加载反馈消息。")
        // Feedback is requested newest first ("DESC") with page size mPageCount.
        AccountRepository.getInstance().getFeedbackList(mPageNum, mPageCount, "DESC", object : OnResultCallback {
            override fun onSuccess(result: Result<*>?) {
                if (result?.data != null && result.data is FeedbackListResult) {
                    val list = (result.data as FeedbackListResult).items
                    if (!list.isNullOrEmpty()) {
                        mPageNum += 1
                        if (list.size < mPageCount) {
                            view?.updateLoadMore(false)
                        }
                        val locale = Calendar.getInstance(Locale.CHINA)
                        for (item in list) {
                            // This parse sits outside the try block below. A bad createTime throws
                            // out of onSuccess before the entity is saved, so that page is not
                            // processed past the bad item.
                            val feedbackDate = DateUtil.utcToLocalDate(item.createTime, "yyyy-MM-dd HH:mm:ss")
                            val createTime = feedbackDate.time
                            // 保存反馈消息到数据库
                            val entity = MessageEntity()
                            entity.type = 4
                            entity.userId = RunTimeUtil.getInstance().userId
                            entity.feedbackId = item.id
                            entity.feedbackType = item.typeId
                            entity.numUnreadsForFeedback = item.numUnreads
                            // A feedback thread counts as read only when it has no unread replies.
                            // For example, numUnreads = 0 gives read, and 2 gives unread.
                            entity.hasRead = item.numUnreads <= 0
                            // The reply time is set to the creation time here, because the list
                            // payload has only createTime.
                            entity.feedbackReplyTime = createTime
                            entity.createTime = createTime
                            entity.feedbackContent = item.body
                            GreenDaoUtil.addFeedbackMessageEntity(entity)

                            val feedbackBean = FeedbackBean(R.mipmap.message_feedback, item.typeId, item.body)
                            feedbackBean.mId = item.id.toLong()
                            feedbackBean.mTitle = LanguageUtil.getLanguageText(R.string.key_733)
                            feedbackBean.mSubTitle = FeedbackTypeEnum.getValueByType(item.typeId)

                            try {
                                locale.timeInMillis = createTime
                                feedbackBean.mDate = getShowDateDesc(locale, RunTimeUtil.getInstance().dateStyle.mYearMonthDay + " HH:mm")
                            } catch (e: Exception) {
                                feedbackBean.mDate = item.createTime
                            }
                            feedbackBean.mHasRead = item.numUnreads <= 0
                            feedbackBean.mDefaultIcon = R.mipmap.message_feedback
                            mMessageList.add(feedbackBean)
                        }
                    } else {
                        view?.updateLoadMore(false)
                    }
                }
                mIsNetworkLoadingSuccess = true
                loadingResultCallBack()
            }

            override fun onFailed(message: String) {
                printAndSavaLog("从服务器上面获取反馈消息失败。")
                mIsNetworkLoadingSuccess = false
                if (mPageNum == 1) {
                    loadFeedbackMsgFromLocal()
                } else {
                    view?.loadMoreFailed()
                }
            }
        })
    }

    /**
     * 从本地数据加载邀请消息
     */
    private fun loadInvitedMsgFromLocal() {
        printAndSavaLog("开始从本地加载邀请消息。")
        // Only invitations addressed to the current user are read from the cache. Messages this
        // user sent are not shown offline.
        val lists = GreenDaoUtil.queryInvitedMessageTo(RunTimeUtil.getInstance().userId)
        if (!lists.isNullOrEmpty()) {
            val locale = Calendar.getInstance(Locale.CHINA)
            for (invitedMessage in lists) {
                val itemBean = FamilyMessageBean(invitedMessage.fromUserImage, invitedMessage.type)
                itemBean.mId = invitedMessage.invitedId

                when (invitedMessage.type) {
                    1 -> { // 加入家庭
                        itemBean.mTitle = LanguageUtil.getLanguageText(R.string.key_2745)
                        val format = LanguageUtil.getLanguageText(R.string.key_5012)
                        itemBean.mSubTitle = String.format(format, invitedMessage.fromUserName)
                    }
                    2 -> { // 加入家庭
                        itemBean.mTitle = LanguageUtil.getLanguageText(R.string.key_2746)
                        val format = LanguageUtil.getLanguageText(R.string.key_5013)
                        itemBean.mSubTitle = String.format(format, invitedMessage.fromUserName)
                    }
                    3 -> { // 邀请分享数据
                        itemBean.mTitle = LanguageUtil.getLanguageText(R.string.key_2745)
                        val format = LanguageUtil.getLanguageText(R.string.key_6635)
                        itemBean.mSubTitle = String.format(format, invitedMessage.fromUserName)
                    }
                    4 -> { // 加入家庭，并且共享数据
                        itemBean.mTitle = LanguageUtil.getLanguageText(R.string.key_2746)
                        val format = LanguageUtil.getLanguageText(R.string.key_6634)
                        itemBean.mSubTitle = String.format(format, invitedMessage.fromUserName)
                    }
                    5 -> { // 已取消邀请加入家庭
                        itemBean.mTitle = LanguageUtil.getLanguageText(R.string.key_6637)
                        val format = LanguageUtil.getLanguageText(R.string.key_6732)
                        itemBean.mSubTitle = String.format(format, invitedMessage.fromUserName)
                    }
                    6 -> {        // 被管理员移除家庭
                        itemBean.mTitle = LanguageUtil.getLanguageText(R.string.key_6637)
                        val format = LanguageUtil.getLanguageText(R.string.key_6638)
                        itemBean.mSubTitle = String.format(format, invitedMessage.fromUserName)
                    }
                    7 -> {         // 家庭成员自己退出家庭
                        itemBean.mTitle = LanguageUtil.getLanguageText(R.string.key_6637)
                        val format = LanguageUtil.getLanguageText(R.string.key_6639)
                        itemBean.mSubTitle = String.format(format, invitedMessage.fromUserName)
                    }
                }
                try {
                    locale.time = DateUtil.utcToLocalDate(invitedMessage.createdTime, "yyyy-MM-dd HH:mm:ss")
                    itemBean.mDate = getShowDateDesc(locale, RunTimeUtil.getInstance().dateStyle.mYearMonthDay + " HH:mm")
                } catch (e: Exception) {
                    itemBean.mDate = invitedMessage.createdTime
                }
                itemBean.accepted = invitedMessage.accepted
                itemBean.refused = invitedMessage.refused
                itemBean.mDefaultIcon = R.mipmap.ic_avatar_default
                mMessageList.add(itemBean)
            }
        }
        loadingResultCallBack()
    }

    private fun getSystemMessageListFromServer() {
        printAndSavaLog("开始从服务器加载系统消息。")
        // The request page size is fixed at 30, but the last-page check below compares against
        // mPageCount (20). A full page of 30 therefore never counts as short, and a page of 20 to
        // 29 items keeps load-more on.
        AccountRepository.getInstance().getSystemMessageList(mPageNum, 30, object : AccountManager.OnCommCallback<SystemMessageBean> {
            override fun onSuccess(resultBean: SystemMessageBean?) {
                if (null != resultBean) {
                    val list = resultBean.items
                    if (!list.isNullOrEmpty()) {
                        mPageNum += 1
                        if (list.size < mPageCount) {
                            view?.updateLoadMore(false)
                        }
                        // 保存系统消息到数据库
                        val locale = Calendar.getInstance(Locale.CHINA)
                        for (item in list) {
                            // System messages are timed by updateAt, not by creation time. The
                            // converted value is stored as createTime, so the local list orders
                            // and displays by that same instant.
                            val systemDate = DateUtil.toUtcAfterToLocalDate(item.updateAt, "yyyy-MM-dd HH:mm:ss")
                            val createTime = systemDate.time
                            val entity = MessageEntity()
                            entity.messageId = item.id
                            entity.type = 6
                            entity.userId = RunTimeUtil.getInstance().userId
                            // The read state comes straight from the server's readFlag. Feedback
                            // messages instead derive it from their unread count.
                            entity.hasRead = item.readFlag
                            entity.createTime = createTime
                            entity.categoryId = item.categoryId
                            entity.category = item.category
                            entity.linkType = item.linkType
                            entity.title = item.title
                            entity.imageUrl = item.imageUrl
                            entity.description = item.description
                            entity.messageType = item.messageType
                            GreenDaoUtil.addSystemMessageMessageEntity(entity)

                            val itemBean = SystemMessageItemBean(R.mipmap.system_message_icon)
                            itemBean.messageId = item.id
                            itemBean.categoryId = item.categoryId
                            itemBean.category = item.category
                            itemBean.linkType = item.linkType
                            itemBean.mTitle = item.title
                            itemBean.imageUrl = item.imageUrl
                            itemBean.description = item.description

                            try {
                                locale.timeInMillis = createTime
                                itemBean.mDate = getShowDateDesc(locale, RunTimeUtil.getInstance().dateStyle.mYearMonthDay + " HH:mm")
                            } catch (e: Exception) {
                                itemBean.mDate = item.updateAt
                            }
                            itemBean.mHasRead = item.readFlag
                            itemBean.mDefaultIcon = R.mipmap.system_message_icon
                            itemBean.messageType = item.messageType

                            mMessageList.add(itemBean)
                        }
                    } else {
                        view?.updateLoadMore(false)
                    }
                }
                mIsNetworkLoadingSuccess = true
                loadingResultCallBack()
            }

            override fun onFailed(message: String) {
                printAndSavaLog("从服务器上面获取反馈消息失败。")
                mIsNetworkLoadingSuccess = false
                if (mPageNum == 1) {
                    loadSystemMessageFromLocal()
                } else {
                    view?.loadMoreFailed()
                }
            }
        })
    }

    /**
     * 从本地数据加载系统消息
     */
    private fun loadSystemMessageFromLocal() {
        printAndSavaLog("开始从本地加载系统消息。")
        // The cache is scoped to the current userId and type 6, so another account's cached
        // messages are never shown.
        val list = GreenDaoUtil.queryMessageListByType(RunTimeUtil.getInstance().userId, 6)
        if (!list.isNullOrEmpty()) {
            val locale = Calendar.getInstance(Locale.CHINA)
            for (entity in list) {
                val itemBean = SystemMessageItemBean(R.mipmap.system_message_icon)
                itemBean.messageId = entity.messageId
                itemBean.categoryId = entity.categoryId
                itemBean.category = entity.category
                itemBean.linkType = entity.linkType
                itemBean.mTitle = entity.title
                itemBean.imageUrl = entity.imageUrl
                itemBean.description = entity.description
                // Local rows hold epoch milliseconds. Unlike the server path, there is no
                // try/fallback here, so a formatting exception propagates.
                locale.timeInMillis = entity.createTime
                itemBean.mDate = getShowDateDesc(locale, RunTimeUtil.getInstance().dateStyle.mYearMonthDay + " HH:mm")
                itemBean.mHasRead = entity.hasRead
                mMessageList.add(itemBean)
            }
        }
        loadingResultCallBack()
    }

    /**
     * 从本地数据加载反馈消息
     */
    private fun loadFeedbackMsgFromLocal() {
        // Unlike the other local loaders, this one writes no log line before reading the cache.
        val list = GreenDaoUtil.queryMessageListByType(RunTimeUtil.getInstance().userId, 4)
        if (!list.isNullOrEmpty()) {
            val locale = Calendar.getInstance(Locale.CHINA)
            for (entity in list) {
                val itemBean = FeedbackBean(R.mipmap.message_feedback, entity.feedbackType)
                itemBean.mId = entity.feedbackId.toLong()
                itemBean.mTitle = LanguageUtil.getLanguageText(R.string.key_733)
                itemBean.mSubTitle = FeedbackTypeEnum.getValueByType(entity.feedbackType)
                itemBean.desc = entity.feedbackContent

                locale.timeInMillis = entity.createTime
                itemBean.mDate = getShowDateDesc(locale, RunTimeUtil.getInstance().dateStyle.mYearMonthDay + " HH:mm")
                itemBean.mHasRead = entity.hasRead
                mMessageList.add(itemBean)
            }
        }
        loadingResultCallBack()
    }

    /**
     * 加入或拒绝加入家庭逻辑
     */
    fun acceptJoinFamily(invitedId: Long, accepted: Boolean) {
        // Without a network connection the server call is skipped and the failure is reported
        // right away. Local state is left unchanged.
        if (!netWorkAvailable()) {
            view?.onJoinFamilyFailed(LanguageUtil.getLanguageText(R.string.key_712))
            return
        }
        AccountRepository.getInstance().grantAcceptInvited(ServerBean.GrantAcceptInvitedRequest(invitedId, accepted), object : ApiCallback<BaseEntityNew<Boolean>>() {
            override fun onSuccess(response: BaseEntityNew<Boolean>) {
                // result is true only when the server applied the decision. The local record and
                // list are updated only in that case, so the cache never runs ahead of the server.
                if (response.result) {
                    printAndSavaLog("加入或拒绝加入家庭成功 invited=$invitedId--accepted=$accepted")
                    // 更新本地数据
                    val invitedMessage = GreenDaoUtil.queryInvitedMessage(invitedId)
                    var fromUserName = ""
                    if (null != invitedMessage) {
                        // fromUserName is read before the update. onJoinFamilySuccess gets an
                        // empty string when the invitation is not in the local database.
                        fromUserName = invitedMessage.fromUserName ?: ""
                        val locale = Calendar.getInstance(Locale.CHINA)
                        invitedMessage.accepted = accepted
                        invitedMessage.refused = !accepted
                        // The local "accepted" time is stamped with the device clock at response
                        // time, not with any time from the server.
                        invitedMessage.accptedTime = DateUtil.format(locale, "yyyy-MM-dd HH:mm:ss")
                        // update() can throw when the row is not attached to a session. In that
                        // case the message is inserted again through addInvitedMessage.
                        try {
                            invitedMessage.update()
                        } catch (e: Exception) {
                            GreenDaoUtil.addInvitedMessage(invitedMessage)
                        }

                        // 通知列表 update
                        val size = mMessageList.size
                        // Every list entry with this invitation id is refreshed, not just the
                        // first, and each is refreshed by its own index.
                        for (i in 0 until size) {
                            val baseMessageBean: BaseMessageBean = mMessageList[i]
                            if (baseMessageBean.mId == invitedId) {
                                baseMessageBean.accepted = accepted
                                baseMessageBean.refused = !accepted
                                view?.refreshItemView(i)
                            }
                        }
                    }
                    // Only acceptance triggers a success callback. A successful refusal updates
                    // the list silently.
                    if (accepted) {
                        view?.onJoinFamilySuccess(fromUserName)
                    }
                } else {
                    printAndSavaLog("加入或拒绝加入家庭失败 invited=$invitedId--accepted=$accepted")
                    view?.onJoinFamilyFailed(LanguageUtil.getLanguageText(R.string.key_1388))
                }
            }

            override fun onError(error: Throwable?, code: Int, msg: String?) {
                // This log line says success even on the error path; the code below reports
                // failure.
                printAndSavaLog("加入或拒绝加入家庭成功 invited=$invitedId--accepted=$accepted")
                when (code) {
                    // Two server codes get their own messages. Every other error code falls back
                    // to the generic failure text.
                    201026 -> view?.onJoinFamilyFailed(LanguageUtil.getLanguageText(R.string.key_2756))
                    201027 -> view?.onJoinFamilyFailed(LanguageUtil.getLanguageText(R.string.key_2833))
                    else -> {
                        view?.onJoinFamilyFailed(LanguageUtil.getLanguageText(R.string.key_1388))
                    }
                }
            }
        })
    }

    /**
     * 同意或拒绝共享数据逻辑
     */
    fun acceptDataShare(invitedId: Long, accepted: Boolean) {
        if (!netWorkAvailable()) {
            view?.onShareDataFailed(LanguageUtil.getLanguageText(R.string.key_712))
            return
        }
        AccountRepository.getInstance().grantAcceptInvited(ServerBean.GrantAcceptInvitedRequest(invitedId, accepted), object : ApiCallback<BaseEntityNew<Boolean>>() {
            override fun onSuccess(response: BaseEntityNew<Boolean>) {
                if (response.result) {
                    printAndSavaLog("同意或拒绝共享数据成功 invited=$invitedId--accepted=$accepted")
                    val invitedMessage = GreenDaoUtil.queryInvitedMessage(invitedId)
                    var fromUserName = ""
                    if (null != invitedMessage) {
                        val locale = Calendar.getInstance(Locale.CHINA)
                        invitedMessage.accepted = accepted
                        invitedMessage.refused = !accepted
                        invitedMessage.accptedTime = DateUtil.format(locale, "yyyy-MM-dd HH:mm:ss")
                        try {
                            invitedMessage.update()
                        } catch (e: Exception) {
                            GreenDaoUtil.addInvitedMessage(invitedMessage)
                        }
                        fromUserName = invitedMessage.fromUserName ?: ""
                    }
                    // 通知列表 update
                    val size = mMessageList.size
                    for (i in 0 until size) {
                        val message: BaseMessageBean = mMessageList[i]
                        if (message.mId == invitedId) {
                            message.mHasRead = true
                            view?.refreshItemView(i)
                        }
                    }
                    if (accepted) {
                        view?.onShareDataSuccess(fromUserName)
                    }
                } else {
                    printAndSavaLog("同意或拒绝共享数据失败 invited=$invitedId--accepted=$accepted")
                    view?.onShareDataFailed(LanguageUtil.getLanguageText(R.string.key_1388))
                }
            }

            override fun onError(error: Throwable?, code: Int, msg: String?) {
                printAndSavaLog("同意或拒绝共享数据失败 invited=$invitedId--accepted=$accepted")
                view?.onShareDataFailed(LanguageUtil.getLanguageText(R.string.key_1388))
            }
        })
    }

    /**
     * Reports the shared list to the view, then resets mIsNetworkLoadingSuccess to false. Server
     * success paths set the flag to true just before calling this. Local-load paths never set it,
     * so a local load reports as a network failure: onNetworkError plus the cached list, or
     * loadMoreFailed when the cache is empty.
     */
    private fun loadingResultCallBack() {
        if (!mIsNetworkLoadingSuccess) {
            if (mMessageList.size > 0) {
                view?.onNetworkError()
                view?.onGetMessageListSuccess(mMessageList)
            } else {
                view?.loadMoreFailed()
            }
        } else {
            view?.onGetMessageListSuccess(mMessageList)
        }
        // The reset makes every new load start pessimistic. Code that reads the flag after this
        // call always sees false.
        mIsNetworkLoadingSuccess = false
    }

    /**
     * 更新消息未读
     */
    fun updateMessageStatus(messageType: Int) {
        // Only invitation messages (5) sync read status to the server. Other types are ignored
        // here.
        when (messageType) {
            5 -> updateServerInvitedMsgReadStatus()
        }
    }

    private fun updateLocalWeekMsgReadStatus() {
        // Types 3, 4 and 5 pass the same userId scoping used by the local loaders.
        GreenDaoUtil.updateMsgReadStatus(RunTimeUtil.getInstance().userId, true, 3)
    }

    private fun updateLocalFeedbackMsgReadStatus() {
        GreenDaoUtil.updateMsgReadStatus(RunTimeUtil.getInstance().userId, true, 4)
    }

    private fun updateLocalInvitedMsgReadStatus() {
        GreenDaoUtil.updateAllOtherInvitedMessageStatus(RunTimeUtil.getInstance().userId, true)
    }

    private fun updateServerInvitedMsgReadStatus() {
        // The request type 1 is passed to the server as is. Local rows are marked read only after
        // the server confirms, so a failure leaves both sides unread.
        AccountRepository.getInstance().updateMsgReadStatusByType(ServerBean.MessageRequest(1), object : ApiCallback<BaseEntityNew<Boolean>>() {
            override fun onSuccess(response: BaseEntityNew<Boolean>?) {
                printAndSavaLog("服务器上面的邀请消息更新为已读状态成功。")
                updateLocalInvitedMsgReadStatus()
            }

            override fun onError(error: Throwable?, code: Int, msg: String?) {
                printAndSavaLog("服务器上面的邀请消息更新为已读状态失败。")
            }
        })
    }

    /**
     * This is fire-and-forget: success and failure are only logged. The local cache and the list
     * are not updated here.
     */
    fun getSystemMessageRead(messageId: Int) {
        AccountManager.getSystemMessageRead(messageId, object : AccountManager.OnCommCallback<Any?> {
            override fun onSuccess(resultBean: Any?) {
                printAndSavaLog("系统消息已读成功")
            }

            override fun onFailed(message: String) {
                printAndSavaLog("系统消息已读失败${message}")
            }
        })
    }

    private fun netWorkAvailable(): Boolean {
        return NetworkUtil.isConnected(IdoApp.getAppContext())
    }

    /**
     * Null or empty messages are dropped, so the !! below never sees null.
     */
    fun printAndSavaLog(msg: String?) {
        if (msg.isNullOrEmpty()) {
            return
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().logPath, TAG, msg!!)
    }

    /**
     * Beans are data classes, so equality and hashCode compare constructor fields only: icon and
     * type. Two invitations from the same sender with the same type compare equal even when their
     * mId differs.
     */
    data class FamilyMessageBean(var icon: String?, var type: Int) : BaseMessageBean()

    /**
     * feedType defaults to 0 and desc to null. The local feedback loader sets desc after
     * construction.
     */
    data class FeedbackBean(var icon: Int, var feedType: Int = 0, var desc: String? = null) : BaseMessageBean()

    data class SystemMessageItemBean(var icon: Int) : BaseMessageBean()
}
