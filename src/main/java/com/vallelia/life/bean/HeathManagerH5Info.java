package com.vallelia.life.bean;

public class HeathManagerH5Info {

    /**
     * Stays null until set.
     */
    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
