/*
 * Models a read-only reply record with a time text and one picture reference, printable through
 * toString for logs.
 */
package com.vallelia.life.data.api.entity;

/**
 * A reply sent on a feedback, as the server keeps it: when it was written (UTC,
 * "yyyy-MM-dd HH:mm:ss") and its picture.
 */
public class FeedbackReplyMsg {
    /**
     * Text, not parsed here; callers must parse it in the format the class comment gives.
     */
    private String createTime;
    private String image1;

    public String getCreateTime() {
        return createTime;
    }

    public String getImage1() {
        return image1;
    }

    @Override
    public String toString() {
        return "FeedbackReplyMsg{createTime=" + createTime + ", image1=" + image1 + "}";
    }
}
