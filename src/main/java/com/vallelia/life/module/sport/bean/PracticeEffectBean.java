package com.vallelia.life.module.sport.bean;

/**
 * 训练效果item
 */
public class PracticeEffectBean {
    private String name;
    private String color;
    private String progress_text;

    public String getName() {
        return name;
    }

    public String getProgress_text() {
        return progress_text;
    }

    public void setProgress_text(String progress_text) {
        this.progress_text = progress_text;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Leaves progress_text null; callers showing it must handle a null value for items built this
     * way.
     */
    public PracticeEffectBean(String name, String color) {
        this.name = name;
        this.color = color;
    }

    /**
     * Full form, used when the effect item also carries a progress label alongside its name and
     * color.
     */
    public PracticeEffectBean(String name, String color, String progress_text) {
        this.name = name;
        this.color = color;
        this.progress_text = progress_text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
