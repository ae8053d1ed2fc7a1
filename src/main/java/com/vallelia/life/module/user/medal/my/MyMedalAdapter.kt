package com.vallelia.life.module.user.medal.my

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.life.R

class MyMedalAdapter(
    private val mContext: Context,
    private val mDataList: List<Info>,
    private val mClickListener: View.OnClickListener?,
    private val mFirstColumnPaddingTop: Int,//第一列的padding top
    private val mCommonColumnPaddingTop: Int,// 其他列的padding top
    private val mImgWidth: Int,
    private val mImgHeight: Int
) : RecyclerView.Adapter<MyMedalViewHolder>() {

    private val mLayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyMedalViewHolder {
        // Inflating with a null parent drops the root's XML layout params, so the image size is
        // set on every bind instead.
        val itemView = mLayoutInflater.inflate(R.layout.item_my_medal_layout, null)
        return MyMedalViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyMedalViewHolder, position: Int) {
        val info = mDataList[position]
        val icon = info.icon
        // A null or empty URL shows the bundled resource; otherwise iconResId is passed to the
        // loader too.
        if (TextUtils.isEmpty(icon)) {
            holder.mImg.setImageResource(info.iconResId)
        } else {
            ImageLoaderUtil.loadImage(holder.mImg, info.icon, info.iconResId)
        }
        // The image size is forced on every bind, because a recycled view may still hold another
        // adapter's size.
        var layoutParams = holder.mImg.layoutParams
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(mImgWidth, mImgHeight)
        } else {
            layoutParams.width = mImgWidth
            layoutParams.height = mImgHeight
        }
        holder.mImg.layoutParams = layoutParams
        holder.mTvTitle.text = info.title
        holder.mTvDate.text = info.date
        // Positions 0 to 2 (the first row of three columns) get the first-row top padding, and
        // every later position gets the common padding.
        var paddingTop = if (itemCount != 1 && position >= 3) {//数量不是1且position从3开始都是common内边距，否则都是第一列的内边距
            mCommonColumnPaddingTop
        } else {
            mFirstColumnPaddingTop
        }
        // Setting all four sides clears any padding left from an earlier bind.
        holder.itemView.setPadding(0, paddingTop, 0, 0)//其他都是0
        // The shared click listener reads the clicked Info back from this tag.
        holder.itemView.tag = info
        holder.itemView.setOnClickListener(mClickListener)
    }

    /**
     * Empty data gives an empty grid, with no special handling.
     */
    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * A null or empty icon means only iconResId is shown.
     */
    data class Info(
        val categoryId: Int,
        val medalId: Int,//奖牌id
        var icon: String? = null,//image url
        var iconResId: Int,
        val title: String,
        val date: String,//时间
        val newMedal: Boolean,//是否是新徽章
    )
}
