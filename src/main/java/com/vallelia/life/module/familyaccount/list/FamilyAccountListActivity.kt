package com.vallelia.life.module.familyaccount.list

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.enums.InviteEnum
import com.vallelia.life.module.familyaccount.home.FamilyHomeActivity
import com.vallelia.life.module.user.userdata.message.list.MessageListActivity
import com.vallelia.life.util.RegisterPathRuntimeUtil
import com.vallelia.life.util.family.FamilyRouter
import com.vallelia.smartrefresh.layout.api.RefreshLayout
import com.vallelia.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_family_account_list_layout.*
import kotlinx.android.synthetic.main.dialog_family_invited_success_layout.view.*

class FamilyAccountListActivity : BaseClickActivity<FamilyAccountListPresenter>(), IFamilyAccountListView,
    View.OnClickListener, OnRefreshListener {

    private lateinit var mAdapter: FamilyAccountListAdapter

    override fun getLayoutResId(): Int = R.layout.activity_family_account_list_layout

    override fun initViews() {
        super.initViews()
        mTitleBar.setBarBackground(R.color.color_F2F3F6)
        setStatusBarColor(getColor(R.color.color_F2F3F6),true)
        mTitleBar.initLayout(1)
        mTitleBar.setRightImg(R.mipmap.add_member)
        refreshLayout.setOnRefreshListener(this)
        tv_add.setOnClickListener(this)
        tv_add_empty.setOnClickListener(this)
        initRefreshLayout()
        mAdapter = FamilyAccountListAdapter(this, mPresenter.mAccountList, this)
        recycler_member.adapter = mAdapter
        mTitleBar.setRightOnClick{
            // Adding is refused once ten members exist; the toast replaces the add flow entirely.
            if (mPresenter.mMemberCount>=10){
                showToast(R.string.key_2705)
            }else{
                // This flag is set before the check call so the following screens can tell the add
                // flow started from this list.
                RegisterPathRuntimeUtil.getInstance().fromFamilyAccountList2AddFamilyUserData = true
                mPresenter.isUsePrimaryEmail()
            }
        }
    }


    private fun initRefreshLayout() {
        refreshLayout.setEnableAutoLoadMore(false) // 是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableRefresh(true)      // 是否启用下拉刷新功能
        refreshLayout.setOnRefreshListener(this)
        // Each header text is set only when the header view exists in the layout.
        refresh_header?.let {
            it.setTextFailedWithOutRefreshing(getLanguageText(R.string.key_2853))
        }
        refresh_header?.let {
            it.setTextFinishWithOutRefreshing(getLanguageText(R.string.key_1236))
        }

        refresh_header?.let {
            it.setTextRefreshing(getLanguageText(R.string.key_905));
        }

        refresh_header?.let {
            it.setTextPulling(getLanguageText(R.string.key_757))
        }

        refresh_header?.let {
            it.setTextRelease(getLanguageText(R.string.key_757))
        }
        refresh_header?.let {
            it.mTitleText?.setTextColor(getColor(R.color.color_909090))
        }
        refresh_header?.let {
            it.mProgressView?.imageTintList =  ColorStateList.valueOf(getColor(R.color.color_909090))
        }
    }

    override fun initLabelLanguage() {
        super.initLabelLanguage()
        // Labels depend on which layout is visible, so the empty state texts are only set while
        // the empty layout shows.
        if(lay_family_list_empty.visibility == View.VISIBLE){
            tv_title.text = getLanguageText(R.string.key_2706)
            tv_desc.text = getLanguageText(R.string.key_2730)
            tv_add_member.text = getLanguageText(R.string.key_2710)
        }else {
            tv_page_title.text = getLanguageText(R.string.key_2706)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloaded on every start, so members added or changed on other screens show up when
        // returning here.
        mPresenter.getAccountList(true)
    }

    override fun onGetMemberListSuccess(accountList: List<FamilyAccountListPresenter.MemberInfo>) {
        refreshLayout.finishRefresh(true)
        // An empty list swaps in the empty layout and hides the title bar's right button, so
        // adding goes through the empty layout's button instead.
        if (accountList.isEmpty()) {
            lay_family_list_empty.visibility = View.VISIBLE
            recycler_member.visibility = View.GONE
            tv_page_title.visibility = View.GONE
            tv_add_member.setOnClickListener(this)
            tv_desc.text = getLanguageText(R.string.key_2730)
            mTitleBar.getTitleLayoutRight(this).visibility = View.GONE
        } else {
            lay_family_list_empty.visibility = View.GONE
            recycler_member.visibility = View.VISIBLE
            tv_page_title.visibility = View.VISIBLE
            mTitleBar.getTitleLayoutRight(this).visibility = View.VISIBLE
            // The adapter holds the presenter's list itself, so it only needs a notify after the
            // presenter refills it.
            mAdapter.notifyDataSetChanged()
        }
    }

    // The invitations that wait for an answer show as a count on the invitations entry.
    override fun onFamilyInviteNum(inviteNum: Int) {
        tv_add.text = if (inviteNum > 0) "${getString(R.string.invitations)} ($inviteNum)" else getString(R.string.invitations)
    }

    override fun onGetMemberListFailed() {
        refreshLayout.finishRefresh(false)
        // The list is redrawn even on failure so the rows match whatever the presenter's list now
        // holds.
        mAdapter.notifyDataSetChanged()
    }

    override fun showLoadingDialog() {
        showLoadingDialog(null)
    }

    override fun dismissLoadingDialog() {
        dismissLoadingDialog(false)
    }

    override fun showDataShareSuccessDialog(type: Int, messageId: Long, userName: String?) {
        showShareDataDialog(type, messageId,userName)
    }

    override fun showJoinFamilySuccessDialog(messageId: Long, userName: String?) {
        showJoinFamilyDialog(messageId, userName)
    }

    // The result of the primary email check chooses the route: members screen with mode 1 when
    // true, otherwise the invite screen for an existing member.
    override fun showIsParentEmailSuccess(isParentEmail: Boolean) {
        if (isParentEmail){
            FamilyRouter.jumpToMemberActivity(this, 1)
        }else{
            FamilyRouter.jumpToMemberAlreadyForInviteActivity(this)
        }
    }

    override fun showIsParentEmailFail(message: String?) {
        showToast(message)
    }

    override fun shareInvitedAccepted() {
        // Only the head of the queue is shown here; the remaining entries are shown one by one
        // from the dialog's action button.
        if (!mPresenter.mShareSuccessMessageList.isNullOrEmpty()){
            val msgEntity = mPresenter.mShareSuccessMessageList.pollFirst()!!
            showShareDataDialog(msgEntity.type, msgEntity.id!!, msgEntity.toUserName)
        }
    }

    override fun clickAction(view: View) {


        when (view.id) {
            R.id.tv_add_empty,R.id.tv_add -> {
                MessageListActivity.startActivity(this, 5)
            }

            // The adapter stores the row position in the view tag; the bounds check guards against
            // a list that changed since the row was bound.
            R.id.lay_member -> {
                val index = view.tag as Int
                if (index > -1 && mPresenter.mAccountList.size > index) {
                    FamilyHomeActivity.startActivity(this, mPresenter.mAccountList[index].userId)
                }
            }

            R.id.lay_wait -> {
                // The tag is type-checked before the cast, so a missing or non-Int tag is ignored
                // instead of throwing.
                if (view.tag is Int) {
                    val index = view.tag as Int

                    if (index>=0&&index<mPresenter.mAccountList.size) {

                        FamilyRouter.jumpToMemberShareActivity(
                            this,
                            mPresenter.mAccountList[index].email,
                            InviteEnum.INVITE_WAIT_REPLY.fromWhere, false
                        )
                    }
                }
            }

            R.id.tv_add_member -> {
                mPresenter.isUsePrimaryEmail()
            }

        }
    }

    // Messages arrive through handleMessage, not through an event bus subscription.
    override fun needEventBus(): Boolean {
        return false
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull refresh passes false, unlike the start and message-driven reloads which pass
        // true.
        mPresenter.getAccountList(false)
    }

    private fun showShareDataDialog(msgType:Int, messageId: Long, userName: String?) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_family_invited_success_layout, null)
        // Width is four fifths of the screen, so a 1080 px wide display gives a minimum dialog
        // width of 864 px.
        dialogView.minimumWidth = resources.displayMetrics.widthPixels * 4 / 5

        // Not cancelable by back or outside touch, so the queue only advances through the action
        // button.
        val dialog = AlertDialog.Builder(this, R.style.dialog_translate).setView(dialogView).setCancelable(false)
            .create()

        // type 1: a member accepted the family invitation
        if (msgType == 1) {
            dialogView.img_avatar.setImageResource(R.mipmap.member_join_family_success)
            dialogView.tv_desc.text = String.format(getLanguageText(R.string.key_2755), userName)
        } else {
            dialogView.img_avatar.setImageResource(R.mipmap.member_share_data_success)
            dialogView.tv_desc.text = String.format(getLanguageText(R.string.key_2831), userName)
        }


        with(dialogView.tv_action) {
            backgroundTintList = ColorStateList.valueOf(getColor(R.color.color_F1F2F6))
            setTextColor(getColor(R.color.color_131825))
            text = getLanguageText(R.string.key_744)
            // Dialogs are chained: each tap marks this message read and opens the next queued one,
            // so pending messages appear one at a time in queue order.
            setOnClickListener {
                dialog.hide()
                // Offline, the read status cannot be sent, so the rest of the queue is dropped
                // rather than shown without being marked read.
                if (NetworkUtil.isConnected(this@FamilyAccountListActivity)) {
                    mPresenter.updateMessageReadStatus(messageId)
                    if (!mPresenter.mShareSuccessMessageList.isNullOrEmpty()) {
                        // The queue was checked as non-empty just above, so pollFirst returns an
                        // element here; the id must be non-null or this throws.
                        val msgEntity = mPresenter.mShareSuccessMessageList.pollFirst()!!
                        showShareDataDialog(msgEntity.type, msgEntity.id!!,msgEntity.toUserName)
                    }
                }else{
                    mPresenter.mShareSuccessMessageList.clear()
                }
            }
        }

        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun showJoinFamilyDialog(messageId: Long, userName: String?) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_family_invited_success_layout, null)
        dialogView.minimumWidth = resources.displayMetrics.widthPixels * 4 / 5

        // Unlike the share dialog, this one may be dismissed by back or an outside tap, in which
        // case the message is not marked read.
        val dialog =
            AlertDialog.Builder(this, R.style.dialog_translate).setView(dialogView)
                .setCancelable(true)
                .create()

        dialogView.img_avatar.setImageResource(R.mipmap.member_join_family_success)
        dialogView.tv_desc.text = String.format(getLanguageText(R.string.key_2755), userName)

        with(dialogView.tv_action) {
            backgroundTintList = ColorStateList.valueOf(getColor(R.color.color_131825))
            setTextColor(Color.WHITE)
            setOnClickListener {
                mPresenter.updateMessageReadStatus(messageId)
                dialog.hide()
            }
        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    override fun exitPage() {
        supportFinishAfterTransition()
    }

    // Both message types trigger the same full reload of the member list.
    override fun handleMessage(msg: BaseMessage<*>?) {
        super.handleMessage(msg)
        msg ?: return
        when (msg.type) {
            812 -> {
                mPresenter.getAccountList(true)
            }

            893 -> {
                mPresenter.getAccountList(true)
            }
        }
    }
}
