/*
 * Models a list answer that pairs each device id with an on/off flag and a nested style object,
 * built on the shared BaseEntity answer type.
 */
package com.vallelia.life.data.api.entity;

import com.vallelia.common.net.BaseEntity;

import java.util.List;

/**
 * The brands of the user's devices: per device id, whether its brand style is on and the
 * style itself (org).
 */
public class BrandInfoListEntity extends BaseEntity {

    /**
     * There is no setter, so treat the list as possibly null when the answer carried no result.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String deviceId;
        private boolean enabled;
        private OrgBean org;

        public String getDeviceId() {
            return deviceId;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public OrgBean getOrg() {
            return org;
        }

        @Override
        public String toString() {
            // Leaves org out of the text, so logged entries show only the id and the flag.
            return "ResultBean{deviceId=" + deviceId + ", enabled=" + enabled + "}";
        }

        /**
         * A brand's style: its logos, colours and pictures.
         */
        public static class OrgBean {
        }
    }
}
