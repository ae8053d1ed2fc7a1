/*
 * Holds the brand query's decoded answer as plain mutable beans: a status code and message, then a
 * list of per-model entries. Each entry has an enabled flag and an org, and the org holds a
 * colour, logo, link and a list of position-to-image pairs. Nothing here checks or derives a
 * value, and every getter returns the stored field, which stays null, 0 or false until set.
 * Readers walk from result to each entry's org and then to the org's items, checking for null at
 * each level.
 */
package com.solmeza.compiler.brand;

import java.util.List;

/**
 * The server's answer to the brand query: one entry per watch model (deviceId) that has a brand,
 * with the brand's colour, images and link (org).
 */
public class BrandInfoListEntity {

    /**
     * Left at 0 until set; the class gives no meaning to any value.
     */
    private int code;
    private String message;
    /**
     * Null until set; setResult stores the caller's list itself, so later changes to that list
     * show through getResult.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String deviceId;
        /**
         * Defaults to false until set, so an entry whose flag was never filled reads as disabled.
         */
        private boolean enabled;
        private OrgBean org;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public OrgBean getOrg() {
            return org;
        }

        public void setOrg(OrgBean org) {
            this.org = org;
        }

        @Override
        public String toString() {
            // Prints org through OrgBean.toString, so the whole nested brand appears on one line.
            return "ResultBean{deviceId='" + deviceId + "', enabled=" + enabled + ", org=" + org + '}';
        }

        /**
         * The brand: its colour ("#RRGGBB"), logo, link, and the images that replace the page
         * backgrounds named by each item's positionType (INDEX, DEVICE, MY...).
         */
        public static class OrgBean {
            /**
             * Kept as the string given; nothing here parses or checks the colour.
             */
            private String colorValue;
            private String imageUrl;
            private String linkUrl;
            private List<OrgItemsBean> orgItems;

            public String getColorValue() {
                return colorValue;
            }

            public void setColorValue(String colorValue) {
                this.colorValue = colorValue;
            }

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

            public List<OrgItemsBean> getOrgItems() {
                return orgItems;
            }

            public void setOrgItems(List<OrgItemsBean> orgItems) {
                this.orgItems = orgItems;
            }

            @Override
            public String toString() {
                // OrgItemsBean has no toString of its own, so each item in orgItems prints in the
                // default class-name-and-hash form.
                return "OrgBean{colorValue='" + colorValue + "', imageUrl='" + imageUrl + "', linkUrl='" + linkUrl + "', orgItems=" + orgItems + '}';
            }

            public static class OrgItemsBean {
                /**
                 * Any string, including null, is kept as given; matching it to a page is left to
                 * whoever reads this bean.
                 */
                private String positionType;
                private String imageUrl;

                public String getPositionType() {
                    return positionType;
                }

                public void setPositionType(String positionType) {
                    this.positionType = positionType;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }
            }
        }
    }
}
