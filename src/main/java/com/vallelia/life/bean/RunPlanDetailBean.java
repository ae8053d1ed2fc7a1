package com.vallelia.life.bean;

import java.util.List;

/**
 * Run plan detail. The top-level target fields are absent from toString, so logs do not show them.
 */
public class RunPlanDetailBean {
    private int type;
    private int planId;
    private PlanDetailBean planDetail;
    private CompleteProcessBean completeProcess;

    private int targetType;
    private int targetDurations;

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getTargetDurations() {
        return targetDurations;
    }

    public void setTargetDurations(int targetDurations) {
        this.targetDurations = targetDurations;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public PlanDetailBean getPlanDetail() {
        return planDetail;
    }

    public void setPlanDetail(PlanDetailBean planDetail) {
        this.planDetail = planDetail;
    }

    public CompleteProcessBean getCompleteProcess() {
        return completeProcess;
    }

    public void setCompleteProcess(CompleteProcessBean completeProcess) {
        this.completeProcess = completeProcess;
    }

    @Override
    public String toString() {
        return "RunPlanDetailBean{" +
                "type=" + type +
                ", planId=" + planId +
                ", planDetail=" + planDetail +
                ", completeProcess=" + completeProcess +
                '}';
    }

    /**
     * Plan date range and its per-weekday entries; the dates are kept as strings without parsing.
     */
    public static class PlanDetailBean {

        private String startDate;
        private String endDate;
        private List<WeekPlansBean> weekPlans;

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public List<WeekPlansBean> getWeekPlans() {
            return weekPlans;
        }

        public void setWeekPlans(List<WeekPlansBean> weekPlans) {
            this.weekPlans = weekPlans;
        }

        @Override
        public String toString() {
            return "PlanDetailBean{" +
                    "startDate='" + startDate + '\'' +
                    ", endDate='" + endDate + '\'' +
                    ", weekPlans=" + weekPlans +
                    '}';
        }

        /**
         * One day of the plan. The target fields are left out of toString.
         */
        public static class WeekPlansBean {
            /**
             * weekDay : 1
             * isTrain : false
             * isTrainComplete : false
             */

            private int weekDay;
            private String date;
            private boolean isTrain;
            private boolean isTrainComplete;

            private int targetType;
            private int targetDurations;

            public int getTargetType() {
                return targetType;
            }

            public void setTargetType(int targetType) {
                this.targetType = targetType;
            }

            public int getTargetDurations() {
                return targetDurations;
            }

            public void setTargetDurations(int targetDurations) {
                this.targetDurations = targetDurations;
            }

            /**
             * isTrain and isIsTrain, and the matching setters, read and write the same field; the
             * double names let either property name in the data bind to it.
             */
            public boolean isTrain() {
                return isTrain;
            }

            public void setTrain(boolean train) {
                isTrain = train;
            }

            /**
             * isTrainComplete and isIsTrainComplete share one field in the same way.
             */
            public boolean isTrainComplete() {
                return isTrainComplete;
            }

            public void setTrainComplete(boolean trainComplete) {
                isTrainComplete = trainComplete;
            }

            public int getWeekDay() {
                return weekDay;
            }

            public void setWeekDay(int weekDay) {
                this.weekDay = weekDay;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public boolean isIsTrain() {
                return isTrain;
            }

            public void setIsTrain(boolean isTrain) {
                this.isTrain = isTrain;
            }

            public boolean isIsTrainComplete() {
                return isTrainComplete;
            }

            public void setIsTrainComplete(boolean isTrainComplete) {
                this.isTrainComplete = isTrainComplete;
            }

            @Override
            public String toString() {
                return "WeekPlansBean{" +
                        "weekDay=" + weekDay +
                        ", date='" + date + '\'' +
                        ", isTrain=" + isTrain +
                        ", isTrainComplete=" + isTrainComplete +
                        '}';
            }
        }
    }

    /**
     * Progress counts kept as given; nothing checks that actualProcess stays within totalProcess.
     */
    public static class CompleteProcessBean {

        private int totalProcess;
        private int actualProcess;

        public int getTotalProcess() {
            return totalProcess;
        }

        public void setTotalProcess(int totalProcess) {
            this.totalProcess = totalProcess;
        }

        public int getActualProcess() {
            return actualProcess;
        }

        public void setActualProcess(int actualProcess) {
            this.actualProcess = actualProcess;
        }

        @Override
        public String toString() {
            return "CompleteProcessBean{" +
                    "totalProcess=" + totalProcess +
                    ", actualProcess=" + actualProcess +
                    '}';
        }
    }
}
