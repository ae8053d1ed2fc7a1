package com.vallelia.life.customview.calendar.child

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R

//日历Adapter的ViewHolder
class CalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    //文本控件（显示日历的数字）
    val mTvContent: TextView = itemView.findViewById(R.id.tv_text)
    //左边的空格（只有处于一周的第一天才会显示）
    val mLeftSpace: Space = itemView.findViewById(R.id.space_left)
    //右边的空格（只有处于一周的最后一天才会显示）
    val mRightSpace: Space = itemView.findViewById(R.id.space_right)
    //日历（逻辑意义上的）
    val mLayContent: FrameLayout = itemView.findViewById(com.watch.life.R.id.lay_content)
    //光点提示
    val mImgLight: ImageView = itemView.findViewById(R.id.img_date_light)

}
