package com.vallelia.life.module.sport.setting.voice;

/**
 * Empty holder type with no members; nothing in it is referenced here.
 */
public class SportVoiceContract {
}
