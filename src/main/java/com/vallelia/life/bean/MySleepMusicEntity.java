package com.vallelia.life.bean;

import com.vallelia.common.net.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for a list of sleep music items; it is Serializable, so SleepMusicBean must
 * stay Serializable too or serializing a filled list fails.
 */
public class MySleepMusicEntity extends BaseEntity implements Serializable {

    public List<SleepMusicBean> result;

    public List<SleepMusicBean> getResult() {
        return result;
    }

    public void setResult(List<SleepMusicBean> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The label says MyDialListEntity rather than this class name, so log lines from this
        // entity read as a dial list.
        return "MyDialListEntity{" +
                "result=" + result +
                '}';
    }

    /**
     * One sleep music item. All fields are private and reachable only through the accessors below.
     */
    public static class SleepMusicBean implements Serializable {

        private String imageUrl;
        private String preImageUrl;
        private int id;
        private String name;
        private String linkUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getPreImageUrl() {
            return preImageUrl;
        }

        public void setPreImageUrl(String preImageUrl) {
            this.preImageUrl = preImageUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

    }
}
