package com.vallelia.life.adapter

import android.graphics.Typeface
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.widget.textview.RegularTextView
import com.vallelia.life.R
import com.vallelia.life.bean.DialTimerTimeBean

/**
 * Each row shows the time with a localized unit suffix and its selection state.
 */
class DialTimerTimeSelectAdapter(@LayoutRes layoutResId: Int, data: MutableList<DialTimerTimeBean>?) :
    BaseQuickAdapter<DialTimerTimeBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: DialTimerTimeBean) {
        val tv =holder.getView<RegularTextView>(R.id.rtv_time)
        val ivIcon =holder.getView<AppCompatImageView>(R.id.rb_select_icon)
        // Joins value and suffix with no space, so the translated text must carry any spacing.
        val time = String.format("%s%s", item.time, LanguageUtil.getLanguageText(R.string.key_5149))
        tv.text = time
        // Color, typeface and icon are all set on both branches, so recycled rows reset fully.
        tv.setTextColor(if (item.isSelect) context.getColor(R.color.color_131825) else context.getColor(R.color.color_82868F))
        tv.typeface = if (item.isSelect) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
        ivIcon.setBackgroundResource(if (item.isSelect) R.mipmap.icon_checkbox_checked else R.mipmap.icon_checkbox_unchecked)
    }
}
