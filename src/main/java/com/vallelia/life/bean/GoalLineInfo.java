/*
 * Describes one horizontal reference line of a chart. Everything but its position is fixed by the
 * constructor, and the chart fills in the position during layout, before drawing. getPathEffect
 * turns the type into the stroke style for the paint.
 */
package com.vallelia.life.bean;

import android.graphics.DashPathEffect;
import android.graphics.PathEffect;

/**
 * A goal (or average) line across a chart: its value on the left and on the right axis, the label
 * drawn at its end, its colour (-1 keeps the chart's) and the side of the label. The chart sets
 * its position (y) when it lays the line out. Type 0 is dashed, any other type solid.
 */
public class GoalLineInfo {

    private final int type;
    private final float leftValue;
    private final float rightValue;
    private final String goalLabel;
    private final int color;
    private final int labelGravity;
    /**
     * Stays 0 until setPosition is called, so reading it before layout gives 0.
     */
    private float position;

    public GoalLineInfo(int type, float leftValue, float rightValue, String goalLabel, int color, int labelGravity) {
        this.type = type;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.goalLabel = goalLabel;
        this.color = color;
        this.labelGravity = labelGravity;
    }

    public int getType() {
        return type;
    }

    public float getLeftValue() {
        return leftValue;
    }

    public float getRightValue() {
        return rightValue;
    }

    public String getGoalLabel() {
        return goalLabel;
    }

    public int getColor() {
        return color;
    }

    public int getLabelGravity() {
        return labelGravity;
    }

    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public PathEffect getPathEffect() {
        // Builds a new effect on every call: 10 units drawn, 6 skipped, starting at phase 0.
        // Returning null leaves the paint with no path effect, so it draws a solid stroke.
        return type == 0 ? new DashPathEffect(new float[]{10f, 6f}, 0f) : null;
    }
}
