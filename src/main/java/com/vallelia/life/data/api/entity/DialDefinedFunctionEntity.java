package com.vallelia.life.data.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What a watch face lets the user set, as its description file gives it: here, the lengths (in
 * minutes) that each of its timers offers.
 */
public class DialDefinedFunctionEntity implements Serializable {

    private List<CounterTimersBean> counterTimers;

    public List<CounterTimersBean> getCounterTimers() {
        return counterTimers;
    }

    public static class CounterTimersBean implements Serializable {
        private List<Integer> timers;

        public List<Integer> getTimers() {
            return timers;
        }
    }
}
