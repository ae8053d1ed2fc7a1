package com.vallelia.life.module.alexa.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.common.widget.textview.MediumTextView
import com.vallelia.life.R

/**
 * Popup menu with five tappable entries; every tap is forwarded to the listener and then closes
 * the popup, so a menu is good for one choice.
 */
class AlexaGuideMenuDialog(
    context: Context,
    val onItemClickListener: OnItemClickListener
) :
    PopupWindow(), View.OnClickListener {

    var mtvOne: MediumTextView? = null
    var mtvTwo: MediumTextView? = null
    var mtvThree: MediumTextView? = null
    var mtvFour: MediumTextView? = null
    var mtvFive: MediumTextView? = null

    init {
        initWindow(context)
    }

    private fun initWindow(context: Context) {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.layout_alexa_guide_menu, null)
        this.contentView = contentView

        mtvOne = contentView.findViewById(R.id.mtv_one)
        mtvTwo = contentView.findViewById(R.id.mtv_two)
        mtvThree = contentView.findViewById(R.id.mtv_three)
        mtvFour = contentView.findViewById(R.id.mtv_four)
        mtvFive = contentView.findViewById(R.id.mtv_five)

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A background drawable must be set for outside touches to dismiss the popup; a fully
        // transparent color keeps the layout's own look.
        setBackgroundDrawable(ResourceUtil.getDrawable(R.color.color_00000000))
        animationStyle = R.style.pop_more
        // Focusable lets the back key and outside taps close the popup instead of reaching the
        // screen beneath.
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true

        // Safe calls skip any entry the layout does not contain; such an entry simply gets no
        // click handling.
        mtvOne?.setOnClickListener(this)
        mtvTwo?.setOnClickListener(this)
        mtvThree?.setOnClickListener(this)
        mtvFour?.setOnClickListener(this)
        mtvFive?.setOnClickListener(this)
    }

    /**
     * The listener runs before dismiss, so it can still read state from the clicked view; it
     * receives the view itself and must tell entries apart by id.
     */
    override fun onClick(v: View?) {
        onItemClickListener.onClickView(v)
        dismiss()
    }

    interface OnItemClickListener {
        fun onClickView(v: View?)
    }
}
