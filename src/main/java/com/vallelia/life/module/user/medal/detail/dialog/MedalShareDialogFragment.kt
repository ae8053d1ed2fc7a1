package com.vallelia.life.module.user.medal.detail.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.BitmapUtil
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.life.R
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import kotlinx.android.synthetic.main.dialog_medal_detail_share_layout.*
import kotlin.jvm.JvmStatic

class MedalShareDialogFragment : BaseDialogFragment(), View.OnClickListener {


    private var mUserId: Long = RunTimeUtil.getInstance().userId
    private var mMedalUrl: String? = null
    private var mMedalIcon: Int = -1
    private var mMedalTitle = ""
    private var mMedalDesc = ""
    private var mHasGet: Boolean = false


    companion object {
        const val MEDAL_URL = "MEDAL_UEL"
        const val MEDAL_ICON_ID = "MEDAL_ICON_ID"
        const val MEDAL_TITLE = "MEDAL_TITLE"
        const val MEDAL_DESC = "MEDAL_DESC"
        const val HAS_GET = "HAS_GET"

        @JvmStatic
        fun getFragment(userId: Long, medalUrl: String? = null, medalIconId: Int = -1, medalTitle: String = "", medalDesc: String = "", hasGet: Boolean): MedalShareDialogFragment {
            return MedalShareDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong("intent_userId", userId)
                    putString(MEDAL_URL, medalUrl)
                    putInt(MEDAL_ICON_ID, medalIconId)
                    putString(MEDAL_TITLE, medalTitle)
                    putString(MEDAL_DESC, medalDesc)
                    putBoolean(HAS_GET, hasGet)
                }
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_medal_detail_share_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.dialog_translate)

        // Hides the host activity's status bar while the dialog is shown.
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

    }

    override fun initData() {
        super.initData()
        arguments?.let {
            // Each read falls back to the field's current value, so a missing key keeps the
            // default, such as the runtime user id.
            mUserId = it.getLong("intent_userId", mUserId)
            mMedalUrl = it.getString(MEDAL_URL, mMedalUrl)
            mMedalIcon = it.getInt(MEDAL_ICON_ID, mMedalIcon)
            mMedalTitle = it.getString(MEDAL_TITLE, mMedalTitle)
            mMedalDesc = it.getString(MEDAL_DESC, mMedalDesc)
            mHasGet = it.getBoolean(HAS_GET, mHasGet)
        }
    }


    override fun initUI(view: View) {
        //设置全屏
        val dialogWindow: Window? = dialog?.window
        if (null != dialogWindow) {
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            val lp = dialogWindow.attributes
            lp.gravity = Gravity.TOP
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            dialogWindow.attributes = lp
        }
        // The minimum size matches the screen so the content fills it together with the
        // MATCH_PARENT window.
        view.minimumWidth = resources.displayMetrics.widthPixels
        view.minimumHeight = resources.displayMetrics.heightPixels

        initMedalLayoutParams()
        initMedalBgLayoutParams()

        tv_continue?.setOnClickListener(this)
        img_btn_back?.setOnClickListener(this)

        if (mHasGet) {
            img_medal_bg?.visibility = View.VISIBLE
        } else {
            img_medal_bg?.visibility = View.GONE
        }

        // A remote URL takes priority over a local resource id. The id is used only when the URL
        // is null or empty.
        if (!mMedalUrl.isNullOrEmpty()) {
            ImageLoaderUtil.loadImg(img_medal, mMedalUrl, R.mipmap.medal_list_default)
        } else {
            // -1 means no drawable was passed, so the default image from the layout is left in
            // place.
            if (mMedalIcon != -1) {
                img_medal.setBackgroundResource(mMedalIcon)
            }
        }

        tv_title?.text = mMedalTitle
        tv_medal_desc?.text = mMedalDesc

        val userInfo = GreenDaoUtil.queryUserInfo(mUserId)
        if (null != userInfo) {
            if (!userInfo.avatarUrl.isNullOrEmpty()) {
                ImageLoaderUtil.loadImg(img_user_header, userInfo.avatarUrl, R.mipmap.ic_avatar_default)
            }
            // The name falls back in order: display name, then account, then email.
            if (!userInfo.displayName.isNullOrEmpty()) {
                tv_user_name?.text = userInfo.displayName
            } else {
                if (!userInfo.account.isNullOrEmpty()) {
                    tv_user_name?.text = userInfo.account
                } else tv_user_name?.text = userInfo.email
            }
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            com.watch.life.R.id.img_btn_back -> {
                // Dismissing with state loss allowed avoids an exception when the click arrives
                // after state was saved.
                dismissAllowingStateLoss()
            }

            com.watch.life.R.id.tv_continue -> {
                // The logo row is shown only while the view is captured, so the shared image
                // carries it, and it is hidden again right after.
                line_share_logo.visibility = View.VISIBLE
                img_share_logo.visibility = View.VISIBLE
                //Get矩形图
                val bitmap = BitmapUtil.getBitmapFromView(lay_share_content)
                line_share_logo.visibility = View.GONE
                img_share_logo.visibility = View.GONE
                if (bitmap != null) {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "image/*"
                    }
                    // The bitmap is written into the shared media store under the package name as
                    // title, and the returned content URI is what the receiving app reads.
                    val path = MediaStore.Images.Media.insertImage(context!!.contentResolver, bitmap, context!!.packageName, null)
                    if (path != null) {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
                        startActivity(intent)
                    }
                }


            }
        }
    }

    /**
     * 根据屏幕宽度计算勋章图片尺寸
     */
    private fun initMedalLayoutParams() {
        // Returns when the view is not inflated, because the cast below needs its layout params.
        if (img_medal == null) return
        val imgLayoutParams = img_medal.layoutParams as LinearLayout.LayoutParams
        // The medal is sized as screen width minus both side insets (sw_dp_30 plus sw_dp_42,
        // twice). For example, 1080 px with insets of 45 and 63 px gives 1080 - 216 = 864 px.
        imgLayoutParams.width = resources.displayMetrics.widthPixels - (resources.getDimensionPixelSize(R.dimen.sw_dp_30) + resources.getDimensionPixelSize(R.dimen.sw_dp_42)) * 2
        // Height equals width, so the medal stays square.
        imgLayoutParams.height = imgLayoutParams.width
        img_medal.layoutParams = imgLayoutParams
    }

    private fun initMedalBgLayoutParams() {
    }


}
