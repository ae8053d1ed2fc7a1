// Stand-in for the Realtek DFU SDK's constant names (com.realsil.sdk.dfu.DfuConstants), which no
// registry serves: names for the numbers the DFU threads log.
package com.realsil.sdk.dfu;

import java.util.Locale;

public final class DfuConstants {
    private DfuConstants() {
    }

    /** The process states that the DFU threads go through, by the steps that set them. */
    public static String parseOtaState(int state) {
        switch (state) {
            case 0:
                return "IDLE";
            case 258:
                return "IMAGE_ACTIVE_SUCCESS";
            case 259:
                return "ABORTED";
            case 260:
                return "ERROR";
            case 514:
                return "ORIGINAL_STARTED";
            case 515:
                return "FIND_REMOTE_DEVICE";
            case 516:
                return "CONNECT_REMOTE_DEVICE";
            case 517:
                return "PREPARE_OTA_ENVIRONMENT";
            case 518:
                return "ENTER_OTA_MODE";
            case 519:
                return "SCAN_OTA_DEVICE";
            case 520:
                return "CONNECT_OTA_REMOTE_DEVICE";
            case 521:
                return "UPLOAD_IMAGE";
            case 523:
                return "PENDING_ACTIVE_IMAGE";
            case 524:
                return "ACTIVE_IMAGE";
            case 525:
                return "ABORTING";
            case 526:
                return "START_DOWNLOAD";
            default:
                return String.format(Locale.US, "STATE(0x%04X)", state);
        }
    }

    public static String parseOtaMode(int mode) {
        return String.format(Locale.US, "OTA_MODE(0x%02X)", mode);
    }

    public static String parseIcType(int icType) {
        return String.format(Locale.US, "IC_TYPE(0x%02X)", icType);
    }
}
