package com.vallelia.life.module.user.feedback.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.utils.ImageLoaderUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.R;
import com.vallelia.life.customview.photoview.PhotoView;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.customview.recyclerview.ItemViewDelegateForRV;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.user.feedback.FeedbackReplyBean;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.RunTimeUtil;

/**
 * Shared binding for a feedback reply row. Reply type 1 shows the fixed reply avatar, type 2 the
 * user's avatar, and type 3 is a date row with no timestamp or send status.
 */
public abstract class BaseReplyItemDelegate implements ItemViewDelegateForRV<FeedbackReplyBean> {
    private int headCount = 1;
    /**
     * 用户头像url
     */
    private String userAvatarUrl;
    protected AdapterCallback mAdapterCallback;

    public BaseReplyItemDelegate(String userAvatarUrl) {
       this.userAvatarUrl = userAvatarUrl ;
    }

    public interface AdapterCallback {
        /**
         * 点击图片
         *
         * @param imageUrl
         */
        void onScaleImage(String imageUrl, PhotoView photoView);

        /**
         * 发送失败重新发送
         */
        void onReSendMessage(int position);
    }

    public void setAdapterCallback(AdapterCallback adapterCallback) {
        mAdapterCallback = adapterCallback;
    }

    @Override
    public int getViewType(FeedbackReplyBean data, int position) {
        // The view type is the bean's reply type, so it must match the keys 1, 2 and 3 registered
        // in FeedbackReplyAdapter.
        return data.getReplyType();
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, final FeedbackReplyBean feedbackReplyBean, final int positon) {
        CommonLogUtil.d("feedback===" + feedbackReplyBean.getReplyContent() + "  positon=" + positon + "  status=" + feedbackReplyBean.getSendStatus());
        // Any other type leaves the head icon as it was, which on a recycled holder may be the
        // previous row's image.
        if (feedbackReplyBean.getReplyType() == 1) {
            Glide.with(IdoApp.getAppContext()).
                    load(R.mipmap.icon_feedback_reply_headimg).
                    asBitmap().
                    centerCrop().
                    into((ImageView) holder.getView(R.id.iv_head_icon));
        } else if (feedbackReplyBean.getReplyType() == 2) {
            ImageLoaderUtil.loadCircleImage((ImageView) holder.getView(R.id.iv_head_icon), userAvatarUrl, R.mipmap.ic_avatar_default);
        }

        // Date rows (type 3) have no time or status views, so lookups for them are skipped.
        if (feedbackReplyBean.getReplyType() != 3) {
            //日期
            TextView textView = (TextView) holder.getView(R.id.tv_replyTime);
            // A formatting failure is only logged, and the time view keeps whatever text it had
            // before.
            try {
                String time = DateUtil.getDateFormat12Or24hour(HomeHelperKt.getShowDateDesc(feedbackReplyBean.getCreateTime(),
                        "yyyy/MM/dd HH:mm", RunTimeUtil.getInstance().getDateStyle().getMYearMonthDay() + " HH:mm"));
                textView.setText(time);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //发送状态：0 成功，2 失败，其他 发送中
            final TextView tvSendStatus = (TextView) holder.getView(R.id.tv_status);
            final ImageView ivSendStatus = (ImageView) holder.getView(R.id.iv_status_icon);
            // Status 0 stops the spinner and hides both status views. 2 shows the retry prompt.
            // Any other value counts as still sending.
            if (feedbackReplyBean.getSendStatus() == 0) {
                ivSendStatus.clearAnimation();
                ivSendStatus.setVisibility(View.GONE);
                tvSendStatus.setVisibility(View.GONE);
            } else if (feedbackReplyBean.getSendStatus() == 2) {
                ivSendStatus.setVisibility(View.VISIBLE);
                tvSendStatus.setVisibility(View.VISIBLE);
                tvSendStatus.setText(R.string.key_2514);
                tvSendStatus.setTextColor(ResourceUtil.getColor(R.color.color_027AFF));
                ivSendStatus.setImageResource(R.mipmap.icon_feedback_send_fail);
                // Tapping retry marks the bean as sending (1) and shows the spinner before the
                // callback, so a rebind during the resend keeps the sending state.
                // mAdapterCallback must be set or this throws.
                tvSendStatus.setOnClickListener(v -> {
                    feedbackReplyBean.setSendStatus(1);
                    startAnimation(ivSendStatus);
                    tvSendStatus.setText(R.string.key_2386);
                    tvSendStatus.setTextColor(ResourceUtil.getColor(R.color.com_color_black_text));
                    mAdapterCallback.onReSendMessage(positon);
                });
            } else {
                ivSendStatus.setVisibility(View.VISIBLE);
                tvSendStatus.setVisibility(View.VISIBLE);
                startAnimation(ivSendStatus);
                tvSendStatus.setText(R.string.key_2386);
                tvSendStatus.setTextColor(ResourceUtil.getColor(R.color.com_color_black_text));
            }
        }
    }

    /**
     * 发件状态动画
     *
     * @param target
     */
    protected void startAnimation(ImageView target) {
        // Clearing first stops a recycled view from keeping an older rotation.
        target.clearAnimation();
        target.setImageResource(R.mipmap.chart_detail_loading);
        // 1800 degrees over 4000 ms is five turns per cycle, repeated forever, pivoting on the
        // view's centre.
        RotateAnimation animation = new RotateAnimation(0, 1800, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(4000);
        animation.setRepeatCount(Animation.INFINITE);
        target.startAnimation(animation);
    }
}
