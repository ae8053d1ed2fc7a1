package com.vallelia.life.module.device.member

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.StatusBarUtil
import com.vallelia.common.widget.textview.RegularTextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.enums.LoginEnum
import com.vallelia.life.enums.ModifyEmailEnum
import com.vallelia.life.enums.RegisterEnum
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.family.FamilyRouter

/**
 * Description 邮箱注册成员引导页
 *
 */
class MemberActivity : BaseActivity<MemberPresenter>(), View.OnClickListener {

    //0 是创建  1是member  2是邮箱绑定设备
    var from = -1

    /**
     * No extra setup here; the base activity drives initViews, initData and initEvent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        super.initViews()
        // Transparent title bar plus light status bar mode keep dark status icons readable over
        // the page background.
        mTitleBar.setBarBackground(R.color.translate)

        StatusBarUtil.StatusBarLightMode(this)
    }

    override fun initData() {
        super.initData()

        val bundle = intent.extras
        if (bundle != null) {
            // A missing key reads as 0 and shows the create view; with no extras at all, from
            // stays -1 and neither view is applied.
            from = bundle.getInt("from_effect_to_member")
            // Only 0 shows the register/login choice; every other value, including 1, 2 and 3,
            // shows the modify-email variant.
            if (from == 0) {
                showCreateView()
            } else {
                //绑定成员页面 发送邮箱验证码页面返回
                //1 是member 2是邮箱绑定设备 3是首页邮箱绑定
                showEmailView()
            }
        }

    }

    /**
     * 设置为绑定展示
     */
    private fun showEmailView() {
        // Hides register and login and shows the modify-email entry; the button and tip texts are
        // swapped to match.
        findViewById<TextView>(R.id.tv_modify_email).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_already).visibility = View.GONE
        findViewById<TextView>(R.id.tv_create_now).visibility = View.GONE
        findViewById<TextView>(R.id.tv_login_title_tip).visibility = View.VISIBLE

        findViewById<RegularTextView>(R.id.rtv_login).text =
            LanguageUtil.getLanguageText(R.string.key_2710)
        findViewById<TextView>(R.id.tv_login_title_tip).text =
            LanguageUtil.getLanguageText(R.string.key_2711)

    }

    /**
     * 设置为创建展示
     */
    private fun showCreateView() {
        // Mirror of showEmailView: register and login shown, modify-email hidden, create-flow
        // texts set.
        findViewById<TextView>(R.id.tv_modify_email).visibility = View.GONE
        findViewById<TextView>(R.id.tv_already).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_create_now).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_login_title_tip).visibility = View.VISIBLE

        findViewById<RegularTextView>(R.id.rtv_login).text =
            LanguageUtil.getLanguageText(R.string.key_2706)
        findViewById<TextView>(R.id.tv_login_title_tip).text =
            LanguageUtil.getLanguageText(R.string.key_2707)
    }


    override fun initEvent() {
        super.initEvent()
        findViewById<TextView>(R.id.tv_already).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_create_now).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_modify_email).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Ids are compared through com.watch.life.R while the layout uses R; both must resolve
            // to the same ids or no branch matches.
            com.watch.life.R.id.tv_create_now -> {
                //注册
                FamilyRouter.jumpToRegisterActivity(
                    this,
                    RegisterEnum.MEMBER_ACTIVITY.getFromWhere(),
                    true
                )

            }
            com.watch.life.R.id.tv_already -> {
                //登录
                FamilyRouter.jumpToLoginActivity(this, LoginEnum.MEMBER_ACTIVITY.getFromWhere())
            }

            // The modify-email target depends on from; any value other than 1, 2 or 3 makes this
            // tap do nothing.
            com.watch.life.R.id.tv_modify_email -> {
                //修改邮箱
                //1 是member 2是邮箱绑定设备 3是首页邮箱绑定
                if (from == 2) {
                    FamilyRouter.jumpToModifyEmail(
                        this,
                        ModifyEmailEnum.BIND_ACTIVITY.getFromWhere(),
                        RunTimeUtil.getInstance().getUserId()
                    )
                } else if (from == 1){
                    FamilyRouter.jumpToModifyEmail(
                        this,
                        ModifyEmailEnum.MEMBER_ACTIVITY.getFromWhere(),
                        RunTimeUtil.getInstance().getUserId()
                    )
                }else if (from == 3){
                    FamilyRouter.jumpToModifyEmail(
                        this,
                        ModifyEmailEnum.FAMILY_HOME_BIND_ACTIVITY.getFromWhere(),
                        RunTimeUtil.getInstance().getUserId()
                    )
                }


            }
        }
    }

    override fun handleMessage(message: BaseMessage<*>?) {
        super.handleMessage(message)
        when (message?.getType()) {
            // Message type 886 closes this guide page; whichever screen posts it ends the flow
            // here.
            886 -> {
                finish()
            }
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_member
    }
}
