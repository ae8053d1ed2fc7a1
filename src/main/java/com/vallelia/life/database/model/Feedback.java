/*
 * Mutable holder for one feedback entry: a text body, an int type id, three separate image URL
 * slots, a contact string and a link URL. It does no validation and no persistence, and every
 * field except typeId may be null.
 */
package com.vallelia.life.database.model;

/**
 * Plain data holder read from and sent to the server.
 */
public class Feedback {

    private String body;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int typeId;
    /**
     * The three image slots are fixed fields, not a list, so holding a fourth image means adding
     * another field and accessor pair.
     */
    private String image1Url;
    private String image2Url;
    private String image3Url;
    private String contact;
    private String linkUrl;

    public Feedback() {
    }

    /**
     * The three image URL parameters share a type and sit next to each other, so their order must
     * match image1, image2, image3.
     */
    public Feedback(String body, int typeId, String image1Url, String image2Url, String image3Url, String contact, String linkUrl) {
        this.body = body;
        this.typeId = typeId;
        this.image1Url = image1Url;
        this.image2Url = image2Url;
        this.image3Url = image3Url;
        this.contact = contact;
        this.linkUrl = linkUrl;
    }

    public String getBody() {
        return this.body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getImage1Url() {
        return this.image1Url;
    }

    public void setImage1Url(String image1Url) {
        this.image1Url = image1Url;
    }

    public String getImage2Url() {
        return this.image2Url;
    }

    public void setImage2Url(String image2Url) {
        this.image2Url = image2Url;
    }

    public String getImage3Url() {
        return this.image3Url;
    }

    public void setImage3Url(String image3Url) {
        this.image3Url = image3Url;
    }

    public String getContact() {
        return this.contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
