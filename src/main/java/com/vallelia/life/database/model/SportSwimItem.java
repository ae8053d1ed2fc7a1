/*
 * Holds seven int measurements of one swim entry, reachable both through public fields and through
 * matching getters and setters. The full constructor fills them in declaration order, and the
 * empty one leaves every value at zero.
 */
package com.vallelia.life.database.model;

/**
 * Plain data holder read from and sent to the server.
 */
public class SportSwimItem {

    /**
     * The fields are public, so code may read or write them directly as well as through the
     * accessors. Both paths reach the same storage, and no accessor checks or converts a value.
     */
    public int distance;
    public int duration;
    public int differenceTime;
    public int speed;
    public int strokesNumber;
    public int swimmingPosture;
    public int swolf;

    public SportSwimItem() {
    }

    /**
     * Parameter order matches field order. Swapping two int arguments at a call site still
     * compiles, but silently stores the wrong values.
     */
    public SportSwimItem(int distance, int duration, int differenceTime, int speed, int strokesNumber, int swimmingPosture, int swolf) {
        this.distance = distance;
        this.duration = duration;
        this.differenceTime = differenceTime;
        this.speed = speed;
        this.strokesNumber = strokesNumber;
        this.swimmingPosture = swimmingPosture;
        this.swolf = swolf;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDifferenceTime() {
        return this.differenceTime;
    }

    public void setDifferenceTime(int differenceTime) {
        this.differenceTime = differenceTime;
    }

    public int getSpeed() {
        return this.speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getStrokesNumber() {
        return this.strokesNumber;
    }

    public void setStrokesNumber(int strokesNumber) {
        this.strokesNumber = strokesNumber;
    }

    public int getSwimmingPosture() {
        return this.swimmingPosture;
    }

    public void setSwimmingPosture(int swimmingPosture) {
        this.swimmingPosture = swimmingPosture;
    }

    public int getSwolf() {
        return this.swolf;
    }

    public void setSwolf(int swolf) {
        this.swolf = swolf;
    }
}
