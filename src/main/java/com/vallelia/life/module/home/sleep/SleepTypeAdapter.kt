package com.vallelia.life.module.home.sleep

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import com.vallelia.life.R
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder
import com.vallelia.life.module.home.detail.BreathingQualityActivity

class SleepTypeAdapter(private val bottomHolder: SleepDetailBottomViewHolder, context: Context, list: MutableList<SleepBean.TypeBean>) : CommonRecyclerViewAdapter<SleepBean.TypeBean>(context, R.layout.item_sleep_detail_type_layout, list) {
    override fun convert(holder: CommonRecyclerViewHolder, bean: SleepBean.TypeBean, position: Int) {
        val left_space = holder.getView<Space>(R.id.lay_space_left)
        val right_space = holder.getView<Space>(R.id.lay_space_right)
        val title = holder.getView<TextView>(com.watch.life.R.id.tv_title)
        val value = holder.getView<TextView>(com.watch.life.R.id.tv_value)
        val tv_unit = holder.getView<TextView>(com.watch.life.R.id.tv_unit)
        val img_info = holder.getView<ImageView>(com.watch.life.R.id.img_info)
        val content = holder.getView<LinearLayout>(com.watch.life.R.id.lay_content)
        // Holders are reused, so a click listener left from a type 6 row is cleared before
        // binding.
        img_info?.let {
            it.setOnClickListener(null)
        }
        title?.let {
            it.text = bean.title
        }
        value?.let {
            it.text = bean.value
        }
        tv_unit?.let {
            it.text = bean.unit
        }
        // Type 6 shows an info icon that opens the breathing quality screen
        if (bean.type == 6) {
            // Visibility is set both ways because a reused holder may carry the other state.
            img_info?.let {
                it.visibility = View.VISIBLE
            }

            if (bean.selected) {
                img_info?.let {
                    it.setImageResource(R.mipmap.sleep_type_info_selected)
                }

            } else {
                img_info?.let {
                    it.setImageResource(R.mipmap.sleep_type_info_normal)
                }
            }
            img_info?.let {
                // Clicking opens BreathingQualityActivity regardless of selection.
                it.setOnClickListener {
                    mContext.startActivity(Intent(mContext, BreathingQualityActivity::class.java))
                }
            }
        } else {
            img_info?.let {
                it.visibility = View.GONE
            }
        }

        when {
            // The first item gets both spaces, 16 on the left and 12 on the right, so the row has
            // a leading margin; this branch wins even if the list has one item.
            position == 0 -> {
                left_space.visibility = View.VISIBLE
                right_space.visibility = View.VISIBLE
                left_space.minimumWidth = left_space.resources.getDimensionPixelSize(R.dimen.sw_dp_16)
                right_space.minimumWidth = right_space.resources.getDimensionPixelSize(R.dimen.sw_dp_12)
            }
            // The last item is measured against bottomHolder.mTypeList, so that list must be the
            // one this adapter shows or the trailing 16 margin lands on the wrong row.
            position == bottomHolder.mTypeList.size - 1 -> {
                left_space.visibility = View.GONE
                right_space.visibility = View.VISIBLE
                right_space.minimumWidth = right_space.resources.getDimensionPixelSize(R.dimen.sw_dp_16)
            }
            else -> {
                // Middle items drop the left space and keep a 12 gap on the right.
                left_space.visibility = View.GONE
                right_space.visibility = View.VISIBLE
                right_space.minimumWidth = right_space.resources.getDimensionPixelSize(R.dimen.sw_dp_12)
            }
        }

        // Every color is set in both branches so reused holders never keep the previous
        // selection's colors.
        if (bean.selected) {
            title?.let {
                it.setTextColor(bean.selectedTitleColor)
            }
            value?.let {
                it.setTextColor(bean.selectedValueColor)
            }
            tv_unit?.let {
                it.setTextColor(bean.selectedUnitColor)
            }
            // The content view is used without a null check, so the layout must contain
            // lay_content.
            content.backgroundTintList = ColorStateList.valueOf(bean.selectedBackgroundColor)
        } else {
            title?.let {
                it.setTextColor(bean.normalTitleColor)
            }
            value?.let {
                it.setTextColor(bean.normalValueColor)
            }
            tv_unit?.let {
                it.setTextColor(bean.normalUnitColor)
            }
            content.backgroundTintList = ColorStateList.valueOf(bean.normalBackgroundColor)
        }
    }

}
