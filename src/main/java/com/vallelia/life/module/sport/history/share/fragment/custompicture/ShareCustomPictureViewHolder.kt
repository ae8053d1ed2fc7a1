package com.vallelia.life.module.sport.history.share.fragment.custompicture

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.customview.CustomRoundAngleImageView
import com.watch.life.R

class ShareCustomPictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Views are looked up once here, so binding does not search the item tree again.
     */
    val mLayContent = itemView.findViewById<ConstraintLayout>(R.id.lay_content)

    val mImgBg = itemView.findViewById<CustomRoundAngleImageView>(R.id.img_bg)

    val mImgSelected = itemView.findViewById<ImageView>(com.vallelia.life.R.id.img_selected)

}
