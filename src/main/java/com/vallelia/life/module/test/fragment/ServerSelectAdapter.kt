package com.vallelia.life.module.test.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.life.R
import com.vallelia.life.enums.ServerEnum
import com.vallelia.life.module.test.debug.fragment.ServerSelectViewHolder
import com.vallelia.life.util.SPHelper

import android.view.View

/**
 * List whose position 0 holds null, drawn as the "use this server forever" checkbox; every other
 * position is a server.
 */
class ServerSelectAdapter(context: Context, dataList: List<ServerEnum?>, clickListener:View.OnClickListener) :
    RecyclerView.Adapter<ServerSelectViewHolder>() {
    private val mDataList: List<ServerEnum?> = dataList
    private val mClickListener = clickListener
    private val mInflater = LayoutInflater.from(context)
    var mCheckedPosition = -1
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServerSelectViewHolder {
        val view = mInflater.inflate(R.layout.item_server_select_layout, null)
        return ServerSelectViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ServerSelectViewHolder,
        position: Int
    ) {
        val itemData = mDataList[position]
        // Views are recycled, so the tint and the background colour are reset on every bind
        // before the yellow highlight is added.
        holder.itemView.backgroundTintList = null
        holder.itemView.setBackgroundColor(Color.TRANSPARENT)
        when (itemData) {
            null -> {
                holder.mTvServerName.setText(R.string.use_this_server_forever)
                holder.mCheckBox?.visibility = View.VISIBLE
                // The listener is removed before isChecked is set, so binding does not write the
                // preference back.
                holder.mCheckBox?.setOnCheckedChangeListener(null)
                holder.mCheckBox?.isChecked = SPHelper.useSpecfiedServer()
                holder.mCheckBox?.setOnCheckedChangeListener { buttonView, isChecked ->
                    SPHelper.useSpecfiedServer(isChecked)
                }
            }
            else -> {
                holder.mTvServerName.text = itemData.Desc
                // Server rows hide the checkbox; only the null row shows it.
                holder.mCheckBox?.visibility = View.GONE
                if (position == mCheckedPosition) {
                    holder.itemView.setBackgroundColor(Color.YELLOW)
                }
            }
        }
        // The position is stored as the tag, which the click listener reads as the row index.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(mClickListener)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }
}
