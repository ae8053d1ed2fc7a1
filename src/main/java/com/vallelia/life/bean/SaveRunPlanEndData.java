package com.vallelia.life.bean;

import java.util.List;

/**
 * @description：上传运动训练报告需要的报告信息数据
 */
public class SaveRunPlanEndData {

    /**
     * "calories": 0,    //卡路里
     * "distance": 0,   //公里情况
     * "durations": 0,   //运动时长
     * "planId": 0,     //报告ID
     * "step": 0,       //步数
     * "trainTime": "string",     //训练日期
     * "repairDate": "string",    //补上训练时间
     * "heartConRate": 0,       //平均心率
     * "completeRate": 0,        //完成率
     * "runningDetail": []       //详细数据
     */
    private int calories;
    /**
     * Totals for one finished training. Field meanings follow the listed keys: distance in km,
     * durations the exercise time, heartConRate the average heart rate.
     */
    private int distance;
    private int durations;
    private int planId;
    private int step;
    private String trainTime;
    /**
     * repairDate is the date of a make-up training, and it stays null when none is set.
     */
    private String repairDate;
    private int heartConRate;
    /**
     * completeRate is an int, so any fraction is lost before it is set.
     */
    private int completeRate;
    private List<RunningDetailBean> runningDetail;

    @Override
    public String toString() {
        // This output has no class name, unlike the other beans, so log lines show only the field
        // values.
        return "{" +
                "calories=" + calories +
                ", distance=" + distance +
                ", durations=" + durations +
                ", planId=" + planId +
                ", step=" + step +
                ", trainTime='" + trainTime + '\'' +
                ", repairDate='" + repairDate + '\'' +
                ", heartConRate=" + heartConRate +
                ", completeRate=" + completeRate +
                ", runningDetail=" + runningDetail +
                '}';
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDurations() {
        return durations;
    }

    public void setDurations(int durations) {
        this.durations = durations;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(String trainTime) {
        this.trainTime = trainTime;
    }

    public String getRepairDate() {
        return repairDate;
    }

    public void setRepairDate(String repairDate) {
        this.repairDate = repairDate;
    }

    public int getHeartConRate() {
        return heartConRate;
    }

    public void setHeartConRate(int heartConRate) {
        this.heartConRate = heartConRate;
    }

    public int getCompleteRate() {
        return completeRate;
    }

    public void setCompleteRate(int completeRate) {
        this.completeRate = completeRate;
    }

    public List<RunningDetailBean> getRunningDetail() {
        return runningDetail;
    }

    public void setRunningDetail(List<RunningDetailBean> runningDetail) {
        this.runningDetail = runningDetail;
    }

    /**
     * One segment of the detail list. heartRate is a double while the times are ints.
     */
    public static class RunningDetailBean {
        /**
         * actualTime : 0
         * heartRate : 0
         * targetTime : 0
         */

        private int actualTime;
        private double heartRate;
        private int targetTime;

        public int getActualTime() {
            return actualTime;
        }

        public void setActualTime(int actualTime) {
            this.actualTime = actualTime;
        }

        public double getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(double heartRate) {
            this.heartRate = heartRate;
        }

        public int getTargetTime() {
            return targetTime;
        }

        public void setTargetTime(int targetTime) {
            this.targetTime = targetTime;
        }

        @Override
        public String toString() {
            return "{" +
                    "actualTime=" + actualTime +
                    ", heartRate=" + heartRate +
                    ", targetTime=" + targetTime +
                    '}';
        }
    }
}
