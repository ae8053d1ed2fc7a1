package com.vallelia.alexa.callbacks;

/**
 * Receives recording and playback events plus the names of saved MP3 and PCM files.
 */
public interface AudioResultCallback {
    void onStartPrase(); // 音箱开始说话回调
    void onAlexaStart(); // 开始录音
    void onAlexaEnd(); // 结束录音
    void onAlexaLogout();
    void onResponse(String response); // 返回结果回调

    void onMP3FileName(String mp3FileName);//保存的音频的名称

    void onPcmFileName(String pcmFileName);
}
