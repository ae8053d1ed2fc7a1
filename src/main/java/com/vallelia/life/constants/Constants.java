/*
 * Groups app package names into lists. OTHER_LIST starts as a copy of AppPkgNameUtil's known
 * names, and a static block adds the SMS apps and a set of system packages, so the list is
 * complete once AppPackage has loaded.
 */
package com.vallelia.life.constants;

import com.vallelia.ntf.notification.AppPkgNameUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Constants {

    /**
     * Package names of the apps whose notifications go to the watch under their own switch.
     */
    public static final class AppPackage {
        /**
         * Arrays.asList gives fixed-size lists that throw on add or remove; OTHER_LIST is an
         * ArrayList because the block below grows it.
         */
        public static final List<String> QQ_PKG_LIST = Arrays.asList("com.tencent.mobileqq", "com.tencent.qqlite");
        public static final List<String> YAHOO_PKG_LIST = Arrays.asList("jp.co.yahoo.android.ymail",
                "jg.works.yahoo.mail", "com.yahoo.mobile.client.android.mail");
        public static final List<String> LINE_PKG_LIST = Arrays.asList("jp.naver.line.android", "line.android");
        public static final List<String> SMS_PKG_LIST = Arrays.asList("com.android.mms",
                "com.google.android.apps.messaging", "com.samsung.android.messaging");
        /**
         * Never sent as "other" apps: the apps that have a switch of their own, and the system's.
         */
        public static final List<String> OTHER_LIST = new ArrayList<>(AppPkgNameUtil.isKnownAppPkgName());

        static {
            // Static parts run in text order, so SMS_PKG_LIST is already built here; an entry that
            // is already present is added again, not merged.
            OTHER_LIST.addAll(SMS_PKG_LIST);
            OTHER_LIST.addAll(Arrays.asList("android", "com.android.systemui", "com.android.phone",
                    "com.android.server.telecom", "com.android.incallui", "com.watch.life"));
        }
    }

    private Constants() {
    }
}
