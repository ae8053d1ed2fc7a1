package com.vallelia.life.module.familyaccount.list

import android.text.TextUtils
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.net.BaseEntityNew
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.ServerBean
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.data.me.AccountRepository
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.database.model.FamilyAccountInfo
import com.vallelia.life.enums.MemberPermissionEnum
import com.vallelia.life.module.familyaccount.checkReadTokenInValid
import com.vallelia.life.module.familyaccount.list.FamilyAccountListAdapter.Companion.TYPE_CATEGORY
import com.vallelia.life.module.familyaccount.list.FamilyAccountListAdapter.Companion.TYPE_MEMBER
import com.vallelia.life.module.familyaccount.list.FamilyAccountListAdapter.Companion.TYPE_WAIT_CONFIRM
import com.vallelia.life.util.AccoutDeviceManager
import com.vallelia.life.util.EditAccountManager
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.ArrayList
import java.util.LinkedList

class FamilyAccountListPresenter : BasePresenter<IFamilyAccountListView>() {

    val mAccountList: MutableList<MemberInfo> = ArrayList()
    var mMemberCount = 0
    //已经接收邀请未读的账号列表
    var mShareSuccessMessageList = LinkedList<ServerBean.BindAuthMesasgeList.ServerEntity>()
    //待接受加入的邀请消息列表。
    var mWaitJoinMessageList = LinkedList<ServerBean.BindAuthMesasgeList.ServerEntity>()

    fun getAccountList(showLoading: Boolean) {
        // Offline, the list is still rebuilt from the local database and the pending and accepted
        // message lists left from the last fetch, and then the view is told that the load failed.
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_712));
            readDataFromLocal()
            getView()?.onGetMemberListFailed()
            return
        }
        if (showLoading)
            getView()?.showLoadingDialog()
        // The invite count request runs in parallel with the member list chain; its result goes to
        // the view on its own and does not feed readDataFromLocal.
        getInvitedMessageNum()
        requestAccountList();
    }

    fun getAccount(userId: Long): String? {
        val memberInfo = GreenDaoUtil.getFamilyAccountInfo(userId)
        return if (memberInfo == null) {
            null
        } else {
            memberInfo.accountName
        }
    }

    fun isUsePrimaryEmail() {
        AccoutDeviceManager.isUsePrimaryEmail(object : EditAccountManager.AcconutBooleanListener {
            override fun onSuccess(result: Boolean) {
                printAndSave("判断是否使用家长邮箱" + result)
                getView()?.showIsParentEmailSuccess(result)
            }

            override fun onFailed(errorCode: Int, message: String?) {
                printAndSave("判断是否使用家长邮箱失败" + errorCode + "," + message)
                getView()?.showIsParentEmailFail(message)
                if (checkReadTokenInValid(errorCode)) {
                    printAndSave("从服务器上面检查当前用户是否使用家长邮箱的时候，用户的共享token失效，即将退出家庭成员列表页面。")
                    getView()?.exitPage();
                }
            }

        })
    }

    /**
     * First step of a chain: member list, then pending join invites, then accepted unread
     * messages, then readDataFromLocal. Each step goes on to the next even when it fails, except
     * for an invalid share token, which exits the page and ends the chain.
     */
    private fun requestAccountList() {
        AccountManager.getMemberList(object :
            AccountManager.CommonCallback<List<FamilyAccountInfo>>() {
            // The fetched list is not used here; readDataFromLocal later reads members from
            // GreenDaoUtil, so it depends on the stored data being up to date.
            override fun onSuccess(t: List<FamilyAccountInfo>) {
                printAndSave("家庭成员列表获取成功。")
                getWaitAcceptedJoinFamilyList();
            }

            override fun onFailed(code: Int, errorMsg: String?) {
                printAndSave("家庭成员列表加载失败 code=" + code + ",errorMsg=" + errorMsg)
                if (checkReadTokenInValid(code)) {
                    printAndSave("获取家庭列表过程中，服务器提示用户共享权限失效。code=" + code + ",即将退出家庭成员列表页面。")
                    getView()?.exitPage()
                    return
                }
                getWaitAcceptedJoinFamilyList();
            }
        });
    }

    /**
     * 获取待接受加入家庭状态的账户列表。
     */
    private fun getWaitAcceptedJoinFamilyList() {
        // Results replace mWaitJoinMessageList fully. An entry is kept only when it has an id and
        // at least one target account. If the request fails, the previous contents are kept.
        AccountRepository.getInstance().getBindAuthMesasgeList(1, false, 1, object :
            ApiCallback<BaseEntityNew<List<ServerBean.BindAuthMesasgeList.ServerEntity>>>() {
            override fun onSuccess(response: BaseEntityNew<List<ServerBean.BindAuthMesasgeList.ServerEntity>>) {
                mWaitJoinMessageList.clear()
                if (response.result != null && response.result!!.isNotEmpty()) {
                    for (i in 0 until response.result!!.size) {
                        val data = response.result!![i]
                        if (data.id != null && (data.toAccounts != null && data.toAccounts.isNotEmpty())) {
                            mWaitJoinMessageList.add(data)
                        }
                    }
                }
                printAndSave("获取邀请加入家庭待接收消息成功。")
                getAcceptedMessageList()
            }

            override fun onError(t: Throwable?, code: Int, message: String?) {
                printAndSave("获取邀请加入家庭待接收消息失败。code=" + code + ",message=" + message)
                if (checkReadTokenInValid(code)) {
                    printAndSave("获取邀请加入家庭待接收消息过程中，服务器返回共享token失效，即将退出家庭成员列表页面。code=" + code)
                    getView()?.exitPage()
                    return
                }
                getAcceptedMessageList()
            }
        })
    }

    /**
     * 获取已经被接受的邀请的未读的消息列表。
     */
    private fun getAcceptedMessageList() {
        // Results replace mShareSuccessMessageList. Any entry kept here makes readDataFromLocal
        // call shareInvitedAccepted once the list is shown.
        AccountRepository.getInstance().getBindAuthMesasgeList(true, false, 1, object :
            ApiCallback<BaseEntityNew<List<ServerBean.BindAuthMesasgeList.ServerEntity>>>() {
            override fun onSuccess(response: BaseEntityNew<List<ServerBean.BindAuthMesasgeList.ServerEntity>>) {
                mShareSuccessMessageList.clear()
                if (response.result != null && response.result!!.isNotEmpty()) {
                    for (i in 0 until response.result!!.size) {
                        val data = response.result!![i]
                        if (data.id != null && (data.toAccounts != null && data.toAccounts.isNotEmpty())) {
                            mShareSuccessMessageList.add(data)
                        }
                    }
                }
                printAndSave("获取已经被接收的邀请的未读消息列表成功。")
                // The loading dialog is closed only at the end of the chain. An exit through an
                // invalid token returns before this point and leaves it open.
                readDataFromLocal()
                getView()?.dismissLoadingDialog()
            }

            override fun onError(t: Throwable?, code: Int, message: String?) {
                printAndSave("获取已经被接收的邀请的未读消息列表失败。")
                if (checkReadTokenInValid(code)) {
                    printAndSave("获取发送的已经被邀请但是未读的消息过程中，服务器返回共享token失效，即将退出家庭成员列表页面。code=" + code)
                    getView()?.exitPage()
                    return
                }
                readDataFromLocal()
                getView()?.dismissLoadingDialog()
            }
        })
    }

    fun updateMessageReadStatus(messageId: Long) {
        // The value 1 is sent as the new read status for messageId. A failure is only logged,
        // unless the token is invalid, in which case the page exits.
        AccountRepository.getInstance().updateBindAuthMessage(ServerBean.UpdateMessageRequest(messageId, 1), object : ApiCallback<BaseEntityNew<Boolean>>() {
            override fun onSuccess(response: BaseEntityNew<Boolean>) {
                printAndSave("成功将消息已读状态更新到服务器。")
            }

            override fun onError(t: Throwable?, code: Int, message: String?) {
                printAndSave("消息已读状态更新到服务器失败。code=" + code + ",message=" + message)
                if (checkReadTokenInValid(code)) {
                    printAndSave("更新消息已读状态过程中，服务器返回共享token失效，即将退出家庭成员页面.code=" + code)
                    getView()?.exitPage();
                }
            }
        })
    }

    /**
     * Rebuilds mAccountList from scratch each time, in this order: stored members, then an
     * optional category row, then pending invite rows.
     */
    private fun readDataFromLocal() {
        mAccountList.clear()
        val memberInfoList = GreenDaoUtil.getMemberList(RunTimeUtil.getInstance().userId)
        if (memberInfoList == null || memberInfoList.isEmpty()) {
            mMemberCount = 0
        } else {
            for (memberInfo in memberInfoList) {
                var permissionEnum = MemberPermissionEnum.SHARE
                // A member with neither a read token nor an admin token shares nothing yet; it
                // shows as WAIT_SHARE while an unaccepted invite of type 2 is stored for that
                // user, otherwise as NON_SHARE.
                if (TextUtils.isEmpty(memberInfo.readToken) && TextUtils.isEmpty(memberInfo.adminToken)) {
                    if (GreenDaoUtil.hasUnAccptedInvitedMessage(memberInfo.userId, 2)) {
                        permissionEnum = MemberPermissionEnum.WAIT_SHARE;
                        mAccountList.add(MemberInfo(TYPE_MEMBER, memberInfo.userId, memberInfo.name, memberInfo.avatarUrl, memberInfo.secureEmail, permissionEnum))
                        continue
                    }
                    permissionEnum = MemberPermissionEnum.NON_SHARE;
                    mAccountList.add(MemberInfo(TYPE_MEMBER, memberInfo.userId, memberInfo.name, memberInfo.avatarUrl, memberInfo.secureEmail, permissionEnum))
                    continue
                }
                permissionEnum = if (TextUtils.isEmpty(memberInfo.adminToken)) {
                    MemberPermissionEnum.SHARE
                } else {
                    MemberPermissionEnum.ADMIN
                }
                mAccountList.add(MemberInfo(TYPE_MEMBER, memberInfo.userId, memberInfo.name, memberInfo.avatarUrl, memberInfo.secureEmail, permissionEnum))
            }
            // Counted before the category row and the pending invite rows are appended, so
            // mMemberCount covers only the stored members, never the header or the waiting
            // entries.
            mMemberCount = mAccountList.size
        }

        //待接收的成员账号。
        if (!mWaitJoinMessageList.isEmpty()) {
            mAccountList.add(
                MemberInfo(
                    TYPE_CATEGORY,
                    -1,
                    LanguageUtil.getLanguageText(R.string.key_2728),
                    "",
                    "",
                    null
                )
            )
            for (data in mWaitJoinMessageList) {
                if (data.toAccounts == null || data.toAccounts.isEmpty())
                    continue
                var email: String? = null;
                val size = data.toAccounts.size;
                // With exactly one target account its username is taken as is, even when empty;
                // the emptiness check below then drops the row.
                if (size == 1) {
                    email = data.toAccounts[0].username
                } else {
                    // 优先使用不含"@"的账号名，否则取第一个非空账号名
                    for (i in 0 until size) {
                        val account = data.toAccounts[i]
                        if (TextUtils.isEmpty(account.username))
                            continue
                        if (TextUtils.isEmpty(email)) {
                            email = account.username
                        } else {
                            if (!account.username!!.contains("@")) {
                                email = account.username;
                                break;
                            }
                        }
                    }

                }
                // An invite with no usable username is left out of the list rather than shown with
                // an empty email.
                if (TextUtils.isEmpty(email))
                    continue
                mAccountList.add(
                    MemberInfo(
                        TYPE_WAIT_CONFIRM,
                        data.toUserId!!,
                        data.toUserName,
                        data.toUserImage,
                        email,
                        MemberPermissionEnum.WAIT_JOIN_MEMBER
                    )
                )
            }
        }
        // The view gets the live mAccountList, not a copy, so a later call clears and refills the
        // same list it holds.
        getView()?.onGetMemberListSuccess(mAccountList)

        //提示分享邀请已被家庭账号接受。
        if (!mShareSuccessMessageList.isEmpty()) {
            getView()?.shareInvitedAccepted()
        }
    }

    private fun getInvitedMessageNum() {
        printAndSave("开始从服务器加载邀请消息数量。")
        AccountManager.getFamilyInviteAndShareNum(object : ApiCallback<BaseEntityNew<List<ServerBean.BindAuthMesasgeList.ServerEntity>>>() {
            override fun onSuccess(response: BaseEntityNew<List<ServerBean.BindAuthMesasgeList.ServerEntity>>) {
                // A null result counts as zero invites, and any failure also reports zero.
                getView()?.onFamilyInviteNum(if (response.result == null) 0 else response.result!!.size)
            }

            override fun onError(t: Throwable?, code: Int, message: String?) {
                printAndSave("从服务器加载邀请消息数量失败 code=" + code + ",message=" + message)
                getView()?.onFamilyInviteNum(0);
            }
        })
    }

    private fun printAndSave(message: String?) {
        // Empty or null messages are dropped and never written to the family account log.
        if (TextUtils.isEmpty(message))
            return
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, "FamilyAccountListPresenter", message)
    }

   data class MemberInfo(
        val type: Int,//成员类型，普通成员，分隔线，邀请等待接受列表。
        val userId: Long,//用户的ID
        val nickName: String?,//成员的昵称信息。
        val avatar: String?,//用户的头像。
        val email: String?,//成员的邮箱账号。
        val permissionCode: MemberPermissionEnum?//成员的权限标识。
    )

}
