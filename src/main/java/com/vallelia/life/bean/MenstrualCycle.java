/*
 * Computes a cycle's end date and ovulation date once, in the constructor, from the start date and
 * the cycle length.
 */
package com.vallelia.life.bean;

import com.vallelia.life.util.DateUtil;

import java.util.Date;

/**
 * One menstrual cycle: it starts on startDate with a period of menstrualLength days and lasts
 * cycleLength days, to endDate; ovulation comes 14 days before the next cycle starts.
 */
public class MenstrualCycle {

    public Date startDate;
    public Date endDate;
    public Date ovulationDate;
    public int menstrualLength;
    public int cycleLength;
    /**
     * Whether the list shows this cycle's details.
     */
    public boolean isShow;

    public MenstrualCycle(Date startDate, int menstrualLength, int cycleLength) {
        this.startDate = startDate;
        this.menstrualLength = menstrualLength;
        this.cycleLength = cycleLength;
        // For a cycleLength of 28, the offset passed here is -27, and the one for ovulation below
        // is -14. The fields are public and never recomputed, so changing startDate or cycleLength
        // later leaves these two dates out of step.
        this.endDate = DateUtil.getSpecifiedDayBefore(startDate, -(cycleLength - 1));
        this.ovulationDate = DateUtil.getSpecifiedDayBefore(startDate, -(cycleLength - 14));
    }
}
