/*
 * Pairs a body power kind with its amount, both fixed by the constructor.
 */
package com.vallelia.life.bean;

/**
 * The body power that one kind of recovery (sleep, relax) or consumption (exercise, activity,
 * stress) gave or took over a period, by its type (see the TYPE_* constants).
 */
public class BodyPowerTypeDada {
    public static final int TYPE_SLEEP = 0;
    public static final int TYPE_RELAX = 1;
    public static final int TYPE_EXERCISE = 2;
    public static final int TYPE_ACTIVITY = 3;
    public static final int TYPE_STRESS = 4;

    /**
     * Meant to be one of the TYPE_* values 0 to 4, but the constructor does not check it, so any
     * other int is kept as it is.
     */
    int type;
    float data;

    public BodyPowerTypeDada(int type, float data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public float getData() {
        return data;
    }
}
