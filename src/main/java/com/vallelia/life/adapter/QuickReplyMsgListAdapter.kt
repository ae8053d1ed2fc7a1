package com.vallelia.life.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R
import com.vallelia.life.bean.QuickMsgBean
import com.vallelia.life.customview.OnItemClickListener
import com.vallelia.life.customview.OnItemMoveListener
import com.vallelia.life.customview.recyclerview.ItemTouchHelperAdapter
import com.vallelia.life.customview.recyclerview.ItemTouchHelperViewHolder
import com.vallelia.life.customview.recyclerview.OnStartDragListener

class QuickReplyMsgListAdapter(val context: Context, val list : List<QuickMsgBean?>?) : RecyclerView.Adapter<QuickReplyMsgListAdapter.ViewHolder>(),ItemTouchHelperAdapter {

    var onDeleteClickListener : OnItemClickListener? = null
    var onItemMoveListener : OnItemMoveListener? = null
    var onStartDragListener: OnStartDragListener? = null
    /**
     * Changing the edit mode rebinds every row, so the drag handle shows or hides everywhere at
     * once.
     */
    var isEdit : Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ItemTouchHelperViewHolder {
        /**
         * This id comes from com.watch.life.R, while the other views here use com.vallelia.life.R.
         */
        var tvContent : TextView? = itemView.findViewById(com.watch.life.R.id.tvContent)
        var ivOptIcon: ImageView? = itemView.findViewById(R.id.ivOptIcon)

        var flDelete : FrameLayout? = itemView.findViewById(R.id.flDelete)

        init {
            flDelete?.setOnClickListener {
                // adapterPosition is read at click time rather than captured at bind time, so it
                // stays correct after moves. It can be NO_POSITION while the layout is pending.
                onDeleteClickListener?.onItemClick(adapterPosition)
            }
        }

        override fun onItemSelected() {
            itemView.setBackgroundResource(R.color.color_66979797)
        }

        override fun onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.item_quick_reply_msg_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { quickMsgBean ->
            holder.tvContent?.text = quickMsgBean.msg

        }

        // The visibility and touch listener are reset on every bind, because recycled holders may
        // carry the other mode's state.
        holder.ivOptIcon?.visibility = if (isEdit) View.VISIBLE else View.GONE

        if (isEdit) {
            //设置拖拽
            holder.ivOptIcon?.setOnTouchListener(object : View.OnTouchListener{
                override fun onTouch(view: View?, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        if (null != onStartDragListener) {
                            onStartDragListener?.onStartDrag(holder)
                        }
                    }
                    // Returning false leaves the touch unconsumed; dragging starts only through
                    // onStartDrag on ACTION_DOWN.
                    return false
                }
            })
        } else {
            // Clears the drag listener so a recycled handle cannot start a drag outside edit mode.
            holder.ivOptIcon?.setOnTouchListener(null)
        }

    }

    override fun getItemCount() = list?.size ?: 0

    fun getItem(position : Int) = list?.get(position)

    /**
     * The list is read-only here and is not reordered. The move is only forwarded to
     * onItemMoveListener, and true is always returned, accepting every move.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        onItemMoveListener?.onItemMove(fromPosition, toPosition)
        return true
    }

    /**
     * Swipe-dismiss is ignored; deletion goes through flDelete instead.
     */
    override fun onItemDismiss(position: Int) {
    }

}
