package com.vallelia.life.bean;

/**
 * What the phone's music player plays, as NotificationService keeps it.
 */
public class MusicMsgBean {
}
