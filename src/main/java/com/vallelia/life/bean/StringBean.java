/*
 * A mutable piece of text with its colour, filled through setters; a list of them makes up one
 * coloured string.
 */
package com.vallelia.life.bean;

/**
 * A part of a text and the colour resource it is drawn in (StringColorUtil.fillColorByStrList);
 * "%s" or "%d" in text stands for the number that comes before the rest.
 */
public class StringBean {

    private String text;
    /**
     * A colour resource id rather than a colour value; it stays 0 until set.
     */
    private int color;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
