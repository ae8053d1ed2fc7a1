package com.vallelia.life.module.home.music.service;

/**
 * des:音乐相关常量
 */
public class Constant {

    // 本地音乐数据存储的key
    public static final String LOCAL_MUSIC_DATA = "localMusicData";
    // 本地音乐数据数目
    public static final String LOCAL_MUSIC_NUM = "localMusicNum";
    /**
     * Key under which local music data is stored; renaming it would orphan data saved under the
     * old name.
     */
    public static final String LOCAL_MUSIC_DB = "local_music_db";
    public static final String MUSIC_INFO = "music_info";
    /**
     * Standard Android extra on the volume-change broadcast, naming which audio stream changed.
     */
    public static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    /**
     * 以下是播放控制的广播相关配置
     */
    // 开始广播
    public static final String START = "solmeza_start";
    // 播放广播
    public static final String PLAY = "solmeza_play";
    // 暂停广播
    public static final String PAUSE = "solmeza_pause";
    // 上一首广播
    public static final String PREV = "solmeza_prev";
    // 下一首广播
    public static final String NEXT = "solmeza_next";
    // 进度广播
    public static final String PROGRESS = "solmeza_progress";

    /**
     * 以下是 web 相关的广播配置
     */
    // 播放广播
    public static final String PLAY_WEB = "solmeza_play_web";
    // 继续播放广播
    public static final String CONTINUE_PLAY_WEB = "solmeza_continue_play_web";
    // 上一首广播
    public static final String PREV_WEB = "solmeza_prev_web";
    // 下一首广播
    public static final String NEXT_WEB = "solmeza_next_web";
    // 暂停广播
    public static final String PAUSE_WEB = "solmeza_pause_web";
    // 是否改变
    public static final String IS_CHANGE = "isChange";
    /**
     * Left and right sound channel broadcast actions, in the same "solmeza_" namespace as the
     * playback controls.
     */
    public static final String LEFT = "solmeza_sound_left";
    public static final String RIGHT = "solmeza_sound_right";
    public static final String CLOSE = "close";
    /**
     * System broadcast action sent when a stream volume changes; the value must match the platform
     * string exactly.
     */
    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
}
