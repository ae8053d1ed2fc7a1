package com.vallelia.life.module.alexa

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import com.vallelia.common.utils.AppUtil
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.StatusBarUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.base.SingleTopIntent
import com.vallelia.life.ble.DeviceConfigHelper
import com.vallelia.life.module.alexa.dialog.AlexaGuideMenuDialog
import com.vallelia.life.module.device.activity.CommWebViewActivity
import com.vallelia.life.module.home.stateinfo.DeviceConnectStateActivity
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.smartrefresh.layout.util.SmartUtil
import kotlinx.android.synthetic.main.activity_alexa_guide.*

class AlexaGuideActivity : BaseActivity<BasePresenter<*>>(), View.OnClickListener {
    override fun getLayoutResId(): Int {
        return R.layout.activity_alexa_guide
    }

    override fun initViews() {
        super.initViews()
        StatusBarUtil.StatusBarLightMode(this)
        // 296dp header height; scrolling past it switches the title bar from the
        // white-on-transparent style to black-on-white.
        val topHeight = SmartUtil.dp2px(296f)
        // Title bar switches to the light style once the header image is scrolled past
        sv_alexa.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY >= topHeight) {
                image_back.setImageResource(R.mipmap.arrow_left)
                tv_title.setTextColor(Color.BLACK)
                image_menu.imageTintList = ColorStateList.valueOf(getColor(R.color.black))
                rl_title.setBackgroundColor(Color.WHITE)
            } else {
                image_back.setImageResource(R.mipmap.btn_nav_back_dark)
                tv_title.setTextColor(Color.WHITE)
                image_menu.imageTintList = ColorStateList.valueOf(getColor(R.color.white))
                rl_title.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        image_menu.setOnClickListener(this)
        image_back.setOnClickListener(this)

        rtv_help.setOnClickListener(this)
        rtv_one.setOnClickListener(this)
        rtv_two.setOnClickListener(this)
        rtv_three.setOnClickListener(this)
        rtv_four.setOnClickListener(this)
        rtv_five.setOnClickListener(this)
        rtv_six.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Each menu jump subtracts the 74dp title bar so the section heading lands just below the
        // bar instead of under it.
        val titleHeight = SmartUtil.dp2px(74f)
        when (v.id) {
            R.id.image_back -> finish()
            R.id.image_menu -> {
                val menuDialog = AlexaGuideMenuDialog(this, object : AlexaGuideMenuDialog.OnItemClickListener {
                    // The sixth menu item has no case here, so picking it leaves the scroll
                    // position unchanged.
                    override fun onClickView(v: View?) {
                        when (v?.id) {
                            R.id.mtv_one -> sv_alexa.scrollTo(0, tv_one.top - titleHeight)
                            R.id.mtv_two -> sv_alexa.scrollTo(0, tv_two.top - titleHeight)
                            R.id.mtv_three -> sv_alexa.scrollTo(0, tv_three.top - titleHeight)
                            R.id.mtv_four -> sv_alexa.scrollTo(0, tv_four.top - titleHeight)
                            R.id.mtv_five -> sv_alexa.scrollTo(0, tv_five.top - titleHeight)
                        }
                    }

                })
                val location = IntArray(2)
                v.getLocationOnScreen(location)
                // Only the screen Y of the menu icon is used; the popup sits 12dp from the right
                // edge and 30dp below the icon's top.
                val y = location[1]
                menuDialog.showAtLocation(v, Gravity.END or Gravity.TOP, DipPixelUtil.dip2px(12f), y + DipPixelUtil.dip2px(30f))
            }
            R.id.rtv_help -> {
                val skillIntent = SingleTopIntent(this, CommWebViewActivity::class.java)
                // Devices with V3_alexa_set_jump_ui get web page type 11, all others type 10.
                if (DeviceConfigHelper.getSupportFunctionInfo().V3_alexa_set_jump_ui) {
                    skillIntent.putExtra("type", 11)
                } else {
                    skillIntent.putExtra("type", 10)
                }
                startActivity(skillIntent)
            }
            R.id.rtv_six -> DeviceConnectStateActivity.startActivity(
                this,
                RunTimeUtil.getInstance().userId,
                true,
                true
            )
            // The first four cards share one web page, type 22.
            R.id.rtv_one, R.id.rtv_two, R.id.rtv_three, R.id.rtv_four -> {
                val skillIntent = SingleTopIntent(this, CommWebViewActivity::class.java)
                skillIntent.putExtra("type", 22)
                startActivity(skillIntent)
            }
            R.id.rtv_five -> {
                // Opens the Alexa app when it is installed, otherwise its Play Store listing.
                val isInstallAppByPackageName = AppUtil.isInstallAppByPackageName(this, "com.amazon.dee.app")
                if (isInstallAppByPackageName) {
                    val intent = packageManager.getLaunchIntentForPackage("com.amazon.dee.app")
                    startActivity(intent)
                } else {
                    openUrlByBrowser()
                }
            }
        }
    }

    private fun openUrlByBrowser() {
        // The system language fills the hl parameter, while the store country stays fixed at US.
        val url = String.format(
            "https://play.google.com/store/apps/details?id=com.amazon.dee.app&hl=/%s&gl=US",
            LanguageUtil.getSystemLanguage()
        )
        val intent = Intent(Intent.ACTION_VIEW)
        // Browsers are tried in order Chrome, Firefox, Opera; if none is installed the package
        // stays unset and the system picks a handler.
        if (AppUtil.isInstallChrome(this)) { //谷歌浏览器不需要弹窗直接跳转
            intent.setPackage("com.android.chrome")
        } else if (AppUtil.isInstallFireFox(this)) {
            intent.setPackage("org.mozilla.firefox")
        } else if (AppUtil.isInstallOpera(this)) {
            intent.setPackage("com.opera.browser")
        }
        intent.data = Uri.parse(url)
        startActivity(intent)
    }
}
