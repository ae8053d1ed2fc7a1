package com.vallelia.life.dialog

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.life.R
import kotlin.math.min
import kotlin.math.roundToInt

/*
 * 打开/禁止通知的确认弹窗
 */
class NotificationPermissionTipsDialog : BaseDialogFragment() , View.OnClickListener {


    /**
     * Null means button taps still work, but no callback is sent.
     */
    private var mOnClickListener: OnClickListener? = null

    private var mType: Int = TYPE_NOTIFICATION
    private var mBitmapResId = R.mipmap.open_call_reminder

    /**
     * 监听返回的对话框结果
     */
    fun setOnClickListener(listener: OnClickListener?): NotificationPermissionTipsDialog {
        // Returns this so the call can be chained after getInstance.
        mOnClickListener = listener
        return this
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            // If the argument is missing, the default TYPE_NOTIFICATION is kept. Any other value
            // matches no branch in switchUI, so the layout's own texts stay.
            mType = it.getInt("intent_key", mType)
        }
        // Needs the view to exist already, since every lookup uses requireView().
        switchUI()
        requireView().findViewById<TextView>(R.id.open_permission)?.let{
            it.setOnClickListener(this@NotificationPermissionTipsDialog)
        }
        requireView().findViewById<TextView>(R.id.close_permission)?.let{
            it.setOnClickListener(this)
        }
    }
    private fun  switchUI() {
        if (mType == TYPE_CALL) {
            requireView().findViewById<TextView>(R.id.tv_title)?.let {
                it.text = getString(R.string.key_4816)
            }
            requireView().findViewById<TextView>(R.id.tv_desc)?.let {
                it.text = getString(R.string.key_4817,getString(R.string.app_name))
            }
            requireView().findViewById<ImageView>(R.id.iv_guide)?.let {
                it.setBackgroundResource(mBitmapResId)
            }
            requireView().findViewById<TextView>(R.id.tv_permission_title)?.let {
                it.text = getString(R.string.key_3716)
            }
            requireView().findViewById<TextView>(R.id.tv_permission_app_name)?.let {
                it.text = getString(R.string.app_name)
            }
            requireView().findViewById<TextView>(R.id.tv_setting_desc)?.let {
                it.text =  getString(R.string.key_2629)
            }
            requireView().findViewById<TextView>(R.id.open_permission)?.let {
                it.text =  getString(R.string.key_2873)
            }
            requireView().findViewById<TextView>(R.id.close_permission)?.let {
                it.text =  getString(R.string.key_4818)
            }
        } else if (mType == TYPE_CALL_SETTING) {

            requireView().findViewById<TextView>(R.id.tv_title)?.let {
                it.text = getString(R.string.key_4816)
            }
            requireView().findViewById<TextView>(R.id.tv_desc)?.let {
                it.text = java.lang.String.format(getString(R.string.key_4819),getString(R.string.app_name))
            }
            requireView().findViewById<ImageView>(R.id.iv_guide)?.let {
                it.setBackgroundResource(mBitmapResId)
            }
            requireView().findViewById<TextView>(R.id.tv_permission_title)?.let {
                it.text = getString(R.string.key_3716)
            }
            requireView().findViewById<TextView>(R.id.tv_permission_app_name)?.let {
                it.text = getString(R.string.app_name)
            }
            requireView().findViewById<TextView>(R.id.tv_setting_desc)?.let {
                it.text =  getString(R.string.key_2629)
            }
            requireView().findViewById<TextView>(R.id.open_permission)?.let {
                it.text =  getString(R.string.key_2873)
            }
            requireView().findViewById<TextView>(R.id.close_permission)?.let {
                it.text =  getString(R.string.key_507)
            }
        } else if (mType == TYPE_NOTIFICATION) {
            requireView().findViewById<TextView>(R.id.tv_title)?.let {
                it.text = getString(R.string.key_2871)
            }
            requireView().findViewById<TextView>(R.id.tv_desc)?.let {
                it.text =  getString(R.string.key_2872)
            }
            requireView().findViewById<ImageView>(R.id.iv_guide)?.let {
                it.setBackgroundResource(mBitmapResId)
            }
            requireView().findViewById<TextView>(R.id.tv_permission_title)?.let {
                it.text = getString(R.string.key_1621)
            }
            requireView().findViewById<TextView>(R.id.tv_permission_app_name)?.let {
                it.text = getString(R.string.app_name)
            }
            requireView().findViewById<TextView>(R.id.tv_setting_desc)?.let {
                // In this mode no settings hint is shown, so the text is cleared.
                it.text =  ""
            }
            requireView().findViewById<TextView>(R.id.open_permission)?.let {
                it.text =  getString(R.string.key_2873)
            }
            requireView().findViewById<TextView>(R.id.close_permission)?.let {
                it.text =  getString(R.string.key_2090)
            }
        }
        // Runs once, on the first layout pass where the root view has a real width, because the
        // sizes below are computed from that width. The listener then removes itself so later
        // layouts don't resize again.
        view?.rootView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if(requireView().width >0){
                    view?.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    val option = BitmapFactory.Options()
                    //仅bound
                    option.inJustDecodeBounds = true
                    BitmapFactory.decodeResource(resources, mBitmapResId, option)
                    val oWidth = option.outWidth //图片的宽
                    val oHeight = option.outHeight

                    val gifView = requireView().findViewById<ImageView>(R.id.iv_guide)
                    val params = gifView.layoutParams
                    // The guide image is capped at the space inside lay_guide's left inset,
                    // applied to both sides, and is never scaled above its own width. For example,
                    // with a view 1080 wide, an inset of 40 and an image 800 wide, the width is
                    // min(1000, 800) = 800.
                    params.width = min(
                        (requireView().width - requireView().findViewById<ConstraintLayout>(R.id.lay_guide).left*2),
                        oWidth
                    )
                    // Keeps the image's aspect ratio. An 800×600 image shown 500 wide gets a
                    // height of 375.
                    params.height = (1f*oHeight / oWidth * params.width).roundToInt()

                    requireView().findViewById<ImageView>(R.id.iv_guide).setLayoutParams(params)

                    val mTitleParams =
                        requireView().findViewById<TextView>(R.id.tv_permission_title).layoutParams as ConstraintLayout.LayoutParams

                    val mAppNameParams =
                        requireView().findViewById<TextView>(R.id.tv_permission_app_name).layoutParams as ConstraintLayout.LayoutParams

                    // The title and app name are placed at fixed fractions of the image size, so
                    // they stay over the same spot of the guide picture at any scale. At 500×375,
                    // the title gets marginStart 100 and topMargin 81 (80.6 rounded), and the app
                    // name gets 140 and 158.
                    mTitleParams.marginStart = (params.width*0.2f).roundToInt()
                    mTitleParams.topMargin = (params.height *0.215f).roundToInt()

                    mAppNameParams.marginStart = (params.width*0.28f).roundToInt()
                    mAppNameParams.topMargin = (params.height *0.42f).roundToInt()

                    requireView().findViewById<TextView>(R.id.tv_permission_title).layoutParams = mTitleParams
                    requireView().findViewById<TextView>(R.id.tv_permission_app_name).layoutParams = mAppNameParams
                }
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_notification_permission_setting_new
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            com.watch.life.R.id.open_permission -> {
                mOnClickListener?.onOpenNotificationClicked()
            }
            com.watch.life.R.id.close_permission -> {
                // Close dismisses the dialog itself and then notifies. Open only notifies, so the
                // listener decides whether the dialog stays.
                dismissAllowingStateLoss()
                mOnClickListener?.onCloseNotificationClicked()
            }
        }
    }


    interface OnClickListener {
        /**
         * 打开通知按钮回调
         */
        fun onOpenNotificationClicked()


        /**
         * 关闭通知按钮回调
         */
        fun onCloseNotificationClicked()

    }

    companion object {
        @JvmStatic
        val TYPE_CALL = 1
        @JvmStatic
        val TYPE_NOTIFICATION = 2
        @JvmStatic
        val TYPE_CALL_SETTING = 3

        @JvmStatic
        fun getInstance(type: Int): NotificationPermissionTipsDialog {
            val fragment = NotificationPermissionTipsDialog()
            fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            // Back and outside taps can't close the dialog; only the two buttons end it.
            fragment.isCancelable = false
            // Must use the same "intent_key" that initData reads.
            fragment.arguments = bundleOf("intent_key" to type)
            return fragment
        }
    }
}
