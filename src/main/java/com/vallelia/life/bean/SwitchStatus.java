/*
 * Holds the reminder switches as public fields that go to and from JSON as a whole. A new instance
 * has every switch off and a notificationSwitch object already created, not null. The master
 * switch and the per-app switches are separate flags, and nothing here makes one follow the other.
 */
package com.vallelia.life.bean;

/**
 * The phone-to-watch reminder switches that the user set: incoming calls, music, and which
 * notifications go to the watch. Kept as JSON in the preferences (SPHelper.getSwitchStatus).
 */
public class SwitchStatus {

    public boolean callReminderSwitched;
    /**
     * Sends the call reminder only after the phone has rung for 3 seconds.
     */
    public boolean callReminderDelay3Switched;
    /**
     * Music control and showing the song name are two independent switches.
     */
    public boolean musicControlSwitched;
    public boolean musicNameSwitched;
    /**
     * Created at once, so code reading a new SwitchStatus needs no null check on this object.
     */
    public NotificationSwitch notificationSwitch = new NotificationSwitch();

    /**
     * masterSwitched turns all notification reminders on or off; the others, one app or kind each.
     */
    public static class NotificationSwitch {
        public boolean masterSwitched;
        public boolean smsSwitched;
        public boolean missedCall;
        public boolean mailSwitched;
        public boolean calendarSwitched;
        public boolean solmeZaSwitched;
        public boolean matterSwitched;
        public boolean facebookSwitched;
        public boolean instagramSwitched;
        public boolean twitterSwitched;
        public boolean whatsAppSwitched;
        public boolean whatsAppBusinessSwitched;
        public boolean messengerSwitched;
        public boolean wechatSwitched;
        public boolean qqSwitched;
        public boolean skypeSwitched;
        public boolean lineSwitched;
        public boolean linkedinSwitched;
        public boolean kakaoTalkSwitched;
        public boolean viberSwitched;
        public boolean vkSwitched;
        public boolean telegramSwitched;
        public boolean snapchatSwitched;
        public boolean tumblrSwitched;
        public boolean pinterestSwitched;
        public boolean tikTokSwitched;
        public boolean youTubeSwitched;
        public boolean googleGmailSwitched;
        public boolean outlookEmailSwitched;
        public boolean yahooEmailSwitched;
        public boolean otherSwitched;
    }
}
