package com.vallelia.life.module.user.feedback.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vallelia.common.utils.ImageLoaderUtil;
import com.vallelia.life.R;
import com.vallelia.life.customview.LoadImageLayout;
import com.vallelia.life.customview.photoview.PhotoView;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.module.user.feedback.FeedbackReplyBean;

/**
 * 文本内容item
 */
public class ReplyTextItemDelegate extends BaseReplyItemDelegate {

    /**
     * Row for reply type 2: HTML content plus a single image slot.
     */
    public ReplyTextItemDelegate(String userAvatarUrl, AdapterCallback adapterCallback) {
        super(userAvatarUrl);
        setAdapterCallback(adapterCallback);
    }

    @Override
    public int getViewType(FeedbackReplyBean data, int position) {
        return super.getViewType(data, position);
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, final FeedbackReplyBean feedbackReplyBean, final int positon) {
        // Shifts the position by one, as the text-and-image row does, so both row types report the
        // same index to callbacks.
        super.convert(holder, feedbackReplyBean, positon - 1);
        //内容
        if (TextUtils.isEmpty(feedbackReplyBean.getReplyContent())) {
            holder.setVisible(R.id.tv_replyContent, false);
        } else {
            holder.setVisible(R.id.tv_replyContent, true);
            TextView textView = (TextView) holder.getView(R.id.tv_replyContent);
            textView.setText(Html.fromHtml(feedbackReplyBean.getReplyContent()));
        }
        bindLoadView(holder, feedbackReplyBean, positon - 1);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_feedback_reply_text;
    }

    private void bindLoadView(CommonRecyclerViewHolder holder, FeedbackReplyBean feedbackReplyBean, final int position) {

        // Status 0 opens the image full size. Status 2 retries the load using the URL kept in the
        // view's tag. Any other status ignores the tap.
        View.OnClickListener onClickListener = v -> {
            LoadImageLayout loadImageLayout = (LoadImageLayout) v;
            // 0：加载成功，查看大图；2：加载失败，重新加载
            if (loadImageLayout.getLoadStatus() == 0) {
                mAdapterCallback.onScaleImage((String) v.getTag(), (PhotoView) v.findViewById(R.id.img_reply));
            } else if (loadImageLayout.getLoadStatus() == 2) {
                loadImageLayout.loadImage((String) v.getTag(), position);
            }
        };

        LoadImageLayout imageView = (LoadImageLayout) holder.getView(R.id.img1);
        // Writing the tag right before reading it means the comparison never differs, so clear is
        // not reached.
        imageView.setTag(R.id.tag_reply_item, position);
        Object object = imageView.getTag(R.id.tag_reply_item);
        // Hidden first so that a row without image1 does not show a recycled image.
        imageView.setVisibility(View.GONE);
        if (object == null || (position != (int) object)) {
            ImageLoaderUtil.clear(imageView);
        }
        if (!TextUtils.isEmpty(feedbackReplyBean.getImage1())) {
            imageView.setVisibility(View.VISIBLE);
            imageView.loadImage(feedbackReplyBean.getImage1(), position);
            imageView.setOnClickListener(onClickListener);
        }
    }
}
