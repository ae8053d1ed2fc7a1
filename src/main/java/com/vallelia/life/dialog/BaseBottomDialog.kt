package com.vallelia.life.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.life.R

/**
 * Bottom-anchored dialog with confirm/cancel buttons; subclasses supply the body layout via
 * getContentLayout().
 */
abstract class BaseBottomDialog : BaseDialogFragment(), View.OnClickListener {

    private var tv_confirm: TextView? = null
    private var tv_cancel: TextView? = null

    private var mOnDialogEventListener: OnDialogEventListener? = null

    init {
        // Set in the constructor so every subclass gets the no-title dark style without calling
        // it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialog_Dark)
    }

    private var mContentView: View? = null

    override fun initUI(view: View?) {
        // Cleared first so the container holds only the current content view.
        requireView().findViewById<FrameLayout>(R.id.lay_content).removeAllViews()
        if (mContentView != null)
            requireView().findViewById<FrameLayout>(R.id.lay_content).addView(mContentView)

        tv_cancel = view?.findViewById<TextView>(com.watch.life.R.id.tv_cancel)
        tv_confirm = view?.findViewById<TextView>(com.watch.life.R.id.tv_confirm)

        initWindow()
    }

    protected fun initWindow() {
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val view = window.decorView
                // Padding comes from the overridable getters, by default 8dp on the sides and 0
                // top and bottom.
                view.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom())
                val lp = window.attributes
                // Anchors the window to the bottom at full width; the layout params are written
                // back below so the changes take effect.
                lp.gravity = Gravity.BOTTOM
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                window.attributes = lp
            }
            // Forwards every dismiss, including cancel and back press, to the listener.
            dialog.setOnDismissListener { dialog ->
                this@BaseBottomDialog.onDismiss(dialog)
                mOnDialogEventListener?.onDismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // Inflated before super.onViewCreated; if inflation throws, the content stays null and
            // the container is left empty.
            mContentView =
                layoutInflater.inflate(getContentLayout(), null)
        } catch (e: Exception) {
            mContentView = null
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun initListener(view: View?) {
        tv_confirm?.setOnClickListener(this)
        tv_cancel?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Cancel notifies the listener and then always dismisses.
        if (id == com.watch.life.R.id.tv_cancel) {
            mOnDialogEventListener?.onCancelClick(this)
            dismissAllowingStateLoss()
        } else if (id == com.watch.life.R.id.tv_confirm) {
            // Confirm does not dismiss; the listener must do so, as SampleDialogEventListener
            // does.
            mOnDialogEventListener?.onConfirmClick(this)
        }
    }

    open fun getPaddingBottom(): Int {
        return 0
    }

    open fun getPaddingTop(): Int {
        return 0
    }

    open fun getPaddingRight(): Int {
        return DipPixelUtil.dip2px(8f)
    }

    open fun getPaddingLeft(): Int {
        return DipPixelUtil.dip2px(8f)
    }

    abstract fun getContentLayout(): Int

    override fun getLayoutResId(): Int {
        return R.layout.dialog_base_bottom
    }

    fun setOnConfirmClickListener(listener: OnDialogEventListener?) {
        this.mOnDialogEventListener = listener
    }

    /**
     * Only valid once the view exists; requireView() throws before then.
     */
    fun setBackground(bg: Drawable) {
        requireView().findViewById<LinearLayout>(R.id.llLayout).setBackground(bg)
    }

    interface OnDialogEventListener {
        fun onConfirmClick(dialog: BaseBottomDialog?)
        fun onCancelClick(dialog: BaseBottomDialog?)
        fun onDismiss()
    }

    /**
     * Default listener that dismisses on both buttons; extend it to add behaviour.
     */
    open class SampleDialogEventListener : OnDialogEventListener {
        override fun onConfirmClick(dialog: BaseBottomDialog?) {
            dialog?.dismissAllowingStateLoss()
        }

        override fun onCancelClick(dialog: BaseBottomDialog?) {
            dialog?.dismissAllowingStateLoss()
        }

        override fun onDismiss() {
        }
    }
}
