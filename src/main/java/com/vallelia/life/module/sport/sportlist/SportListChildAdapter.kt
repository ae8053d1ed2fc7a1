package com.vallelia.life.module.sport.sportlist

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.util.SportUnitUtil

class SportListChildAdapter(
    var context: Context,
    var dataList: List<SportListGroupAdapter.ChildData>,
    var clickListener: View.OnClickListener,
    var childValueIndex: Int
) : RecyclerView.Adapter<SportListChildViewHolder>() {

    private val mLayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportListChildViewHolder {
        // Inflated with no parent, so root layout params from the XML are dropped.
        val itemView = mLayoutInflater.inflate(R.layout.item_sport_list_child_layout, null)
        return SportListChildViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SportListChildViewHolder, position: Int) {
        val data = dataList[position]
        if (data.iconUrl.isNullOrEmpty()) {
            if (data.actType == 0) {
                holder.mImgSport.imageTintList = ColorStateList.valueOf(Color.parseColor("#454D5A"))
            } else {
                holder.mImgSport.imageTintList = null
            }
            holder.mImgSport.setImageResource(data.iconId)
        } else {
            var url = data.iconUrl
            // Reached only with a non-empty url, so only the "null" substring check can tint here;
            // the url is still passed to the loader with iconId as fallback.
            if (url.isNullOrEmpty() || url.contains("null")) {
                holder.mImgSport.imageTintList = ColorStateList.valueOf(Color.parseColor("#454D5A"))
            } else {
                holder.mImgSport.imageTintList = null
            }
            ImageLoaderUtil.loadImage(holder.mImgSport, url, data.iconId)
        }
        holder.mImgDevice.isVisible = data.startByDevice
        if (childValueIndex >= 0 && childValueIndex < data.valueList.size) {
            var index = childValueIndex
            // For distance, a valid defaultShowIndex overrides the selected index; an out-of-range
            // one falls back to the selected index.
            if (index == SportDataType.DISTANCE.ordinal) { // 选中距离数据类型，
                if (data.defaultShowIndex >= 0 && data.defaultShowIndex < data.valueList.size) {
                    index = data.defaultShowIndex
                }
            }
            val valueBean = data.valueList[index]

            // An empty value or exactly "0" shows "--" with no unit; "0.0" is not caught and shows
            // as is.
            if (valueBean.value.isNotEmpty() && "0" != valueBean.value) {
                holder.mTvValue.text = valueBean.value
                holder.mTvValueUnit.text = valueBean.unit
            } else {
                holder.mTvValue.text = "--"
                holder.mTvValueUnit.text = ""
            }

            //游泳运动，并且选中的是运动距离
            if (childValueIndex == SportDataType.DISTANCE.ordinal &&
                (data.sportType == 5 || data.sportType == 54 || data.sportType == 55)
            ) {
                if (data.totalDistance > 0) {
                    if (SportUnitUtil.isSwimYard()) {
                        holder.mTvValue.text = SportUnitUtil.miToYard(data.totalDistance).toString()
                        holder.mTvValueUnit.text = LanguageUtil.getLanguageText(R.string.key_5140)
                    } else {
                        holder.mTvValue.text = data.totalDistance.toString()
                        holder.mTvValueUnit.text = LanguageUtil.getLanguageText(R.string.key_5137)
                    }
                } else {
                    // Assumes valueList has at least ACTIVE_CALORIE.ordinal + 1 entries, which the
                    // range check above does not guarantee for this index.
                    var valueBean = data.valueList[SportDataType.ACTIVE_CALORIE.ordinal]
                    // Only type 54 shows a literal zero with a distance unit; other swim types
                    // show the stored value at ACTIVE_CALORIE.
                    if ("0" == valueBean.value && data.sportType == 54) {
                        holder.mTvValue.text = "0"
                        if (SportUnitUtil.isSwimYard()) {
                            holder.mTvValueUnit.text = LanguageUtil.getLanguageText(R.string.key_5140)
                        } else {
                            holder.mTvValueUnit.text = LanguageUtil.getLanguageText(R.string.key_5137)
                        }
                    } else {
                        holder.mTvValue.text = valueBean.value
                        holder.mTvValueUnit.text = valueBean.unit
                    }
                }
            }
        } else {
            holder.mTvValue.text = "--"
            holder.mTvValueUnit.text = ""
        }

        // The last row hides its divider and uses the bottom background so the card's lower edge
        // looks closed.
        holder.mBottomLine.isVisible = position != itemCount - 1
        holder.mTvSportName.text = data.sportName
        holder.mTvSportDuration.text = data.duration
        when (data.sportType) {
            54 -> {
                if (SportUnitUtil.isSwimYard()) {
                    holder.mTvSportPace.text =
                        SportUnitUtil.miToYard(data.pollDistance)
                            .toString() + LanguageUtil.getLanguageText(R.string.key_5140)
                } else {
                    holder.mTvSportPace.text =
                        data.pollDistance.toString() + LanguageUtil.getLanguageText(R.string.key_5137)
                }
            }
            55 -> {
                holder.mTvSportPace.text =
                    LanguageUtil.getLanguageText(R.string.key_954)
            }
            1, 2, 3, 4, 48, 49, 50, 52, 53 -> {
                holder.mTvSportPace.text = "${data.pace}/${data.paceUnit}"
            }
            else -> {
                // Types without a pace case show the HEART_RATE entry; valueList must be long
                // enough for that index or this throws.
                var valueBean = data.valueList[SportDataType.HEART_RATE.ordinal]
                holder.mTvSportPace.text = valueBean.value + valueBean.unit
            }
        }
        holder.mTvEndTime.text = data.endTime
        // The click listener reads sportId from the tag, so rebinding must always reset it for
        // recycled rows.
        holder.itemView.tag = data.sportId
        holder.itemView.setBackgroundResource(
            if (position == itemCount - 1) R.drawable.sport_list_child_bg_bottom_selector
            else R.drawable.sport_list_child_bg_selector
        )
        holder.itemView.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
