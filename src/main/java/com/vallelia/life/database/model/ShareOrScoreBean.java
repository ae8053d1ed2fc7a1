package com.vallelia.life.database.model;

import java.util.List;

/**
 * All three switches start off and lastTime starts as an empty string, so a bean built without
 * setters reads as everything disabled with no reminder date.
 */
public class ShareOrScoreBean {

    /**
     * 设置里的运动分享开关
     */
    private boolean shareSportsOrNot = false;
    /**
     * 设置里的分享开关
     */
    private boolean shareOrNot = false;
    /**
     * 设置里的评分通知开关
     */
    private boolean scoreOrNot = false;
    /**
     * 评分提醒日期
     */
    private String lastTime = "";

    /**
     * Unlike the other fields this list has no default; it stays null until setTypeResults is
     * called, so readers must check for null before iterating.
     */
    private List<TypeResultsBean> typeResults;

    public boolean isShareOrNot() {
        return shareOrNot;
    }

    public void setShareOrNot(boolean shareOrNot) {
        this.shareOrNot = shareOrNot;
    }

    public boolean isScoreOrNot() {
        return scoreOrNot;
    }

    public void setScoreOrNot(boolean scoreOrNot) {
        this.scoreOrNot = scoreOrNot;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public boolean isShareSportsOrNot() {
        return shareSportsOrNot;
    }

    public void setShareSportsOrNot(boolean shareSportsOrNot) {
        this.shareSportsOrNot = shareSportsOrNot;
    }

    public List<TypeResultsBean> getTypeResults() {
        return typeResults;
    }

    public void setTypeResults(List<TypeResultsBean> typeResults) {
        this.typeResults = typeResults;
    }

    @Override
    public String toString() {
        // typeResults is printed through List.toString, so each entry appears in its own
        // TypeResultsBean form, and a list never set prints as null.
        return "ShareOrScoreBean{" +
                "shareSportsOrNot=" + shareSportsOrNot +
                ", shareOrNot=" + shareOrNot +
                ", scoreOrNot=" + scoreOrNot +
                ", lastTime='" + lastTime + '\'' +
                ", typeResults=" + typeResults +
                '}';
    }

    /**
     * Entries are not checked for duplicate type values; if the same type appears twice, the list
     * holds both.
     */
    public static class TypeResultsBean {
        /**
         * 运动类型
         */
        private int type;
        /**
         * 通知开关
         */
        private boolean popUpsOrNot = false;
        /**
         * 该类型的提醒日期
         */
        private String typeLastTime = "";

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isPopUpsOrNot() {
            return popUpsOrNot;
        }

        public void setPopUpsOrNot(boolean popUpsOrNot) {
            this.popUpsOrNot = popUpsOrNot;
        }

        public String getTypeLastTime() {
            return typeLastTime;
        }

        public void setTypeLastTime(String typeLastTime) {
            this.typeLastTime = typeLastTime;
        }

        @Override
        public String toString() {
            return "TypeResultsBean{" +
                    "type=" + type +
                    ", popUpsOrNot=" + popUpsOrNot +
                    ", typeLastTime='" + typeLastTime + '\'' +
                    '}';
        }
    }
}
