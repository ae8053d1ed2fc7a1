/*
 * Defines the mutable face record used across the dial code. DialMarket and DialMarketDetail list
 * it, and MyDialListEntity.DialInfo copies it field by field, turning linkUrl into an
 * OtaFaceVersion. The outer class holds no list of its own, unlike the other answer types.
 */
package com.vallelia.life.data.api.entity;

/**
 * Server answer with the pinned dials.
 */
public class TopDialPlateEntity {

    /**
     * One pinned dial.
     */
    public static class DialPlate {

        /**
         * An int, matching DialInfo's id, while DialMarket.Dial keeps its id as a long.
         */
        private int id;
        private String name;
        private String faceType;
        private String otaFaceName;
        private String imageUrl;
        private String sid;
        private String customFaceType;
        /**
         * When this is null, a DialInfo copied from the plate has no OtaFaceVersion; an empty
         * string still produces one.
         */
        private String linkUrl;
        private String description;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFaceType() {
            return faceType;
        }

        public void setFaceType(String faceType) {
            this.faceType = faceType;
        }

        public String getOtaFaceName() {
            return otaFaceName;
        }

        public void setOtaFaceName(String otaFaceName) {
            this.otaFaceName = otaFaceName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getCustomFaceType() {
            return customFaceType;
        }

        public void setCustomFaceType(String customFaceType) {
            this.customFaceType = customFaceType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
