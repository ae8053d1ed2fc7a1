/*
 * Builds the user tab's rows, sets their labels, and sends each tap to its screen. The header and
 * family rows check the login first and send a guest to the login screen instead. showUser fills
 * the name and round avatar from the profile stored locally for RunTimeUtil's current user id. It
 * runs each time the tab becomes visible and on event-bus message 811; needEventBus switches that
 * bus on.
 */
package com.vallelia.life.module.user

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseFragment
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.enums.LoginEnum
import com.vallelia.life.module.user.medal.list.MedalListActivity
import com.vallelia.life.module.user.newhealthreport.HealthReportNewestActivity
import com.vallelia.life.module.familyaccount.list.FamilyAccountListActivity
import com.vallelia.life.module.user.set.SettingNewActivity
import com.vallelia.life.module.user.userdata.message.typelist.MessageTypeListActivity
import com.vallelia.life.module.user.userinfo.UserInfoActivity
import com.vallelia.life.module.user.view.ViewMeInfo
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.family.FamilyRouter

/**
 * The main screen's user tab: the user (his profile, or the login for a guest) and the screens
 * of his account.
 */
class UserFragment : BaseFragment<BasePresenter<*>>() {

    override fun getLayoutResId(): Int = R.layout.fragment_user

    override fun initView() {
        mRootView.findViewById<ViewMeInfo>(R.id.user_messages).setStartText(getString(R.string.messages))
        mRootView.findViewById<ViewMeInfo>(R.id.user_settings).setStartText(getString(R.string.settings))
        mRootView.findViewById<ViewMeInfo>(R.id.user_family).setStartText(getString(R.string.family))
        // A guest who taps the header goes to the login screen, which is told through
        // LoginEnum.USER_FRAGMENT's fromWhere that he came from this tab.
        mRootView.findViewById<View>(R.id.user_header).setOnClickListener {
            if (RunTimeUtil.getInstance().hasLogin()) {
                startActivity(Intent(requireContext(), UserInfoActivity::class.java))
            } else {
                FamilyRouter.jumpToLoginActivity(requireActivity(), LoginEnum.USER_FRAGMENT.fromWhere)
            }
        }
        mRootView.findViewById<View>(R.id.user_messages).setOnClickListener {
            startActivity(Intent(requireContext(), MessageTypeListActivity::class.java))
        }
        // Family accounts need a login, as the header does; messages and settings open without
        // one.
        mRootView.findViewById<View>(R.id.user_family).setOnClickListener {
            if (RunTimeUtil.getInstance().hasLogin()) {
                startActivity(Intent(requireContext(), FamilyAccountListActivity::class.java))
            } else {
                FamilyRouter.jumpToLoginActivity(requireActivity(), LoginEnum.USER_FRAGMENT.fromWhere)
            }
        }
        mRootView.findViewById<View>(R.id.user_settings).setOnClickListener {
            startActivity(Intent(requireContext(), SettingNewActivity::class.java))
        }
        mRootView.findViewById<ViewMeInfo>(R.id.user_medals).setStartText(LanguageUtil.getLanguageText(R.string.key_3599))
        mRootView.findViewById<ViewMeInfo>(R.id.user_health_report).setStartText(LanguageUtil.getLanguageText(R.string.key_932))
        // Medals open for whatever userId RunTimeUtil holds, with no login check.
        mRootView.findViewById<View>(R.id.user_medals).setOnClickListener {
            MedalListActivity.startActivity(requireActivity(), RunTimeUtil.getInstance().userId)
        }
        mRootView.findViewById<View>(R.id.user_health_report).setOnClickListener {
            startActivity(Intent(requireContext(), HealthReportNewestActivity::class.java))
        }
    }

    /**
     * Refreshing on every visibility picks up a login or profile change made on another screen.
     */
    override fun onVisible() {
        super.onVisible()
        showUser()
    }

    override fun needEventBus(): Boolean = true

    override fun handleMessage(message: BaseMessage<*>) {
        // 811: the user's profile changed (a login).
        if (message.type == 811) {
            showUser()
        }
    }

    private fun showUser() {
        val userInfo = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().userId)
        val name = mRootView.findViewById<TextView>(R.id.user_name)
        // A guest always sees the login text, even if a profile is stored for the current id. For
        // a logged-in user, a non-empty displayName comes first, then account, then an empty name.
        // For example, displayName "" with account "user01" shows "user01".
        name.text = if (!RunTimeUtil.getInstance().hasLogin()) getString(R.string.login)
        else userInfo?.displayName?.takeIf { it.isNotEmpty() } ?: userInfo?.account ?: ""
        // With no stored profile the url passed is null; the default avatar resource goes with
        // every call.
        ImageLoaderUtil.loadCircleImage(mRootView.findViewById<ImageView>(R.id.user_avatar), userInfo?.avatarUrl, R.mipmap.ic_avatar_default)
    }
}
