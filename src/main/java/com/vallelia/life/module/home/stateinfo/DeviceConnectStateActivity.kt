package com.vallelia.life.module.home.stateinfo

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.module.device.activity.CommWebViewActivity
import com.vallelia.life.module.home.useguide.UseGuideActivity
import com.vallelia.life.util.RunTimeUtil

/**
 * Screen that explains Bluetooth and background-running settings for keeping the device connected;
 * texts are filled in here and updated by the presenter through IDeviceConnectStateView.
 */
class DeviceConnectStateActivity : BaseActivity<DeviceConnectStatePresenter>(),
    IDeviceConnectStateView {

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long, showMore: Boolean,showReuse:Boolean) {
            val intent = Intent(activity, DeviceConnectStateActivity::class.java)
            // Extra keys must match the ones read in initViews and initData: "intent_key" carries
            // showMore and "intent_url" carries showReuse, despite their names.
            intent.putExtra("intent_userId", userId)
            intent.putExtra("intent_key", showMore)
            intent.putExtra("intent_url", showReuse)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_device_connect_state_layout
    }

    override fun initViews() {
        super.initViews()
        setStatusBarColor(getColor(R.color.white), true)
        // Only when showMore is true does the title bar get a right-hand text button; otherwise
        // the bar keeps its default layout.
        if (intent.getBooleanExtra("intent_key", false)) {
            mTitleBar.initLayout(2)
            val rightTextView =
                mTitleBar.getTitleLayoutRight(this)?.findViewById<TextView>(R.id.rightStrId)
            rightTextView?.text = getLanguageText(R.string.key_212)
            rightTextView?.setTextColor(getColor(R.color.color_4F6EB9))
            rightTextView?.typeface = Typeface.DEFAULT_BOLD
            mTitleBar.setRightOnClick {
                startActivity(Intent(this@DeviceConnectStateActivity, UseGuideActivity::class.java))
                // The guide is started before this screen finishes, so back from the guide does
                // not return here.
                supportFinishAfterTransition()
            }
        }
        if (intent.getBooleanExtra("intent_url", false)) {
            val tvTitle = findViewById<TextView>(R.id.tv_title_reuse)
            tvTitle?.visibility = View.VISIBLE
        }
        mTitleBar.setTitle(R.string.key_4265)
        val appName = getLanguageText(R.string.app_name)
        val tvBluetoothSetDescOne = findViewById<TextView>( R.id.tv_bluetooth_set_desc_one)
        tvBluetoothSetDescOne?.let {
            it.text = String.format(
                getLanguageText(R.string.system_bluetooth_authorization_one),
                appName
            )
        }
        val tvBackgroundInfo2 = findViewById<TextView>( R.id.tv_background_info2)
        tvBackgroundInfo2?.let {
            val sb = StringBuilder()
            // The key_4270 format takes the app name twice, so appName is passed for both
            // placeholders.
            sb.append(String.format(getLanguageText(R.string.key_4270), appName, appName))
            sb.append(String.format(getLanguageText(R.string.key_4271), appName))
            it.text = sb.toString()
        }
        val tvBluetoothExceptionDesc = findViewById<TextView>( R.id.tv_bluetooth_exception_desc)
        tvBluetoothExceptionDesc?.let {
            val sb = StringBuilder()
            sb.append(getLanguageText(R.string.key_4277))
            sb.append(getLanguageText(R.string.key_4278))
            sb.append(String.format(getLanguageText(R.string.key_4279), appName))
            sb.append(getLanguageText(R.string.key_4280))
            it.text = sb.toString()
        }
        val layFunExc = findViewById<LinearLayout>(R.id.lay_function_exception)
        // Shown by default; updateDisconnectException may hide it again once the presenter
        // reports.
        layFunExc?.visibility = View.VISIBLE
        val tvRecommend =  findViewById<TextView>(R.id.tv_function_recommend)
        tvRecommend?.let {
            it.text = String.format(getLanguageText(R.string.key_4341), appName)
        }
        val tvDevFunInfo = findViewById<TextView>(R.id.tv_device_function_info_background)
        tvDevFunInfo?.let {
            it.text = String.format(getLanguageText(R.string.device_function_info_background), appName)
        }
        val layBackground =  findViewById<LinearLayout>(R.id.lay_background)
        // The background section is shown only while the presenter reports battery optimizations
        // as ignored, and removed from layout otherwise.
        layBackground?.visibility = if(mPresenter.isIgnoringBatteryOptimizations()) View.VISIBLE else View.GONE
    }

    override fun initData() {
        super.initData()
        // Falls back to the current runtime user when the caller passed no user id; it must be set
        // before initData so the presenter loads data for that user.
        mPresenter.mUserId = intent.getLongExtra("intent_userId", RunTimeUtil.getInstance().userId)
        mPresenter.initData()
    }

    override fun updateDisconnectException(visibility: Boolean) {
        //断连异常提示
        val layFunExc = findViewById<LinearLayout>(R.id.lay_function_exception)
        layFunExc?.visibility = if(visibility) View.VISIBLE else View.GONE
    }

    override fun updateExceptionDesc(
        title: String,
        content: String,
        desc: String
    ) {
        val tvListTitle = findViewById<TextView>(R.id.tv_user_disconnect)
        tvListTitle?.text = title

        val tvDisconnectDesc = findViewById<TextView>(R.id.tv_function_exception)
        tvDisconnectDesc?.text = content

        // Overwrites the key_4341 text set in initViews with the presenter's description.
        val tvRecommendDesc =  findViewById<TextView>(R.id.tv_function_recommend)
        tvRecommendDesc?.text = desc
    }

    override fun updateBackgroundGuide(title: String, url :String) {
        val tvTitle = findViewById<TextView>(R.id.tv_background_title)
        tvTitle?.text =  title

        val layItem = findViewById<LinearLayout>(R.id.lay_background_help)
        layItem?.visibility = View.VISIBLE

        val tvHelpTitle = findViewById<TextView>(R.id.tv_background_help_title)
        tvHelpTitle?.visibility = View.VISIBLE

        // Each call replaces the click listener, so the page opened is the url from the latest
        // call.
        layItem?.setOnClickListener{
            val intent = Intent(this, CommWebViewActivity::class.java)
            // The url is passed as given, with need_splicing_url false.
            intent.putExtra("need_splicing_url", false)
            intent.putExtra("form_url", url)
            startActivity(intent)
        }
    }
}
