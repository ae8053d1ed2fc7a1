package com.vallelia.life.bean;

import com.vallelia.common.net.BaseEntity;

import java.util.List;

/**
 * Sport summary for a health report: count, time, calories, a comparison result, max oxygen, and
 * lists of favourite and first sports.
 */
public class HealthReportSportBean extends BaseEntity {
    /**
     * The spelling "Counnt" is shared by the field and its accessors; renaming one without the
     * other breaks name-based mapping.
     */
    int sportCounnt;

    public int getSportCounnt() {
        return sportCounnt;
    }

    public void setSportCounnt(int sportCounnt) {
        this.sportCounnt = sportCounnt;
    }


    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public int getSportCalorie() {
        return sportCalorie;
    }

    public void setSportCalorie(int sportCalorie) {
        this.sportCalorie = sportCalorie;
    }

    public int getKcalComparativeResult() {
        return kcalComparativeResult;
    }

    public void setKcalComparativeResult(int kcalComparativeResult) {
        this.kcalComparativeResult = kcalComparativeResult;
    }

    public int getMaxOxy() {
        return maxOxy;
    }

    public void setMaxOxy(int maxOxy) {
        this.maxOxy = maxOxy;
    }

    public List<LikeSport> getLikeSports() {
        return likeSports;
    }

    public void setLikeSports(List<LikeSport> likeSports) {
        this.likeSports = likeSports;
    }

    int sportTime;
    int sportCalorie;
    int kcalComparativeResult;
    int maxOxy;
    List<LikeSport> likeSports;

    /**
     * In this class the count is an int, while FirstSport stores its count as a String.
     */
    public static class  LikeSport{
        int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCounnt() {
            return counnt;
        }

        public void setCounnt(int counnt) {
            this.counnt = counnt;
        }

        int counnt;
    }

    public List<FirstSport> getFirstSports() {
        return firstSports;
    }

    public void setFirstSports(List<FirstSport> firstSports) {
        this.firstSports = firstSports;
    }

    /**
     * Stays null until set; an absent list is not replaced with an empty one.
     */
    List<FirstSport> firstSports;

    public static class  FirstSport{
        int type;
        /**
         * A String, unlike LikeSport's int count, so numeric use needs parsing by the caller.
         */
        String counnt;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCounnt() {
            return counnt;
        }

        public void setCounnt(String counnt) {
            this.counnt = counnt;
        }

        /**
         * The day it was first done, as the report shows dates.
         */
        String day;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

    }
}
