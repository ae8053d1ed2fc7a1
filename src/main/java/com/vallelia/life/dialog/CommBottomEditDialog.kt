package com.vallelia.life.dialog

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.util.MusicUtils
import java.nio.charset.Charset

class CommBottomEditDialog:BaseDialogFragment(),View.OnClickListener {
    private var mOnCreateListener: OnCreateListener? = null

    fun setOnCreateListener( onCreateListener: OnCreateListener) {
        mOnCreateListener = onCreateListener
    }

    override fun initUI(view: View?) {
        super.initUI(view)
        if (this.dialog != null && this.dialog!!.window != null) {
            val window = this.dialog!!.window
            // Keeps 40dp on each side and 15dp at the bottom, so the dialog does not touch the
            // screen edges.
            window!!.decorView.setPadding(DipPixelUtil.dip2px(40F), 0, DipPixelUtil.dip2px(40F), DipPixelUtil.dip2px(15f))
            dialog!!.window!!.setWindowAnimations(R.style.DialogAnimationsFade)
            val lp = window.attributes
            lp.gravity = Gravity.CENTER
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }
    }

    override fun initData() {
        super.initData()
        requireView().findViewById<TextView>(R.id.tv_title).text=arguments?.getString(EXTRA_TITLE)
        requireView().findViewById<EditText>(R.id.et_name).hint=arguments?.getString(
            EXTRA_HINT)
        requireView().findViewById<TextView>(R.id.tv_cancel).text=arguments?.getString(
            EXTRA_CANCEL)
        requireView().findViewById<TextView>(R.id.tv_confirm).text=arguments?.getString(
            EXTRA_CONFIRM)
        // Confirm starts disabled unless the field already holds non-blank text; whitespace alone
        // counts as empty.
        requireView().findViewById<TextView>(R.id.tv_confirm).isEnabled=!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_name).text.toString().trim())
        requireView().findViewById<TextView>(R.id.tv_cancel).background=
                ResourceUtil.getDrawable(R.drawable.shape_detail_rectangle_bg_f1f2f6_12_corner)
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)

        requireView().findViewById<ImageView>(R.id.search_iv_delete).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.et_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    requireView().findViewById<ImageView>(R.id.search_iv_delete).visibility=View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.search_iv_delete).visibility=View.GONE
                }
                requireView().findViewById<TextView>(R.id.tv_confirm).isEnabled=!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_name).text.toString().trim())
                // Cut the input back when its UTF-8 size exceeds the byte limit
                if (maxByteLength > 0) {
                    if (s.toString().toByteArray(Charset.forName("UTF8")).size > maxByteLength) {
                        val watcher = this
                        // The watcher is detached before setText so the rewrite does not re-enter
                        // afterTextChanged; it is re-attached once the text is replaced.
                        requireView().findViewById<EditText>(R.id.et_name).removeTextChangedListener(watcher)
                        val content = MusicUtils.truncate(s.toString(), maxByteLength)
                        requireView().findViewById<EditText>(R.id.et_name).setText(content)
                        // Puts the caret at the end of the cut text, since setText would otherwise
                        // move it.
                        requireView().findViewById<EditText>(R.id.et_name).setSelection(content.length)
                        requireView().findViewById<EditText>(R.id.et_name)
                                .addTextChangedListener(watcher)
                    }
                }
            }
        })
        requireView().findViewById<EditText>(R.id.et_name).setOnFocusChangeListener { _, hasFocus ->
            requireView().findViewById<LinearLayout>(R.id.ll_container_edit).background = if (hasFocus) ResourceUtil.getDrawable(R.drawable.bg_stroke_input_forcus) else ResourceUtil.getDrawable(R.drawable.shape_rectangle_bg_f4f5f7_10_corner)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_confirm -> {
                // Without a listener, confirm does nothing and the dialog stays open.
                if ( mOnCreateListener != null) {
                    mOnCreateListener?.onCreate(
                            requireView().findViewById<EditText>(R.id.et_name).text.toString())
                    dismissAllowingStateLoss()
                }
            }
            R.id.tv_cancel -> {
                dismissAllowingStateLoss()
            }
            R.id.search_iv_delete -> {
                // Clearing fires the watcher, which hides this delete icon and disables confirm.
                requireView().findViewById<EditText>(R.id.et_name).setText("")
            }
            else -> {}
        }
    }

    private var maxByteLength = 0
    /**
     * Set before the user types; the limit is only checked when the text changes.
     */
    fun setMaxBytesLength(length: Int) {
        maxByteLength = length
    }

    fun setMaxLength(length: Int) {
        // Replaces every existing input filter and counts characters, not bytes; it needs the view
        // to exist, so call it only after the view is created.
        requireView().findViewById<EditText>(R.id.et_name).filters = arrayOf(
                InputFilter.LengthFilter(length)
        )
    }

    /**
     * Needs the view to exist; call it only after the view is created.
     */
    fun setContent(content: String) {
        // An empty or null-like empty string leaves the current text as it is rather than clearing
        // it.
        if (!TextUtils.isEmpty(content)) {
            requireView().findViewById<EditText>(R.id.et_name).setText(content)
            requireView().findViewById<EditText>(R.id.et_name).setSelection(content.length)
        }
    }



    override fun getLayoutResId(): Int=R.layout.dialog_device_music_create



    interface OnCreateListener {
        fun onCreate(sheetName: String)
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_HINT = "hint"
        const val EXTRA_CANCEL = "cancel"
        const val EXTRA_CONFIRM = "confirm"

        /**
         * Labels travel in the arguments bundle, so they are restored with the fragment; initData
         * reads them back by these keys.
         */
        fun newInstance(title: String, hint: String, cancel: String, confirm: String): CommBottomEditDialog {
            val args = Bundle()
            args.putString(EXTRA_TITLE,title)
            args.putString(EXTRA_HINT,hint)
            args.putString(EXTRA_CANCEL,cancel)
            args.putString(EXTRA_CONFIRM,confirm)

            val fragment = CommBottomEditDialog()
            fragment.setStyle(STYLE_NO_TITLE,R.style.AlertDialog_Dark)
            fragment.arguments = args
            return fragment
        }
    }
}
