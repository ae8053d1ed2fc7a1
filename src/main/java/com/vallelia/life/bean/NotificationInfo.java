package com.vallelia.life.bean;

/**
 * Plain holder for one notification; every field is public and may be null, which toString prints
 * as "null".
 */
public class NotificationInfo {

    public String pkgName;
    public String content;
    public String name;

    @Override
    public String toString() {
        return "NotificationInfo{" +
                "pkgName='" + pkgName + '\'' +
                ", content='" + content + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
