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
 * Row for reply type 1: HTML content plus up to five image slots.
 */
public class ReplyTextAndImageItemDelegate extends BaseReplyItemDelegate {

    public ReplyTextAndImageItemDelegate(String userAvatarUrl,AdapterCallback adapterCallback) {
        super(userAvatarUrl);
        setAdapterCallback(adapterCallback);
    }

    @Override
    public int getViewType(FeedbackReplyBean data, int position) {
        return super.getViewType(data, position);
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, final FeedbackReplyBean feedbackReplyBean, final int positon) {
        // The position passed on is one less than the adapter position, which fits a single header
        // row ahead of the list. Retry and image reloads use this shifted index.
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
        return R.layout.item_feedback_reply;
    }

    /**
     * 绑定LoadView
     *
     * @param holder
     * @param feedbackReplyBean
     */
    private void bindLoadView(CommonRecyclerViewHolder holder, FeedbackReplyBean feedbackReplyBean, final int position) {

        // One listener is shared by all five slots. The URL is read from the view's tag, not from
        // the bean, so the tag must match the loaded image.
        View.OnClickListener onClickListener = v -> {
            LoadImageLayout loadImageLayout = (LoadImageLayout) v;
            // 0：加载成功，查看大图；2：加载失败，重新加载
            if (loadImageLayout.getLoadStatus() == 0) {
                mAdapterCallback.onScaleImage((String) v.getTag(), (PhotoView) v.findViewById(R.id.img_reply));
            } else if (loadImageLayout.getLoadStatus() == 2) {
                loadImageLayout.loadImage((String) v.getTag(), position);
            }
        };

        View rootView = holder.getView(R.id.imageMainLayout);
        LoadImageLayout img1 = (LoadImageLayout) holder.getView(R.id.img1);
        LoadImageLayout img2 = (LoadImageLayout) holder.getView(R.id.img2);
        LoadImageLayout img3 = (LoadImageLayout) holder.getView(R.id.img3);
        LoadImageLayout img4 = (LoadImageLayout) holder.getView(R.id.img4);
        LoadImageLayout img5 = (LoadImageLayout) holder.getView(R.id.img5);

        // The tag is set just before it is read, so object always equals position and the clear
        // calls below never run.
        rootView.setTag(R.id.tag_reply_item, position);
        Object object = rootView.getTag(R.id.tag_reply_item);
        // Every slot is hidden first so a recycled holder never shows images from another row.
        // Only slots with a non-empty URL are shown again.
        img1.setVisibility(View.GONE);
        img2.setVisibility(View.GONE);
        img3.setVisibility(View.GONE);
        img4.setVisibility(View.GONE);
        img5.setVisibility(View.GONE);
        if (object == null || (position != (int) object)) {
            ImageLoaderUtil.clear(img1);
            ImageLoaderUtil.clear(img2);
            ImageLoaderUtil.clear(img3);
            ImageLoaderUtil.clear(img4);
            ImageLoaderUtil.clear(img5);
        }

        // Listeners are set only on visible slots. A hidden slot keeps any listener from an
        // earlier bind.
        if (!TextUtils.isEmpty(feedbackReplyBean.getImage1())) {
            img1.setVisibility(View.VISIBLE);
            img1.loadImage(feedbackReplyBean.getImage1(), position);
            img1.setOnClickListener(onClickListener);
        }
        if (!TextUtils.isEmpty(feedbackReplyBean.getImage2())) {
            img2.setVisibility(View.VISIBLE);
            img2.loadImage(feedbackReplyBean.getImage2(), position);
            img2.setOnClickListener(onClickListener);
        }
        if (!TextUtils.isEmpty(feedbackReplyBean.getImage3())) {
            img3.setVisibility(View.VISIBLE);
            img3.loadImage(feedbackReplyBean.getImage3(), position);
            img3.setOnClickListener(onClickListener);
        }
        if (!TextUtils.isEmpty(feedbackReplyBean.getImage4())) {
            img4.setVisibility(View.VISIBLE);
            img4.loadImage(feedbackReplyBean.getImage4(), position);
            img4.setOnClickListener(onClickListener);
        }
        if (!TextUtils.isEmpty(feedbackReplyBean.getImage5())) {
            img5.setVisibility(View.VISIBLE);
            img5.loadImage(feedbackReplyBean.getImage5(), position);
            img5.setOnClickListener(onClickListener);
        }
    }
}
