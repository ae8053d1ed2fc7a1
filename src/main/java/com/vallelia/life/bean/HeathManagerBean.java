package com.vallelia.life.bean;

public class HeathManagerBean {

    /**
     * Boxed Long, so the value may be null; unboxing it without a check would throw.
     */
    public Long getScheduleid() {
        return scheduleid;
    }

    public void setScheduleid(Long scheduleid) {
        this.scheduleid = scheduleid;
    }

    public Long scheduleid;
}
