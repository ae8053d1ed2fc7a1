package com.vallelia.life.module.familyaccount.list

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.enums.MemberPermissionEnum

/**
 * Rows come from mList in order, and each item's type field picks one of the TYPE_* layouts. Title
 * and category rows reuse nickName as their heading text.
 */
class FamilyAccountListAdapter(
    val mContext: Context,
    val mList: List<FamilyAccountListPresenter.MemberInfo>,
    val mListener: View.OnClickListener) :
    RecyclerView.Adapter<FamilyAccountListViewHolder>() {

    private var mInflater: LayoutInflater = LayoutInflater.from(mContext)

    companion object {
        @JvmStatic
        val TYPE_TITLE = 1
        @JvmStatic
        val TYPE_CATEGORY = 2
        @JvmStatic
        val TYPE_MEMBER = 3
        @JvmStatic
        val TYPE_WAIT_CONFIRM = 4
    }

    var alreadyInvitePosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyAccountListViewHolder {
        // Any unknown view type falls through to the wait-confirm layout.
        val view: View = when (viewType) {
            TYPE_TITLE -> {
                mInflater.inflate(R.layout.family_account_list_item_title_layout, parent, false)
            }
            TYPE_CATEGORY -> {
                mInflater.inflate(R.layout.family_account_list_item_category_layout, parent, false)
            }
            TYPE_MEMBER -> {
                mInflater.inflate(R.layout.family_account_list_item_member_layout, parent, false)
            }
            else -> {
                mInflater.inflate(R.layout.family_account_list_item_member_wait_layout, parent, false)
            }
        }

        return FamilyAccountListViewHolder(viewType, view)
    }

    override fun getItemViewType(position: Int): Int {
        // The row type comes straight from the data, so a type with no matching branch in
        // onBindViewHolder is left unbound.
        return mList[position].type
    }

    override fun onBindViewHolder(holder: FamilyAccountListViewHolder, position: Int) {
        val info: FamilyAccountListPresenter.MemberInfo = mList[position]
        when (getItemViewType(position)) {
            TYPE_TITLE -> {
                holder.mTitleInfo!!.tvTitle.text = info.nickName
            }

            TYPE_CATEGORY -> {
                alreadyInvitePosition = position
                holder.mCategoryInfo!!.tvTitle.text = info.nickName
                // The limit badge shows only when the category row sits at position 10. With one
                // title row first, that is the case when ten rows come before it.
                holder.mCategoryInfo!!.rtvLimit.visibility = if(position == 10) View.VISIBLE else View.GONE
            }
            TYPE_MEMBER -> {
                if (info.avatar.isNullOrEmpty()) {
                    holder.mMemberInfo!!.imgAvatar.setImageResource(R.mipmap.member_list_default_avatar)
                } else {
                    ImageLoaderUtil.loadCircleImage(holder.mMemberInfo!!.imgAvatar, info.avatar, R.mipmap.member_list_default_avatar)
                }

                // The email is shown when there is no nickname.
                if (info.nickName.isNullOrEmpty()) {
                    holder.mMemberInfo!!.tvName.text = info.email
                } else {
                    holder.mMemberInfo!!.tvName.text = info.nickName
                }

                // The state text is cleared first because holders are recycled. A permission code
                // that is null or unmatched would otherwise show the text from an earlier member.
                holder.mMemberInfo!!.tvState.text = ""
                info.permissionCode?.let {
                    when(it) {
                        MemberPermissionEnum.ADMIN -> {
                            holder.mMemberInfo!!.tvState.text = LanguageUtil.getLanguageText(R.string.key_2724)
                        }
                        MemberPermissionEnum.SHARE -> {
                            holder.mMemberInfo!!.tvState.text = LanguageUtil.getLanguageText(R.string.key_2725)
                        }
                        MemberPermissionEnum.NON_SHARE -> {
                            holder.mMemberInfo!!.tvState.text = LanguageUtil.getLanguageText(R.string.key_2726)
                        }
                        MemberPermissionEnum.WAIT_SHARE -> {
                            holder.mMemberInfo!!.tvState.text = LanguageUtil.getLanguageText(R.string.key_2832)
                        }
                        else -> {
                        }
                    }
                }


                // The click listener is shared by all rows, so it reads the position back from
                // this tag to find the member.
                holder.mMemberInfo!!.layMember.tag = position
                holder.mMemberInfo!!.layMember.setOnClickListener(mListener)
            }

            TYPE_WAIT_CONFIRM -> {
                val waitCount: Int = caluteWaitConfirmCount()
                // The divider is hidden only on the final row of the whole list, which the layout
                // assumes is a wait row.
                if (position == itemCount - 1) {
                    holder.mWaitInfo!!.line.visibility = View.GONE
                } else {
                    holder.mWaitInfo!!.line.visibility = View.VISIBLE
                }

                //等待确认只有一条数据，处理背景
                if (waitCount == 1) {
                    holder.mWaitInfo!!.layWaitContent.setBackgroundResource(R.drawable.shape_rectangle_bg_white_12_corner)
                }

                //等待确认最后一个item
                else if (position == itemCount - 1) {
                    holder.mWaitInfo!!.layWaitContent.setBackgroundResource(R.drawable.bottom_left_right_12_corner_bg)
                }

                //等待确认的第一个item
                else if (position == itemCount - waitCount) {
                    holder.mWaitInfo!!.layWaitContent.setBackgroundResource(R.drawable.top_left_right_12_corner_bg)
                } else {
                    holder.mWaitInfo!!.layWaitContent.setBackgroundColor(Color.WHITE)
                }

                if (info.avatar.isNullOrEmpty()) {
                    holder.mWaitInfo!!.imgAvatar.setImageResource(R.mipmap.ic_avatar_default)
                } else {
                    ImageLoaderUtil.loadImgCircle(holder.mWaitInfo!!.imgAvatar, info.avatar, R.mipmap.ic_avatar_default)
                }

                if (info.nickName.isNullOrEmpty()) {
                    holder.mWaitInfo!!.tvName.text = info.email
                } else {
                    holder.mWaitInfo!!.tvName.text = info.nickName
                }
                holder.mWaitInfo!!.tvState.text = LanguageUtil.getLanguageText(R.string.key_2729)
                // alreadyInvitePosition holds the position of the category row bound most
                // recently, so this depends on bind order. Wait rows come after the category row,
                // so it is normally set already, but it stays -1 if no category row has been
                // bound.
                holder.mWaitInfo!!.tvState.isEnabled = alreadyInvitePosition < 10
                holder.mWaitInfo!!.layWait.isEnabled = alreadyInvitePosition < 10
                holder.mWaitInfo!!.layWait.tag = position
                holder.mWaitInfo!!.layWait.setOnClickListener(mListener)
            }
        }
    }

    /**
     * This scans the whole list on every bind of a wait row, so the cost grows with the list size.
     * It returns 0 for an empty list.
     */
    private fun caluteWaitConfirmCount(): Int {
        var waitCount = 0
        if (itemCount == 0) {
            return waitCount
        }

        mList.forEach {
            if (it.type == TYPE_WAIT_CONFIRM) {
                waitCount++
            }
        }

        return waitCount
    }

    override fun getItemCount(): Int {
        return mList.size
    }

}
