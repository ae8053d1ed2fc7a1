package com.vallelia.life.customview

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelia.life.R
import com.vallelia.life.module.home.stateinfo.DeviceConnectStateActivity
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil

class HomeDeviceUnconnectedView(context: Context,attributeSet: AttributeSet) : LinearLayout(context,attributeSet),View.OnClickListener {

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.home_device_unconnect_layout,this)
        findViewById<ImageView>(R.id.img_close)?.setOnClickListener(this)
    }

    fun updateDeviceName(deviceName: String?) {
        val linkText = context.getString(R.string.key_4264)
        val contentString = String.format(context.getString(R.string.home_device_unconnect_tip),deviceName) + " " +linkText
        val contentSpanableString = SpannableString(contentString)
        //点击事件
        val mClickSpan: ClickableSpan = object : ClickableSpan() {
            //可以控制span文字的颜色
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.getColor(R.color.color_4F6EB9)
                /*
                 *TextPaint.UNDERLINE_TEXT_FLAG  下划线
                 *TextPaint.ANTI_ALIAS_FLAG      抗锯齿
                 *TextPaint.LINEAR_TEXT_FLAG     微线
                 *TextPaint.STRIKE_THRU_TEXT_FLAG  删除线
                 */
                ds.isUnderlineText = false  //去除下划线

            }

            override fun onClick(widget: View) {
                // The view's context is cast to Activity, so this view must be inflated with an
                // Activity context.
                DeviceConnectStateActivity.startActivity(context as Activity, RunTimeUtil.getInstance().userId, true,true)
                // The latest disconnect record is flagged as shown so the notice is not raised
                // again; with no record nothing is stored.
                val deviceExceptionInfo = GreenDaoUtil.queryLatestDeviceDisconnectInfo(RunTimeUtil.getInstance().userId)
                deviceExceptionInfo?.showDisconnect = true
                deviceExceptionInfo?.update()
                // The view hides itself after following the link, like the close button does.
                visibility = View.GONE
            }
        }
        // The link is located by its first occurrence in the whole string, so if the device name
        // contains the link text the span lands on the name instead.
        val startIndex = contentString.indexOf(linkText)
        val endIndex = startIndex + linkText.length
        // The span covers exactly the appended link text at the end of the string.
        contentSpanableString.setSpan(mClickSpan,startIndex,endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val textView = findViewById<TextView>(R.id.tv_device_unconnect_desc)
        // LinkMovementMethod is needed for the ClickableSpan to receive touches.
        textView?.movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_device_unconnect_desc)?.text = contentSpanableString
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            // The id is compared against com.watch.life.R while the layout was inflated through
            // com.vallelia.life.R; both must resolve to the same id for the close button to act.
            com.watch.life.R.id.img_close->{
                visibility = View.GONE
                val deviceExceptionInfo = GreenDaoUtil.queryLatestDeviceDisconnectInfo(RunTimeUtil.getInstance().userId)
                deviceExceptionInfo?.showDisconnect = true
                deviceExceptionInfo?.update()
            }
        }
    }
}
