/*
 * Scales a percentage to the device's music volume steps and applies it.
 */
package com.vallelia.life.util;

import android.content.Context;
import android.media.AudioManager;

import com.vallelia.common.IdoApp;

/**
 * The phone's music volume.
 */
public class AudioUtils {

    /**
     * Sets the music stream to a share of its highest volume, in percent (0 to 100; values
     * outside are held to them).
     */
    public static void setVolume(int percent) {
        AudioManager audioManager = (AudioManager) IdoApp.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer division rounds down: with 15 steps, 50 gives 15 * 50 / 100 = 7.
        int volume = Math.max(0, Math.min(100, percent)) * max / 100;
        // Flag 0 asks for no volume panel on screen.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
