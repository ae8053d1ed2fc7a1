package com.vallelia.life.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.life.R

/**
 * Row that shows one content string taken from its XML attributes.
 */
class CustomAlexaItemView : LinearLayout{
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The attributes must be read before inflation, because initView puts mContent into the
        // text view only once.
        initAttr(context, attrs)
        initView(context)
    }


    /**
     * 内容
     */
    private var mContent: String = ""


    private fun initView(context: Context) {
        val alexaItemView = LayoutInflater.from(context)
            .inflate(R.layout.layout_custon_item_alexa, this)
        alexaItemView.findViewById<TextView>(R.id.tv_content).text = mContent
    }

    private fun initAttr(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomAlexaItemView)
       // A missing attribute gives null, which is shown as empty text in the
       // view.
       mContent = typedArray.getString(0) ?: ""

        typedArray.recycle()
    }

}
