/*
 * Models the calibration upload as public nested objects. reference_info holds three reference
 * readings, and alg_feature_info holds the watch's feature arrays, which are filled through its
 * setters.
 */
package com.vallelia.life.bean;

import java.util.List;

/**
 * 血压校准上传的json文件内容：用户的三次参考测量(reference_info)和手表算出的PPG特征(alg_feature_info)
 */
public class BloodPressureSbp {

    public ReferenceInfoBean reference_info;
    public AlgFeatureInfoBean alg_feature_info;

    public static class ReferenceInfoBean {
        /**
         * The three reference slots have identical fields but separate classes, so the class
         * chosen decides which slot a reading goes into.
         */
        public ReferenceValue01Bean reference_value01;
        public ReferenceValue02Bean reference_value02;
        public ReferenceValue03Bean reference_value03;

        public static class ReferenceValue01Bean {
            public String sbp;
            public String dbp;
            public String timestamp;
        }

        public static class ReferenceValue02Bean {
            public String sbp;
            public String dbp;
            public String timestamp;
        }

        public static class ReferenceValue03Bean {
            public String sbp;
            public String dbp;
            public String timestamp;
        }
    }

    public static class AlgFeatureInfoBean {
        /**
         * The wildcard lets the setter take any list of integer lists, such as a
         * List<ArrayList<Integer>>, and the setter keeps the caller's list itself.
         */
        private List<? extends List<Integer>> SBP;
        private List<? extends List<Integer>> DBP;

        public void setSBP(List<? extends List<Integer>> SBP) {
            this.SBP = SBP;
        }

        public void setDBP(List<? extends List<Integer>> DBP) {
            this.DBP = DBP;
        }
    }
}
