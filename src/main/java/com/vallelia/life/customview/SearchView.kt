package com.vallelia.life.customview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.vallelia.life.R
import com.realsil.sdk.core.utility.DensityUtils

class SearchView(context: Context, attrs: AttributeSet)
    : LinearLayout(context, attrs){

    var leftImgRes: Drawable? = null
    var hintColor = Color.GRAY
    var textColor = Color.BLACK
    var textSize = 24
    var backgroundRes: Drawable? = null
    var clearImgRes: Drawable? = null
    var clearImgWidth = 32
    var clearImgHeight = 32
    var showClear = true
    var debounceTime = 400

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SearchView)
        leftImgRes = ta.getDrawable(R.styleable.SearchView_sv_left_img_res)
        hintColor = ta.getColor(R.styleable.SearchView_sv_hint_color, ContextCompat.getColor(context, R.color.color_A8A9B5))
        textColor = ta.getColor(R.styleable.SearchView_sv_text_color, ContextCompat.getColor(context, R.color.color_A8A9B5))
        textSize = ta.getDimensionPixelSize(R.styleable.SearchView_sv_text_size, DensityUtils.sp2px(context, 12f))
        // This sets the LinearLayout background, not backgroundRes, which stays null.
        background = ta.getDrawable(R.styleable.SearchView_sv_background)
        clearImgRes = ta.getDrawable(R.styleable.SearchView_sv_clear_img_res)
        // A clear icon always exists after init, falling back to a bundled drawable when the
        // attribute is absent.
        if(clearImgRes == null){
            clearImgRes = ContextCompat.getDrawable(context, R.drawable.bg_world_time_search_et)
        }
        clearImgWidth = ta.getDimensionPixelSize(R.styleable.SearchView_sv_clear_img_width, DensityUtils.dip2px(context,16f))
        clearImgHeight = ta.getDimensionPixelSize(R.styleable.SearchView_sv_clear_img_height, DensityUtils.dip2px(context,16f))
        showClear = ta.getBoolean(R.styleable.SearchView_sv_clear_show, true)
        // The property's own initial value, 400, is the fallback, so a layout without
        // sv_debounce_time keeps 400.
        debounceTime = ta.getInteger(R.styleable.SearchView_sv_debounce_time, debounceTime)
        // Recycle only after every attribute is read; reading after recycle is invalid.
        ta.recycle()

        initView()
    }

    private fun initView() {
        // Passing this as root attaches the inflated children directly to this LinearLayout.
        inflate(context, R.layout.layout_search_view, this)

    }
}
