package com.vallelia.life.module.user.userdata.message.list

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.vallelia.common.IdoApp
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.common.utils.StatusBarUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.module.device.activity.CommWebViewActivity
import com.vallelia.life.module.user.feedback.FeedbackReplyActivity
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.smartrefresh.layout.api.RefreshLayout
import com.vallelia.smartrefresh.layout.listener.OnLoadMoreListener
import com.vallelia.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_user_message_list_layout.*

/**
 * Desc: 消息列表
 */
class MessageListActivity : BaseActivity<MessageListPresenter>(), View.OnClickListener, OnRefreshListener, OnLoadMoreListener, IMessageListView {

    var mPageType = 0
    var mWeekStart = 0
    private lateinit var mAdapter: MessageListAdapter

    var mList: MutableList<BaseMessageBean> = ArrayList()

    private var mMessageId = -1

    override fun getLayoutResId(): Int {
        return R.layout.activity_user_message_list_layout
    }

    companion object {
        @JvmStatic
        val PAGE_TYPE = "page_type"
        const val KEY_MESSAGE_ID = "message_id"

        @JvmStatic
        fun startActivity(activity: Activity, type: Int, messageId: Int = -1) {
            val intent = Intent(activity, MessageListActivity::class.java)
            intent.putExtra(PAGE_TYPE, type)
            intent.putExtra(KEY_MESSAGE_ID, messageId)
            activity.startActivity(intent)
        }
    }

    override fun initViews() {
        super.initViews()
        mPageType = intent.getIntExtra(PAGE_TYPE, mPageType)
        mMessageId = intent.getIntExtra(KEY_MESSAGE_ID, -1)
        mWeekStart = RunTimeUtil.getInstance().weekStart
        // Page type 0 is the default when the extra is missing and marks an invalid page, so the
        // screen closes itself.
        if (mPageType == 0) {  //无效的页面
            this@MessageListActivity.finish()
        }
        initRefreshLayout()
        tv_retry.setOnClickListener(this)
        mAdapter = MessageListAdapter(this, mList, this)
        recycler_view.adapter = mAdapter
        // Message status for this page type is updated before the first list request is made.
        mPresenter.updateMessageStatus(mPageType)
        StatusBarUtil.StatusBarLightMode(this)
        mTitleBar.setBarBackground(R.color.translate)
        // When online, autoRefresh runs the pull animation, which calls onRefresh. When offline,
        // the list is requested directly with the same arguments, so loading happens in both
        // cases.
        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
            refreshLayout.autoRefresh()
        } else {
            mPresenter.getMessageList(mPageType, true)
        }
    }

    override fun hideDialog() {
    }

    override fun showDialog() {
    }


    override fun initLabelLanguage() {
        super.initLabelLanguage()
        // Only page types 3 to 6 set a title. Any other type keeps the default title bar text.
        when (mPageType) {
            3 -> {
                mTitleBar.setTitle(getLanguageText(R.string.key_274))
            }
            4 -> {
                mTitleBar.setTitle(getLanguageText(R.string.key_733))
            }
            5 -> {
                mTitleBar.setTitle(getLanguageText(R.string.key_2706))
            }
            6->{
                mTitleBar.setTitle(getLanguageText(R.string.key_5010))
            }
        }
    }


    private fun initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
        refresh_header.setTextFailedWithOutRefreshing(getLanguageText(R.string.key_2853))
        refresh_header.setTextFinishWithOutRefreshing(getLanguageText(R.string.key_1236))
        refresh_header.setTextRefreshing(getLanguageText(R.string.key_905))
        refresh_header.setTextPulling(getLanguageText(R.string.key_757))
        refresh_header.setTextRelease(getLanguageText(R.string.key_757))
        refresh_header?.mTitleText?.setTextColor(getColor(R.color.color_909090))  //设置文字颜色
        refresh_header?.mProgressView?.imageTintList = ColorStateList.valueOf(getColor(R.color.color_909090))  //设置加载动画颜色
    }


    override fun onClick(v: View) {

        when (v.id) {
            R.id.tv_retry -> {
                refreshLayout.autoRefresh()

            }

            R.id.lay_item -> {
                val tag = v.tag
                // The row tag is read as a list position. It is used only if it is an Int inside
                // the current list bounds, so a tag that no longer matches the list after a reload
                // is ignored.
                if (tag is Int && tag >= 0 && tag < mList.size) {
                    val baseMessageBean = mList[tag]
                    when (mPageType) {
                        5 -> {
                            if (baseMessageBean is MessageListPresenter.FamilyMessageBean) {
                                // The invitation id is stored in a field because both dialogs load
                                // the invitation by it. Their button callbacks also send it to the
                                // presenter after this method returns.
                                mInvitedId = baseMessageBean.mId!!
                                // Type 1 is a family join invitation. Any other type is handled as
                                // a data-sharing invitation.
                                if (baseMessageBean.type == 1) {
                                    val memberCount = GreenDaoUtil.getMemberCount(RunTimeUtil.getInstance().userId)
                                    // The check is strict, so a joiner is refused only when the
                                    // current member count is 11 or more. At exactly 10, the join
                                    // dialog still opens.
                                    if (memberCount > 10) {  //家庭成员超过10人不允许再加入家庭
                                        NormalToast.showToast(getLanguageText(R.string.key_2833))
                                        return
                                    }
                                    showInvitedJoinDialog()
                                } else {
                                    showInvitedShareDataDialog()
                                }
                            }
                        }

                        6 -> {
                            if (baseMessageBean is MessageListPresenter.SystemMessageItemBean){
                                val systemMessage = GreenDaoUtil.querySystemMessage(RunTimeUtil.getInstance().userId, baseMessageBean.messageId)
                                if (systemMessage != null) {
                                    // Any link type other than "APP_VIEW" opens the web view. With
                                    // "TEXT", the description is passed as rich text instead of
                                    // being loaded as a URL.
                                    if("APP_VIEW" != baseMessageBean.linkType){
                                        val linkIntent = Intent(this, CommWebViewActivity::class.java)
                                        linkIntent.putExtra("form_url",baseMessageBean.description)
                                        linkIntent.putExtra("rich_text", "TEXT".equals(baseMessageBean.linkType))
                                        // The description is already the full content or address,
                                        // so the web view must not build a URL from it.
                                        linkIntent.putExtra("need_splicing_url", false)
                                        linkIntent.putExtra("title",baseMessageBean.category)
                                        startActivity(linkIntent)
                                    }
                                    // The read state is reported to the presenter only once, when
                                    // the stored record is still unread. The stored record is then
                                    // updated locally.
                                    if (!systemMessage.hasRead) {
                                        mPresenter.getSystemMessageRead(baseMessageBean.messageId)
                                        systemMessage.hasRead = true
                                        // If updating the stored entity throws, the same entity is
                                        // written again through the add helper, so the read flag
                                        // is still saved.
                                        try {
                                            systemMessage.update()
                                        } catch (e: Exception) {
                                            GreenDaoUtil.addSystemMessageMessageEntity(systemMessage)
                                        }
                                    }
                                }
                                // The in-memory row is marked read even when no stored record was
                                // found, so the row redraws as read either way.
                                baseMessageBean.mHasRead=true
                                mAdapter.notifyItemChanged(tag)
                            }

                        }

                        4 -> {  //意见反馈
                            val feedback = GreenDaoUtil.queryFeedback(RunTimeUtil.getInstance().userId, baseMessageBean.mId!!)
                            if (feedback != null) {
                                val intent= Intent(this,FeedbackReplyActivity::class.java)
                                intent.putExtras(bundleOf("feedbackId" to feedback.feedbackId))
                                startActivity(intent)

                                // The feedback is marked read after the reply screen has been
                                // started. A failed update falls back to adding the entity again.
                                feedback.hasRead = true
                                try {
                                    feedback.update()
                                } catch (e: Exception) {
                                    GreenDaoUtil.addFeedbackMessageEntity(feedback)
                                }
                            }
                            baseMessageBean.mHasRead=true
                            mAdapter.notifyItemChanged(tag)
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.getMessageList(mPageType, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPresenter.loadMoreData()
    }


    override fun onGetMessageListSuccess(messageList: MutableList<BaseMessageBean>?) {
        finishLoadingAnimation()
        lay_loading_fail.visibility = View.GONE
        // The list is cleared before new data is added. A null or empty result therefore always
        // leaves an empty list and shows the empty layout.
        mList.clear()
        if (messageList != null && messageList.isNotEmpty()) {
            mList.addAll(messageList)
        }
        if (mList.size > 0) {
            lay_empty.visibility = View.GONE
            recycler_view.visibility = View.VISIBLE
            // The target message id is used for only one successful load and is then reset to -1.
            // Later refreshes do not scroll back to it.
            if (mMessageId != -1) {
                var index = mList.indexOfFirst {
                    it.messageId == mMessageId
                }
                recycler_view.scrollToPosition(index)
                mMessageId = -1
            }
        } else {
            lay_empty.visibility = View.VISIBLE
            recycler_view.visibility = View.GONE
        }
        // The whole adapter is notified because the backing list was replaced in place. The
        // adapter holds this same list instance.
        mAdapter.notifyDataSetChanged()
    }


    override fun onGetMessageListFailed() {

    }

    override fun refreshItemView(position: Int) {
        mAdapter.notifyItemChanged(position)
    }

    override fun updateLoadMore(enable: Boolean) {
        refreshLayout.setEnableLoadMore(enable)
    }

    // A loading failure hides both the list and the empty view, so only the retry layout is
    // visible.
    override fun onLoadingFail() {
        lay_loading_fail.visibility = View.VISIBLE
        recycler_view.visibility = View.GONE
        lay_empty.visibility = View.GONE
        finishLoadingAnimation()
    }

    override fun onNetworkError() {
        showToast(getLanguageText(R.string.key_712))
        finishLoadingAnimation()
    }


    // Passing false ends load-more in its failed state instead of as a success.
    override fun loadMoreFailed() {
        refreshLayout.finishLoadMore(false)
    }

    private fun finishLoadingAnimation() {
        // The refresh header is closed after a 500 ms delay. Load-more is also finished because
        // either action may be the one in progress.
        refreshLayout.finishRefresh(500)
        refreshLayout.finishLoadMore()
    }

    /**
     * 加入家庭
     */
    private var mJoinDialog: AlertDialog? = null
    private var mInvitedId: Long = 0

    //显示加入家庭的邀请弹框
    private fun showInvitedJoinDialog() {
        val familyInvitedMessage = GreenDaoUtil.queryInvitedMessage(mInvitedId)
        val view = layoutInflater.inflate(R.layout.dialog_family_invited_layout, null)
        // The dialog is at least four fifths of the screen width. For example, 1080 px gives a
        // minimum of 864 px.
        view.minimumWidth = resources.displayMetrics.widthPixels * 4 / 5
        // This dialog cannot be cancelled, so it only closes through the close, decline or accept
        // controls.
        mJoinDialog = AlertDialog.Builder(this, R.style.dialog_translate).setView(view).setCancelable(false).create()
        val civAvatar = view.findViewById<ImageView>(R.id.img_avatar)
        val imgClose = view.findViewById<ImageView>(R.id.image_close)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_desc)
        val tvUnAgree = view.findViewById<TextView>(R.id.tv_un_agree)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        ImageLoaderUtil.loadCircleImage(civAvatar, familyInvitedMessage.fromUserImage, R.mipmap.ic_avatar_default)
        tvTitle.text = getLanguageText(R.string.key_2745)
        tvUnAgree.text = getLanguageText(R.string.key_6633)
        val format = String.format(getLanguageText(R.string.key_2752), familyInvitedMessage.fromUserName)
        tvContent.text = format
        imgClose.setOnClickListener {
            if (mJoinDialog != null) mJoinDialog!!.dismiss()
        }
        // Declining still notifies the presenter, with false, before the dialog closes.
        tvUnAgree.setOnClickListener {
            mPresenter.acceptJoinFamily(mInvitedId, false)
            mJoinDialog?.dismiss()
        }
        tvConfirm.setOnClickListener {
            mPresenter.acceptJoinFamily(mInvitedId, true)
            mJoinDialog?.dismiss()
        }
        // The dialog is shown only after all of its controls have their listeners.
        mJoinDialog!!.show()
    }

    override fun onJoinFamilySuccess(userName: String?) {
        // The invitation dialog reference is dropped once the join has succeeded. A later
        // invitation creates a new dialog.
        mJoinDialog = null
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_maked_member_layout, null)
        view.minimumWidth = resources.displayMetrics.widthPixels * 4 / 5
        // The join-success dialog can be closed with back or by tapping outside it.
        val dialog = AlertDialog.Builder(this, R.style.dialog_translate).setView(view).setCancelable(true).create()
        dialog.setCanceledOnTouchOutside(true)
        view.findViewById<ImageView>(R.id.img_avatar).setImageResource(R.mipmap.maked_member_success)
        view.findViewById<TextView>(R.id.tv_action)?.setOnClickListener { dialog.dismiss() }
        val tvDesc: TextView? = view.findViewById(R.id.tv_desc)
        if (tvDesc != null) {
            val format = String.format(getLanguageText(R.string.key_2754), userName)
            tvDesc.text = format
        }
        dialog.show()
    }

    override fun onJoinFamilyFailed(errorMsg: String?) {
        // A null or empty error message shows no toast.
        if (errorMsg.isNullOrEmpty()) {
            return
        }
        NormalToast.showToast(errorMsg)
    }

    /**
     * 共享数据
     */
    private var mShareDialog: AlertDialog? = null

    //显示共享数据的弹窗
    private fun showInvitedShareDataDialog() {
        val familyInvitedMessage = GreenDaoUtil.queryInvitedMessage(mInvitedId)
        val view = layoutInflater.inflate(R.layout.dialog_family_invited_layout, null)
        view.minimumWidth = resources.displayMetrics.widthPixels * 4 / 5
        mShareDialog = AlertDialog.Builder(this, R.style.dialog_translate).setView(view).setCancelable(false).create()
        val civAvatar = view.findViewById<ImageView>(R.id.img_avatar)
        val imgClose = view.findViewById<ImageView>(R.id.image_close)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_desc)
        val tvUnAgree = view.findViewById<TextView>(R.id.tv_un_agree)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        ImageLoaderUtil.loadCircleImage(civAvatar, familyInvitedMessage.fromUserImage, R.mipmap.ic_avatar_default)
        tvTitle.text = getLanguageText(R.string.key_2746)
        tvUnAgree.text = getLanguageText(R.string.key_6636)
        val format = String.format(getLanguageText(R.string.key_2753), familyInvitedMessage.fromUserName)
        tvContent.text = format
        imgClose.setOnClickListener {
            if (mShareDialog != null) mShareDialog!!.dismiss()
        }
        tvUnAgree.setOnClickListener {
            mPresenter.acceptDataShare(mInvitedId, false)
            if (mShareDialog != null) mShareDialog!!.dismiss()
        }
        tvConfirm.setOnClickListener {
            mPresenter.acceptDataShare(mInvitedId, true)
            if (mShareDialog != null) mShareDialog!!.dismiss()
        }
        mShareDialog!!.show()
    }

    override fun onShareDataSuccess(userName: String?) {
        mShareDialog = null
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_maked_member_layout, null)
        view.minimumWidth = resources.displayMetrics.widthPixels * 4 / 5
        // The share-success dialog cannot be cancelled and closes only through its action button.
        val dialog = AlertDialog.Builder(this, R.style.dialog_translate).setView(view).setCancelable(false).create()
        dialog.setCanceledOnTouchOutside(false)
        view.findViewById<ImageView>(R.id.img_avatar).setImageResource(R.mipmap.member_share_data_success)
        view.findViewById<TextView>(R.id.tv_action).setOnClickListener { dialog.dismiss() }
        val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
        val format = String.format(getLanguageText(R.string.key_2830), userName)
        tvDesc.text = format
        dialog.show()
    }

    override fun onShareDataFailed(errorMsg: String?) {
        // A null or empty error message shows no toast.
        if (errorMsg.isNullOrEmpty()) {
            return
        }
        NormalToast.showToast(errorMsg)
    }
}
