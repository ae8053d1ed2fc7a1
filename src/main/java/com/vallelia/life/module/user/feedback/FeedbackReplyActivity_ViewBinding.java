/*
 * Connects FeedbackReplyActivity to its layout. The constructor finds each view by id in source
 * and stores it in the activity's field. It also routes seven views' taps to the one onClick,
 * which tells them apart by the view passed. unbind undoes all of it, once. btn_commit, tv_log and
 * img_feedback_1 to 3 are both fields and click views, so each of them is held in two places.
 */
package com.vallelia.life.module.user.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.customview.ExpandLayout;
import com.vallelia.life.customview.photoview.HasBgPhotoView;
import com.vallelia.life.R;

/**
 * Binds the views and clicks of FeedbackReplyActivity, as ButterKnife's generated binding does.
 */
public class FeedbackReplyActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is how a second unbind is caught.
     */
    private FeedbackReplyActivity target;
    private View btnAddImgView;
    private View btnCommitView;
    private View imgFeedback1View;
    private View imgFeedback2View;
    private View imgFeedback3View;
    private View layoutEditView;
    private View tvLogView;

    public FeedbackReplyActivity_ViewBinding(FeedbackReplyActivity target) {
        // The decor view holds the content only after setContentView, so this must run after it,
        // or the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackReplyActivity_ViewBinding(final FeedbackReplyActivity target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException if the id is absent or the view has another
        // type, naming the field from the description string. A layout change therefore fails
        // here, at bind time.
        target.etFdDes = Utils.findRequiredViewAsType(source, R.id.et_fd_des, "field 'etFdDes'", EditText.class);
        target.mReplyRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_feedback_reply, "field 'mReplyRecyclerView'", RecyclerView.class);
        target.commitTv = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'commitTv'", TextView.class);
        target.feedbackContentTv = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'feedbackContentTv'", ExpandLayout.class);
        target.tvFeedbackTime = Utils.findRequiredViewAsType(source, R.id.tv_feedback_time, "field 'tvFeedbackTime'", TextView.class);
        target.mFeedbackImg1 = Utils.findRequiredViewAsType(source, R.id.img_feedback_1, "field 'mFeedbackImg1'", ImageView.class);
        target.mFeedbackImg2 = Utils.findRequiredViewAsType(source, R.id.img_feedback_2, "field 'mFeedbackImg2'", ImageView.class);
        target.mFeedbackImg3 = Utils.findRequiredViewAsType(source, R.id.img_feedback_3, "field 'mFeedbackImg3'", ImageView.class);
        target.mLogStatus = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'mLogStatus'", RegularTextView.class);
        target.mBgPhotoView = Utils.findRequiredViewAsType(source, R.id.hasBgPhotoView, "field 'mBgPhotoView'", HasBgPhotoView.class);
        target.mLogStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_log_2, "field 'mLogStatus2'", RegularTextView.class);
        btnAddImgView = Utils.findRequiredView(source, R.id.btn_add_img, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener ignores further debounced clicks until the main
        // thread runs its next posted task, so a quick double tap calls onClick once.
        btnAddImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        btnCommitView = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
        btnCommitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        imgFeedback1View = Utils.findRequiredView(source, R.id.img_feedback_1, "method 'onClick'");
        imgFeedback1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        imgFeedback2View = Utils.findRequiredView(source, R.id.img_feedback_2, "method 'onClick'");
        imgFeedback2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        imgFeedback3View = Utils.findRequiredView(source, R.id.img_feedback_3, "method 'onClick'");
        imgFeedback3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        layoutEditView = Utils.findRequiredView(source, R.id.layout_edit, "method 'onClick'");
        layoutEditView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvLogView = Utils.findRequiredView(source, R.id.tv_log, "method 'onClick'");
        tvLogView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackReplyActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // From here the activity's view fields are null, so code reading them after unbind gets
        // null.
        target.etFdDes = null;
        target.mReplyRecyclerView = null;
        target.commitTv = null;
        target.feedbackContentTv = null;
        target.tvFeedbackTime = null;
        target.mFeedbackImg1 = null;
        target.mFeedbackImg2 = null;
        target.mFeedbackImg3 = null;
        target.mLogStatus = null;
        target.mBgPhotoView = null;
        target.mLogStatus2 = null;
        // Each listener captures target; clearing it stops the views from holding the activity.
        btnAddImgView.setOnClickListener(null);
        btnAddImgView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
        imgFeedback1View.setOnClickListener(null);
        imgFeedback1View = null;
        imgFeedback2View.setOnClickListener(null);
        imgFeedback2View = null;
        imgFeedback3View.setOnClickListener(null);
        imgFeedback3View = null;
        layoutEditView.setOnClickListener(null);
        layoutEditView = null;
        tvLogView.setOnClickListener(null);
        tvLogView = null;
    }
}
