package com.vallelia.life.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R
import com.vallelia.life.bean.ItemsBean
import com.youth.banner.adapter.BannerAdapter

/**
 * Binds home message items into a banner whose real count is capped at three.
 */
class HomeMsgBannerAdapter(val context: Context, val datas: List<ItemsBean>?) :
    BannerAdapter<ItemsBean, HomeMsgBannerAdapter.BannerViewHolder>(datas) {
    private val mInflater: LayoutInflater
    private var onBannerItemClickListener: OnBannerItemClickListener? = null

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val view = mInflater.inflate(R.layout.item_home_msg_notification_layout, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder, data: ItemsBean, position: Int, size: Int) {
        // Stores the position on the close button so the click handler can read which page was
        // closed.
        holder.mImageClose.tag = position
        holder.mImageClose.setOnClickListener(View.OnClickListener { v ->
            if (onBannerItemClickListener != null) {
                // Passes the close view and the whole layout so the listener can animate the card
                // away.
                onBannerItemClickListener!!.onItemClick(holder.mImageClose, holder.mClLayout)
            }
        })
        holder.mTvTitle.text = data.category
        holder.mTvContent.text = data.title
    }

    fun setBannerItemClickListener(onBannerItemClickListener: OnBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener
    }

    interface OnBannerItemClickListener {
        fun onItemClick(view: View?, viewAnimation: View?)
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mImageClose: ImageView
        val mTvTitle: TextView
        val mTvContent: TextView
        val mClLayout: ConstraintLayout

        init {
            mImageClose = itemView.findViewById(R.id.image_close)
            mTvTitle = itemView.findViewById(R.id.tv_title)
            mTvContent = itemView.findViewById(R.id.tv_content)
            mClLayout = itemView.findViewById(R.id.cl_layout)
        }
    }

    // The banner shows at most three messages
    override fun getRealCount(): Int {
        // For example, five items show as three pages, and null data shows none.
        return if (datas == null) 0 else if (datas.size > 3) 3 else datas.size
    }

    /**
     * Runs after property initializers, before any holder is created, so mInflater is set before
     * use.
     */
    init {
        mInflater = LayoutInflater.from(context)
    }
}
