/*
 * Looks up the cell's container, picture and delete icon once, when the holder is created, so
 * binding a cell reuses them without searching the layout again.
 */
package com.vallelia.life.module.user.feedback;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;

/**
 * A picture cell of a feedback: the picture and its delete mark.
 */
public class FeedbackViewHolder extends RecyclerView.ViewHolder {

    public final View mLayItem;
    public final ImageView mImg;
    public final ImageView mImgDelete;

    public FeedbackViewHolder(View itemView) {
        super(itemView);
        mLayItem = itemView.findViewById(R.id.lay_item);
        mImg = itemView.findViewById(R.id.img);
        mImgDelete = itemView.findViewById(R.id.feedback_iv_delete);
    }
}
