/*
 * Returning false from both touch hooks means swipes never change pages and are left to child
 * views; pages change only from code, such as setCurrentItem.
 */
package com.vallelia.life.module.home.fitness.targetset

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 目标设置的页面：只能通过上方的类型切换，不能左右滑动(页面里有拖动的进度条)
 */
class NonTouchViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false

    override fun onTouchEvent(ev: MotionEvent?): Boolean = false
}
