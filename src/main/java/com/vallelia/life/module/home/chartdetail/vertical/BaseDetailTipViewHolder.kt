/*
 * Shows a chart tip on demand and slides only its content view horizontally, so the content
 * centers on the tapped x without leaving its parent. Hiding the tip also restores the holder's
 * default values.
 */
package com.vallelia.life.module.home.chartdetail.vertical

import android.view.View
import android.view.ViewGroup

/**
 * 点击图表后显示的提示，只移动getContentView返回的部分，让它以点击的位置为中心，且不超出父布局
 */
abstract class BaseDetailTipViewHolder(itemView: View) : BaseDetailViewHolder(itemView) {

    /**
     * 提示的内容部分
     */
    abstract fun getContentView(): View?

    /**
     * 显示提示
     * @param centerX 点击位置在父布局中的横坐标
     */
    fun show(centerX: Float) {
        itemView.visibility = View.VISIBLE
        val content = getContentView() ?: return
        val parent = content.parent as? ViewGroup
        if (content.width == 0 || parent == null) {
            // Not laid out yet: place it once its size is known.
            content.post { locate(content, centerX) }
        } else {
            locate(content, centerX)
        }
    }

    private fun locate(content: View, centerX: Float) {
        val parentWidth = (content.parent as? ViewGroup)?.width ?: return
        // Example: a parent 1000 wide with content 200 wide gives maxX 800; centerX 50 clamps to 0
        // and centerX 950 to 800. Content wider than its parent sits at 0.
        val maxX = (parentWidth - content.width).coerceAtLeast(0).toFloat()
        content.x = (centerX - content.width / 2f).coerceIn(0f, maxX)
    }

    /**
     * 隐藏提示，并恢复默认值
     */
    fun hide() {
        itemView.visibility = View.INVISIBLE
        setDefaultValue()
    }
}
