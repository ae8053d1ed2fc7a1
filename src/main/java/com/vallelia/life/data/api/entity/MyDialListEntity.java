/*
 * Defines the user's dial record, filled either from the server field by field or from a
 * TopDialPlateEntity.DialPlate through the copying constructor. The copy carries id, name,
 * description, face type, OTA face name, image, sid and custom face type, and wraps the plate's
 * link in an OtaFaceVersion. faceTypeName and index are never copied and stay null. The record and
 * its nested OtaFaceVersion are Serializable, so a dial can be stored or passed whole.
 */
package com.vallelia.life.data.api.entity;

/**
 * Server answer with the user's dials.
 */
public class MyDialListEntity {

    /**
     * One of the user's dials.
     */
    public static class DialInfo implements java.io.Serializable {

        private int id;
        private String name;
        private String description;
        /**
         * Not filled by the copying constructor, since DialPlate has no such field.
         */
        private String faceTypeName;
        private String faceType;
        private String otaFaceName;
        private String imageUrl;
        /**
         * Text rather than a number, and no constructor sets it; only setIndex or the answer fills
         * it.
         */
        private String index;
        private String sid;
        private String customFaceType;
        /**
         * Null unless the answer holds one or the copying constructor saw a link; check it before
         * calling getLinkUrl.
         */
        private OtaFaceVersion otaFaceVersion;

        public DialInfo() {
        }

        /**
         * The dial of a face pinned on the device's page.
         */
        public DialInfo(TopDialPlateEntity.DialPlate dialPlate) {
            // dialPlate must not be null; the first call on it would throw NullPointerException.
            id = dialPlate.getId();
            name = dialPlate.getName();
            description = dialPlate.getDescription();
            faceType = dialPlate.getFaceType();
            otaFaceName = dialPlate.getOtaFaceName();
            imageUrl = dialPlate.getImageUrl();
            sid = dialPlate.getSid();
            customFaceType = dialPlate.getCustomFaceType();
            // Only a non-null link creates an OtaFaceVersion, so a plate without a link gives a
            // dial whose getOtaFaceVersion returns null; an empty link still creates one.
            if (dialPlate.getLinkUrl() != null) {
                otaFaceVersion = new OtaFaceVersion();
                // Written straight to the field: the nested class has no setter, and the enclosing
                // class may reach its private members.
                otaFaceVersion.linkUrl = dialPlate.getLinkUrl();
            }
        }

        /**
         * The face's package to download (linkUrl).
         */
        public static class OtaFaceVersion implements java.io.Serializable {
            private String linkUrl;

            public String getLinkUrl() {
                return linkUrl;
            }
        }

        public OtaFaceVersion getOtaFaceVersion() {
            return otaFaceVersion;
        }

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFaceTypeName() {
            return faceTypeName;
        }

        public void setFaceTypeName(String faceTypeName) {
            this.faceTypeName = faceTypeName;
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

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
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
    }
}
