/*
 * Passes a sport type number straight to MotionTypeManager, which supplies the display name;
 * nothing is cached or changed here.
 */
package com.vallelia.life.util;

import com.vallelia.life.data.cache.MotionTypeManager;

/**
 * Sport record helpers of the share pictures.
 */
public class SportDataUtil {

    /**
     * The name of a sport type, as the sport lists show it.
     */
    public static String getSportNameByType(int type) {
        return MotionTypeManager.getMotionTypeName(type);
    }
}
