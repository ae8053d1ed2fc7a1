/*
 * Holds two ints, a mode and target_steps, and prints both on one line; target_steps has no bounds
 * check.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 健身指导: the guidance switch and its daily step target.
 */
public class FitnessGuidance implements Serializable {

    private static final long serialVersionUID = 1L;

    public int mode;
    public int target_steps;

    @Override
    public String toString() {
        return "FitnessGuidance{mode=" + mode + ", target_steps=" + target_steps + '}';
    }
}
