package com.vallelia.ble.event.stat.one;

import com.vallelia.ble.log.Log2;

class FeedbackEvent {

    /**
     * 用户反馈
     */
    static Log2 createFeedbackLog(String type, String extra){
        // Feedback logs carry the shared log type key set to the feedback value, so they are
        // routed like other events.
        Log2 log = new Log2();
        log.put(EventKeys.LOG_TYPE_KEY, EventKeys.FEEDBACK_VALUE);
        log.put(EventKeys.FEEDBACK_TYPE_KEY, type);
        log.put(EventKeys.FEEDBACK_EXTRA_KEY, extra);
        // Common fields are added last, after the feedback-specific keys.
        CommonLogFields.addTo(log);
        return log;
    }

}
