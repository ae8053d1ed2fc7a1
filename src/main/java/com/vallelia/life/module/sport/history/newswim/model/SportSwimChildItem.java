/*
 * A mutable row model for one swim split under a group row. It holds int fields that are 0 until
 * set, a public link back to its group, and a fixed type value returned by type().
 */
package com.vallelia.life.module.sport.history.newswim.model;

/**
 * One split row of a swim record under its group: the split's distance, pace, stroke count,
 * swolf, swim time and rest time.
 */
public class SportSwimChildItem extends SportSwimItem {

    /**
     * A public back link to the parent row, null until whoever builds the list sets it.
     */
    public SportSwimGroupItem group;
    private int distance;
    private int pace;
    private int totalCount;
    private int swolf;
    private int warmupSeconds;
    private int restSeconds;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getSwolf() {
        return swolf;
    }

    public void setSwolf(int swolf) {
        this.swolf = swolf;
    }

    public int getWarmupSeconds() {
        return warmupSeconds;
    }

    public void setWarmupSeconds(int warmupSeconds) {
        this.warmupSeconds = warmupSeconds;
    }

    public int getRestSeconds() {
        return restSeconds;
    }

    public void setRestSeconds(int restSeconds) {
        this.restSeconds = restSeconds;
    }

    @Override
    public int type() {
        // Must equal SubsectionExpandableRecyclerAdapter.CHILD for view type dispatch.
        return 3842;
    }
}
