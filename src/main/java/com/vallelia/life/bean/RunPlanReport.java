package com.vallelia.life.bean;

/**
 * @description：是否存在该周的跑步训练
 */
public class RunPlanReport {
    private ReportDataBean reportData;
    private TrainDataBean trainData;

    public ReportDataBean getReportData() {
        return reportData;
    }

    public void setReportData(ReportDataBean reportData) {
        this.reportData = reportData;
    }

    public TrainDataBean getTrainData() {
        return trainData;
    }

    public void setTrainData(TrainDataBean trainData) {
        this.trainData = trainData;
    }

    /**
     * Whether a report exists for the plan; isIsExistReport is the only getter for that flag.
     */
    public static class ReportDataBean {
        /**
         * planId : 630
         * isExistReport : true
         */

        private int planId;
        private int type;
        private boolean isExistReport;

        public boolean isIsExistReport() {
            return isExistReport;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setIsExistReport(boolean isExistReport) {
            this.isExistReport = isExistReport;
        }

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }
    }

    /**
     * Whether the current day is a training day and the id of that plan day.
     */
    public static class TrainDataBean {
        /**
         * isTrainDay : false
         * planDetailId : 2164
         */

        private boolean isTrainDay;
        private int planDetailId;
        private int type;

        /**
         * The isIs prefix follows the field name isTrainDay, so the accessor names match it.
         */
        public boolean isIsTrainDay() {
            return isTrainDay;
        }

        public void setIsTrainDay(boolean isTrainDay) {
            this.isTrainDay = isTrainDay;
        }

        public int getPlanDetailId() {
            return planDetailId;
        }

        public void setPlanDetailId(int planDetailId) {
            this.planDetailId = planDetailId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
