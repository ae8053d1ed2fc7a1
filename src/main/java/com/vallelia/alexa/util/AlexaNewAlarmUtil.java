package com.vallelia.alexa.util;

/**
 * The voice assistant's alarms. Nothing of it is called yet: MultiMotionBean takes its class as
 * the lock of its singleton.
 */
public class AlexaNewAlarmUtil {
}
