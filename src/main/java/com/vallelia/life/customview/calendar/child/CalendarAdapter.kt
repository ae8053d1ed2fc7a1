package com.vallelia.life.customview.calendar.child

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R

/**
 * <p>
 *     description：日历的Adapter
 * </p>
 */
class CalendarAdapter(//上下文
    val context: Context, //日历每一个item的点击监听
    val clickListener: View.OnClickListener?,//日历保存的数据
    val dataList: List<Calendar.Date>, val itemWidth: Int, val itemHeight: Int ) : RecyclerView.Adapter<CalendarViewHolder>() {

    //布局加载器
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {

        // Inflated with no parent, so the root's layout params from XML are dropped; the width and
        // height of the content view are set in onBindViewHolder instead.
        val item = mLayoutInflater.inflate(R.layout.item_calendar_layout, null)
        return CalendarViewHolder(item)
    }


    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {

        // Views are recycled, so every branch below must reset each property it touches, or a
        // previous date's state leaks into this cell.
        val date = dataList[position]

        //初始化View的状态
        holder.mImgLight.visibility = View.GONE

        // An empty text marks a blank cell, such as padding before the first day of the month: no
        // number, no background and no dot.
        if (!date.child.text.isNullOrEmpty()) {

            //1.显示日历的数字
            holder.mTvContent.text = date.child.text

            //2.设置日历的背景选择状态
            if (!date.selected || date.selectedBackgroundResId == 0) {
                // A selected date falls back to the default background when its selected resource
                // is 0, so 0 means "not set".
                holder.mLayContent.setBackgroundResource(date.defaultBackgroundResId)
            } else {
                holder.mLayContent.setBackgroundResource(date.selectedBackgroundResId)
            }

            //日历的字体颜色
            if (!date.selected || date.selectedTextColor == 0) {

                // The dot only shows while the text uses its normal colour; a selected date with
                // its own colour hides it.
                if (date.showLight) {

                    holder.mImgLight.visibility = View.VISIBLE
                    holder.mImgLight.backgroundTintList = ColorStateList.valueOf(date.showLightColor)
                }

                holder.mTvContent.setTextColor(date.child.textColor)
            } else {
                holder.mTvContent.setTextColor(date.selectedTextColor)
            }

            //设置日历的字体大小
            if (!date.selected || date.selectedTextSize == 0f) {
                // Sizes are raw pixels, not sp, so the values in the data must already be
                // converted.
                holder.mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, date.child.textSize)
            } else {
                holder.mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, date.selectedTextSize)
            }

            if (date.child.bold) {
                holder.mTvContent.setTypeface(null, Typeface.BOLD)
            } else {
                holder.mTvContent.setTypeface(null, Typeface.NORMAL)
            }

        } else {
            holder.mTvContent.text = ""
            holder.mLayContent.setBackgroundResource(0)
            holder.mImgLight.visibility = View.GONE
        }

        //隐藏左右两边的空格
        holder.mLeftSpace.visibility = View.GONE
        holder.mRightSpace.visibility = View.GONE

        //设置每一个控件的实际的尺寸
        val params = holder.mLayContent.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.width = itemWidth
        params.height = itemHeight
        holder.mLayContent.layoutParams = params

        //设置当前是一周的第一天
        if (position % 7 == 0) {
            holder.mLeftSpace.visibility = View.VISIBLE
            //设置当前是一周的最后一天
        } else if (position % 7 == 6 || position == itemWidth - 1) {
            holder.mRightSpace.visibility = View.VISIBLE
        }

        //保存每一个日历数字的下标
        holder.mLayContent.tag = position
        // The listener reads the index back from the tag, so the tag must be set before the click
        // can fire.
        holder.mLayContent.setOnClickListener(clickListener)

    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
