package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 健身指导: the guidance switch and its daily step target.
 */
public class FitnessGuidance implements Serializable {

    private static final long serialVersionUID = 1L;

    public int on_off;
    public int target_steps;

    @Override
    public String toString() {
        return "FitnessGuidance{on_off=" + on_off + ", target_steps=" + target_steps + '}';
    }
}
