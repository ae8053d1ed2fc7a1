package com.vallelia.ntf.bean;

public class NotificationInfo {
    public String content;
    public String name;
    public String pkgName;

    public String toString()
    {
        // Null fields print as the text null rather than throwing.
        return "NotificationInfo{" +
                "pkgName='" + pkgName + '\'' +
                ", content='" + content + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
