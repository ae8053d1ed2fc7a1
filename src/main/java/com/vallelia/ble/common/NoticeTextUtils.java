package com.vallelia.ble.common;

import android.text.TextUtils;

import com.vallelia.ble.protocol.model.SupportFunctionInfo;

public class NoticeTextUtils {

    // Non-ASCII char's byte length will depends on charset,
    // for char in non-ASCII: utf-8 => 3 bytes, gbk => 2 bytes
    private static String truncateToBytes(int byteLimit, String origin) {
        // A limit of 0 or below disables truncation.
        if (byteLimit <= 0) {
            return origin;
        }
        if (TextUtils.isEmpty(origin)) {
            return "";
        }
        // utf-8
        byte[] bytes = BytesUtils.encodeUtf8(origin);
        if (bytes == null) {
            return "";
        } else if (bytes.length <= byteLimit) { // no need to truncate
            return origin;
        }

        // Adds one char at a time and stops before the first one that exceeds the limit, so a
        // multibyte char is never split. Since UTF-8 uses 3 bytes for CJK, a limit of 64 keeps 21
        // of them. Surrogate pairs can still be split.
        String tempStr = "";
        for (int i = 0; i < origin.length(); i++) {
            tempStr += origin.substring(i, i + 1);
            byte[] tempBytes = BytesUtils.encodeUtf8(tempStr);
            if (tempBytes == null) {
                break;
            }
            if (tempBytes.length > byteLimit) {
                return tempStr.substring(0, i);
            }
        }
        return tempStr;
    }

    /**
     * 250 bytes if the device supports it, then 128, otherwise 64.
     */
    public static String truncateNotice(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return "";
        }
        int byteLength = 0;
        if (is250ByteNoticeSupported()) {
            byteLength = 250;
        } else if (is128ByteNoticeSupported()) {
            byteLength = 128;
        } else {
            byteLength = 64;
        }
        return truncateToBytes(byteLength, origin);
    }

    /**
     * 32 bytes on devices with extended notices, otherwise 16.
     */
    public static String truncateShortNotice(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return "";
        }
        int byteLimit = 0;
        if (is128ByteNoticeSupported() || is250ByteNoticeSupported()) {
            byteLimit = 32;
        } else {
            byteLimit = 16;
        }
        return truncateToBytes(byteLimit, origin);
    }

    /**
     * 64 bytes on devices with extended notices, otherwise 32.
     */
    public static String truncateMediumNotice(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return "";
        }
        int byteLimit;
        if (is128ByteNoticeSupported() || is250ByteNoticeSupported()) {
            byteLimit = 64;
        } else {
            byteLimit = 32;
        }
        return truncateToBytes(byteLimit, origin);
    }

    private static boolean is128ByteNoticeSupported() {
        SupportFunctionInfo supportFunctionInfo = com.vallelia.ble.data.manage.database.LocalDataManager.getManager().getSupportFunctionInfo();
        return supportFunctionInfo != null && supportFunctionInfo.ex_noitice_128byte;
    }

    private static boolean is250ByteNoticeSupported() {
        SupportFunctionInfo supportFunctionInfo = com.vallelia.ble.data.manage.database.LocalDataManager.getManager().getSupportFunctionInfo();
        return supportFunctionInfo != null && supportFunctionInfo.ex_notice_250byte;
    }

}
