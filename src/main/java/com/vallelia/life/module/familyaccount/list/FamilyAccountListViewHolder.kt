package com.vallelia.life.module.familyaccount.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.watch.life.R

/**
 * One holder class serves all row kinds. Callers must read only the field that matches the row's
 * view type.
 */
class FamilyAccountListViewHolder(viewType: Int, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    data class TitleViewHolder(val tvTitle: TextView)

    data class CategoryViewHolder(val tvTitle: TextView, val rtvLimit: TextView)

    data class MemberViewHolder(
        val layMember: LinearLayout,
        val imgAvatar: ImageView,
        val tvName: TextView,
        val tvState: TextView,
        val imgMore: ImageView
    )

    data class WaitConfirmViewHolder(
        val layWait: LinearLayout,
        val layWaitContent: LinearLayout,
        val imgAvatar: ImageView,
        val tvName: TextView,
        val tvState: TextView,
        val line: View
    )

    /**
     * Exactly one of these four holders is set, chosen by the view type given to the constructor.
     * The other three stay null for the life of this holder.
     */
    var mTitleInfo: TitleViewHolder? = null
    var mCategoryInfo: CategoryViewHolder? = null
    var mMemberInfo: MemberViewHolder? = null
    var mWaitInfo: WaitConfirmViewHolder? = null

    init {
        if (viewType == FamilyAccountListAdapter.TYPE_TITLE) {
            val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
            mTitleInfo = TitleViewHolder(tvTitle)
        } else if (viewType == FamilyAccountListAdapter.TYPE_CATEGORY) {
            val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
            // Ids are resolved from both the imported R and com.vallelia.life.R, so the layouts must
            // define each id under the package it is read from.
            val rtvLimit = itemView.findViewById<TextView>(com.vallelia.life.R.id.rtv_limit)
            mCategoryInfo = CategoryViewHolder(tvTitle, rtvLimit)
        } else if (viewType == FamilyAccountListAdapter.TYPE_MEMBER) {
            val layMember = itemView.findViewById<LinearLayout>(com.vallelia.life.R.id.lay_member)
            val imgAvatar = itemView.findViewById<ImageView>(R.id.img_avatar)
            val tvName = itemView.findViewById<TextView>(com.vallelia.life.R.id.tv_name)
            val tvState = itemView.findViewById<TextView>(R.id.tv_state)
            val imgMore = itemView.findViewById<ImageView>(com.vallelia.life.R.id.img_more)
            mMemberInfo = MemberViewHolder(layMember, imgAvatar, tvName, tvState, imgMore)
            // Stretches the member row to the screen width less 16dp margins on each side. For
            // example, a 1080px-wide screen with the dimension at 48px gives 1080 - 96 = 984px.
            mMemberInfo!!.layMember.minimumWidth = itemView.resources.displayMetrics.widthPixels - itemView.resources.getDimensionPixelSize(com.vallelia.life.R.dimen.sw_dp_16) * 2
        } else {
            val layWait = itemView.findViewById<LinearLayout>(com.vallelia.life.R.id.lay_wait)
            val layWaitContent = itemView.findViewById<LinearLayout>(com.vallelia.life.R.id.lay_wait_content)
            val imgAvatar = itemView.findViewById<ImageView>(R.id.img_avata)
            val tvName = itemView.findViewById<TextView>(com.vallelia.life.R.id.tv_name)
            val tvState = itemView.findViewById<TextView>(R.id.tv_state)
            val line = itemView.findViewById<View>(com.king.zxing.R.id.line)
            mWaitInfo =
                WaitConfirmViewHolder(layWait, layWaitContent, imgAvatar, tvName, tvState, line)
            // Same minimum width as a member row, applied to the inner content layout so waiting
            // rows line up with member rows.
            mWaitInfo!!.layWaitContent.minimumWidth = itemView.resources.displayMetrics.widthPixels - itemView.resources.getDimensionPixelSize(com.vallelia.life.R.dimen.sw_dp_16) * 2
        }
    }
}
