package com.vallelia.life.bean;

public class HeathManagerShareH5Info {

    /**
     * Stays null until set.
     */
    String val;

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
