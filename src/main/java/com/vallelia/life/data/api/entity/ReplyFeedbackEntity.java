package com.vallelia.life.data.api.entity;

import com.vallelia.common.net.BaseEntity;

/**
 * Response wrapper whose payload is a single feedback reply; status and message come from
 * BaseEntity.
 */
public class ReplyFeedbackEntity extends BaseEntity {
    private FeedbackReplyMsg result;

    public FeedbackReplyMsg getResult() {
        return result;
    }

    public void setResult(FeedbackReplyMsg result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Unlike the sibling entities, this string includes the inherited status and message.
        return "ReplyFeedbackEntity{" +
                "result=" + result +
                ", status=" + status +
                ", message='" + message + '\'' +
                '}';
    }
}
