/*
 * Every call reads mFeedbackId, so setFeedbackId comes first. getFeedbackDetail reads the stored
 * conversation through GreenDaoUtil. uploadImage and uploadLog push a file through
 * AccountRepository.updateFileFeedback and report the server's data as text, and replyFeedback
 * sends a text or picture reply. Each network callback checks isAttachView first, so answers
 * arriving after the screen has gone are dropped.
 */
package com.vallelia.life.module.user.feedback;

import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.net.http.Result;
import com.vallelia.common.utils.FileUtil;
import com.vallelia.common.utils.GsonUtil;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.data.api.entity.ReplyFeedbackEntity;
import com.vallelia.life.data.listener.ApiCallback;
import com.vallelia.life.data.listener.OnResultCallback;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.database.model.FeedbackReplyMessageEntity;
import com.vallelia.life.database.model.MessageEntity;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 反馈回复: a feedback of the user and its conversation, kept on the phone (the feedback list
 * gives its text, type and time); the user's replies, pictures and the app's logs go to the
 * server.
 */
public class FeedbackReplyPresenter extends BasePresenter<IFeedbackReplyView> {

    /**
     * Stays 0 until setFeedbackId is called.
     */
    private long mFeedbackId;

    public String getUserAvatarUrl() {
        UserInfo userInfo = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().getUserId());
        // Null when no profile is stored, or when the profile has no avatar url.
        return userInfo == null ? null : userInfo.getAvatarUrl();
    }

    public void setFeedbackId(long feedbackId) {
        mFeedbackId = feedbackId;
    }

    /**
     * The conversation as the phone keeps it; a feedback seen for the first time starts from what
     * the feedback list told of it.
     */
    public void getFeedbackDetail() {
        long userId = RunTimeUtil.getInstance().getUserId();
        FeedbackReplyMessageEntity detail = GreenDaoUtil.queryFeedBackDetail(userId, mFeedbackId);
        // The fallback below builds the conversation in memory only; nothing here stores it.
        if (detail == null) {
            MessageEntity feedback = GreenDaoUtil.queryFeedback(userId, mFeedbackId);
            if (feedback != null) {
                detail = new FeedbackReplyMessageEntity();
                detail.setUserId(userId);
                detail.setFeedbackId(mFeedbackId);
                detail.setFeedbackTime(feedback.getCreateTime());
                // A missing type is kept as 0, so the conditional never unboxes null.
                detail.setFeedbackType(feedback.getFeedbackType() == null ? 0 : feedback.getFeedbackType());
                detail.setFeedbackContent(feedback.getFeedbackContent());
                // A new conversation starts with an empty JSON list, so readers always find a
                // list.
                detail.setFeedbackMsgListJson(GsonUtil.toJson(new ArrayList<FeedbackReplyBean>()));
            }
        }
        // The view gets null when neither the conversation nor the feedback is stored.
        getView().onLoadReplyData(detail);
    }

    public void uploadImage(final String imagePath) {
        getView().showLoading();
        AccountRepository.getInstance().updateFileFeedback(imagePath, new OnResultCallback() {
            @Override
            public void onSuccess(Result result) {
                if (isAttachView()) {
                    getView().onUpLoadImageSuccess(String.valueOf(result.getData()));
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                if (isAttachView()) {
                    getView().onUploadImageFailed(errorMessage);
                }
            }
        });
    }

    /**
     * The app's log folder goes to the server as one zip file.
     */
    public void uploadLog() {
        getView().showLoading();
        // The cache path is joined with no separator, so it must end with one. A cache path ending
        // "/cache/" with feedback 42 gives "/cache/feedback_log_42.zip", and every upload for that
        // feedback reuses the name.
        String zipPath = LogPathImpl.getInstance().getCachePath() + "feedback_log_" + mFeedbackId + ".zip";
        try {
            new File(zipPath).getParentFile().mkdirs();
            FileUtil.zipFolder(LogPathImpl.getInstance().getLogPath(), zipPath);
        } catch (IOException e) {
            // Only an IOException from zipping stops the upload; it is reported in this same call,
            // before anything is sent.
            getView().onUploadLogFailed(e.getMessage());
            return;
        }
        AccountRepository.getInstance().updateFileFeedback(zipPath, new OnResultCallback() {
            @Override
            public void onSuccess(Result result) {
                if (isAttachView()) {
                    getView().onUploadLogSuccess(String.valueOf(result.getData()));
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                if (isAttachView()) {
                    getView().onUploadLogFailed(errorMessage);
                }
            }
        });
    }

    /**
     * Sends a text or an uploaded picture; replyTime is the bubble's local id, handed back with
     * the answer.
     */
    public void replyFeedback(String content, String image, final long replyTime) {
        // No loading state is shown for replies. replyTime is captured so each answer names its
        // own bubble, even with several replies in flight.
        AccountRepository.getInstance().replyFeedback(mFeedbackId, content, image, new ApiCallback<ReplyFeedbackEntity>() {
            @Override
            public void onSuccess(ReplyFeedbackEntity data) {
                if (isAttachView()) {
                    getView().onReplySuccess(data.getResult(), replyTime);
                }
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                if (isAttachView()) {
                    getView().onReplyFailed(errorMessage, replyTime);
                }
            }
        });
    }
}
