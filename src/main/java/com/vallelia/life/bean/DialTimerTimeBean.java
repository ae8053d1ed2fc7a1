/*
 * One option of a timer length list; the length is fixed and the selection flag can be flipped.
 */
package com.vallelia.life.bean;

/**
 * A timer length of a watch face's timer (in minutes), and whether it is the chosen one.
 */
public class DialTimerTimeBean {

    private int time;
    private boolean select;

    public DialTimerTimeBean(int time, boolean select) {
        this.time = time;
        this.select = select;
    }

    public int getTime() {
        return time;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Nothing here clears the other options, so the caller must unset the previous choice to keep
     * a single selection.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
