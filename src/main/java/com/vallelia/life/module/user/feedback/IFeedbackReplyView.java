package com.vallelia.life.module.user.feedback;

import com.vallelia.life.base.IBaseLoadingView;
import com.vallelia.life.data.api.entity.FeedbackReplyMsg;
import com.vallelia.life.database.model.FeedbackReplyMessageEntity;

/**
 * Callbacks from the feedback reply screen's presenter: image and log uploads, sending a reply,
 * and loading stored reply data. Each upload or reply has a success and a failure callback.
 */
interface IFeedbackReplyView extends IBaseLoadingView {
    /**
     * 上传图片成功
     *
     * @param zipUrl
     */
    void onUpLoadImageSuccess(String zipUrl);

    /**
     * 上传图片失败
     *
     * @param filePath
     */
    void onUploadImageFailed(String filePath);

    /**
     * 上传日志成功
     *
     * @param zipUrl
     */
    void onUploadLogSuccess(String zipUrl);

    /**
     * 上传日志失败
     *
     * @param logPath
     */
    void onUploadLogFailed(String logPath);

    /**
     * 回复成功
     */
    void onReplySuccess(FeedbackReplyMsg replyMsg, long replyTime);

    /**
     * 回复失败
     */
    void onReplyFailed(String errorMsg, long replyUserId);

    /**
     * 获取数据
     *
     * @param entity
     */
    void onLoadReplyData(FeedbackReplyMessageEntity entity);
}
