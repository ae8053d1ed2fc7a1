/*
 * A read-only answer. result is false until it is set, and planId may be null, so it needs a null
 * check before being unboxed into a long.
 */
package com.vallelia.life.bean;

/**
 * The server's answer to a saved run plan: whether it took it, and the plan's id.
 */
public class SaveRunPlanResultBean {
    private boolean result;
    private Long planId;

    public boolean isResult() {
        return result;
    }

    public Long getPlanId() {
        return planId;
    }
}
