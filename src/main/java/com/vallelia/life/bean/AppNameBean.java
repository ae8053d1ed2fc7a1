/*
 * An immutable pair with no setters, so a change needs a new object; the field and getter keep the
 * underscore form.
 */
package com.vallelia.life.bean;

/**
 * An app's name in one language, as the watch's notification takes it (language_type is the
 * watch's language code).
 */
public class AppNameBean {

    private int language_type;
    private String name;

    public AppNameBean(int language_type, String name) {
        this.language_type = language_type;
        this.name = name;
    }

    public int getLanguage_type() {
        return language_type;
    }

    public String getName() {
        return name;
    }
}
