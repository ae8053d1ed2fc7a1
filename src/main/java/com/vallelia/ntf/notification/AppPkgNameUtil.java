package com.vallelia.ntf.notification;

import java.util.ArrayList;
import java.util.List;

public class AppPkgNameUtil {
    /**
     * Builds a new mutable list on every call, so a caller can add or remove entries without
     * affecting later calls. Entries are exact package names and are compared as written, so case
     * matters, as in com.Slack. An entry can appear more than once, so callers should not rely on
     * the size as a count of distinct apps. Adding an app here only needs one more add call before
     * the return.
     */
    public static List<String> isKnownAppPkgName() {
        List<String> appPackages = new ArrayList<>();
        appPackages.add("com.tumblr");
        appPackages.add("com.google.android.youtube");
        appPackages.add("com.pinterest");
        appPackages.add("jp.co.yahoo.android.ymail");
        appPackages.add("jg.works.yahoo.mail");
        appPackages.add("com.yahoo.mobile.client.android.mail");
        appPackages.add("com.facebook.orca");
        appPackages.add("com.facebook.katana");
        appPackages.add("jp.naver.line.android");
        appPackages.add("line.android");
        appPackages.add("com.tencent.mobileqq");
        appPackages.add("com.tencent.qqlite");
        appPackages.add("com.whatsapp");
        appPackages.add("com.whatsapp.w4b");
        appPackages.add("com.twitter.android");
        appPackages.add("com.linkedin.android");
        appPackages.add("com.instagram.android");
        appPackages.add("com.vkontakte.android");
        appPackages.add("com.microsoft.office.outlook");
        appPackages.add("com.snapchat.android");
        appPackages.add("jp.ecstudio.chatworkandroid");
        appPackages.add("jp.ecstudio.chatworkandroid");
        appPackages.add("com.Slack");
        appPackages.add("org.telegram.messenger");
        appPackages.add("com.tencent.mm");
        appPackages.add("com.skype");
        appPackages.add("com.skype.insiders");
        appPackages.add("com.skype.raider");
        appPackages.add("com.kakao.talk");
        appPackages.add("com.google.android.gm");
        appPackages.add("com.viber.voip");
        appPackages.add("com.google.android.gm.lite");
        appPackages.add("com.zhiliaoapp.musically");
        appPackages.add("com.ss.android.ugc.trill");
        return appPackages;
    }
}
