package com.vallelia.life.data.api.entity;

import java.util.List;

/**
 * Upload body listing medals; the list is stored as given, not copied.
 */
public class UploadMedal  {
    private List<UploadMedalItem> datas;
    public UploadMedal(List<UploadMedalItem> datas) {
        this.datas = datas;
    }

    public List<UploadMedalItem> getDatas() {
        return datas;
    }
    /**
     * One medal entry: an id plus a time kept as a string, with no format enforced here.
     */
    public static class UploadMedalItem{
        private int medalId;
        private String time;

        public UploadMedalItem(int medalId, String time) {
            this.medalId = medalId;
            this.time = time;
        }

        public int getMedalId() {
            return medalId;
        }

        public String getTime() {
            return time;
        }
    }

}
