/*
 * Adds to the base chart point the bar's bottom, its two colours, its corner rounding, and the
 * scale and alpha used to draw it. Every value stays mutable, so the chart can adjust a bar after
 * building it.
 */
package com.vallelia.life.bean;

/**
 * A bar drawn from startY up to y, filled with a gradient from startColor (bottom) to endColor
 * (top), or one colour when both are the same. roundAnglePercent is the corner radius as a part of
 * the bar's width; scaleRadius and alpha draw a bar that is not finished yet (today's) smaller and
 * paler.
 */
public class GradientBarPoint extends BaseCharBean {

    private float startY;
    private int startColor;
    private int endColor;
    /**
     * A part of the bar's width: 0.5 on a bar 20 wide gives a corner radius of 10.
     */
    private float roundAnglePercent;
    /**
     * The default of 1 draws the bar at full size; a smaller value draws it smaller.
     */
    private float scaleRadius = 1f;
    /**
     * The default of 1 draws the bar fully opaque.
     */
    private float alpha = 1f;

    public GradientBarPoint(int id, float x, float y, float startY, int startColor, int endColor, float roundAnglePercent) {
        super(id, x, y);
        this.startY = startY;
        this.startColor = startColor;
        this.endColor = endColor;
        this.roundAnglePercent = roundAnglePercent;
    }

    public GradientBarPoint(int id, float x, float y, float startY, int color, float roundAnglePercent) {
        // Passes the one colour as both gradient ends. For example, color red gives red for both
        // startColor and endColor, so the bar shows no colour change.
        this(id, x, y, startY, color, color, roundAnglePercent);
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public float getRoundAnglePercent() {
        return roundAnglePercent;
    }

    public void setRoundAnglePercent(float roundAnglePercent) {
        this.roundAnglePercent = roundAnglePercent;
    }

    public float getScaleRadius() {
        return scaleRadius;
    }

    public void setScaleRadius(float scaleRadius) {
        this.scaleRadius = scaleRadius;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
