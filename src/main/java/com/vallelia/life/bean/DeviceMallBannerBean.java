package com.vallelia.life.bean;

/**
 * @Description 设备商城顶部banner bean
 */
public class DeviceMallBannerBean {
    /**
     * The upper-case field names are kept so that they match the response keys when the JSON is
     * mapped by field name.
     */
    private DEVICEBean DEVICE;
    private MALLBean MALL;

    public DEVICEBean getDEVICE() {
        return DEVICE;
    }

    public void setDEVICE(DEVICEBean DEVICE) {
        this.DEVICE = DEVICE;
    }

    public MALLBean getMALL() {
        return MALL;
    }

    public void setMALL(MALLBean MALL) {
        this.MALL = MALL;
    }

    public static class DEVICEBean {

        private String imageUrl;
        private String linkUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }

    /**
     * The sample values below are the string "undefined", so callers must treat that string as
     * missing; linkUrl is an Object because its shape varies.
     */
    public static class MALLBean {
        /**
         * imageUrl : undefined
         * linkUrl : undefined
         */

        private String imageUrl;
        private Object linkUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Object getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(Object linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
