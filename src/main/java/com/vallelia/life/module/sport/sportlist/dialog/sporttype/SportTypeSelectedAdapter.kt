package com.vallelia.life.module.sport.sportlist.dialog.sporttype

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R
import android.view.View

/**
 * <pre>
 * desc   : 类型选择适配器
 * </pre>
 */
class SportTypeSelectedAdapter(
    val context: Context,
    val dataList: List<SportTypeSelectedDialog.ItemBean>,
    val clickListener: View.OnClickListener
) : RecyclerView.Adapter<SportTypeSelectedViewHolder>() {

    /**
     * Inflater is created once from the adapter's context and reused for every row.
     */
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportTypeSelectedViewHolder {
        return SportTypeSelectedViewHolder(mLayoutInflater.inflate(R.layout.item_sport_type_selected_layout, null))
    }

    override fun onBindViewHolder(holder: SportTypeSelectedViewHolder, position: Int) {
        // dataList is the dialog's own list, so in-place changes there show up after a notify call
        // without a new adapter.
        val data = dataList[position]
        holder.mTvTitle.text = data.title
        //---ImgChecked---
        holder.mImgChecked.setImageResource(if (data.checked) R.mipmap.sport_type_checked_checked else R.mipmap.sport_type_checked_normal)
        //---itemView---
        holder.itemView.tag = position
        // The dialog's onClick reads this tag as the row index, and acts only when the clicked
        // view's id is lay_sport_type.
        holder.itemView.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}
