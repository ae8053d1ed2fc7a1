/*
 * Holds display units and related settings as eleven raw int codes. Only dist, weight, temp and
 * timeMode have codes listed above; the others carry values this class does not define. A new
 * Units has every field 0, which is none of the listed codes.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 单位: dist 1 km 2 mi; weight 1 kg 2 lb; temp 1 C 2 F; timeMode 1 24h 2 12h.
 */
public class Units implements Serializable {

    private static final long serialVersionUID = 1L;

    public int dist;
    public int weight;
    public int temp;
    public int stride;
    public int language;
    public int timeMode;
    public int walkingRunningUnit;
    public int cyclingUnit;
    public int swimPoolUnit;
    public int calorieUnit;
    public int weekStartDate;

    @Override
    public String toString() {
        return "Units{" +
                "dist=" + dist +
                ", weight=" + weight +
                ", temp=" + temp +
                ", stride=" + stride +
                ", language=" + language +
                ", timeMode=" + timeMode +
                ", walkingRunningUnit=" + walkingRunningUnit +
                ", cyclingUnit=" + cyclingUnit +
                ", swimPoolUnit=" + swimPoolUnit +
                ", calorieUnit=" + calorieUnit +
                ", weekStartDate=" + weekStartDate +
                '}';
    }
}
