/*
 * Plain data of one bubble. Lists of these are stored as JSON in the conversation's
 * feedbackMsgListJson (FeedbackReplyPresenter.getFeedbackDetail writes an empty one), so the field
 * names and types are part of what the phone keeps.
 */
package com.vallelia.life.module.user.feedback;

/**
 * A bubble of a feedback's conversation (a text and up to five pictures): replyType 1 the service's reply, 2 the user's, 3 a date
 * line; sendStatus 0 sent, 1 sending, 2 failed; timestamp is the local id of a bubble being sent.
 */
public class FeedbackReplyBean {
    private int replyType;
    private int sendStatus;
    private String replyContent;
    private String image1;
    private String image2;
    private String image3;
    private String image4;
    private String image5;
    /**
     * The replyTime given to FeedbackReplyPresenter.replyFeedback comes back unchanged in
     * onReplySuccess and onReplyFailed, so it can be compared with this to find the bubble.
     */
    private long timestamp;
    /**
     * Kept as the text given; nothing here parses it.
     */
    private String createTime;

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage4() {
        return image4;
    }

    public String getImage5() {
        return image5;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
