/*
 * Chooses which of the phone's media sessions the watch's music keys act on.
 * handleActiveSessionChanged picks one controller from the list it is given and stores it in a
 * static field, so every instance shares the same choice. getActiveController hands that
 * controller to whoever sends the keys, and it is null until a non-empty list arrives.
 */
package com.vallelia.life.util;

import android.media.session.MediaController;
import android.media.session.PlaybackState;

import com.vallelia.common.log.CommonLogUtil;

import java.util.List;

/**
 * Keeps the phone's music session that the watch controls: NotificationService hands it the
 * active media sessions, MusicControlService sends it the watch's music keys.
 */
public class MusicHelper {

    private static MediaController sActiveController;

    /**
     * The playing session (or the first) becomes the one the watch controls.
     */
    public void handleActiveSessionChanged(List<MediaController> controllers, boolean fromListener, boolean forceUpdate) {
        MediaController selected = null;
        for (MediaController controller : controllers) {
            PlaybackState state = controller.getPlaybackState();
            // The first controller is taken as a fallback, and any playing one replaces the
            // current choice, so the last playing session in the list wins. For example, with
            // paused A, playing B and playing C, C is chosen.
            if (selected == null || (state != null && state.getState() == PlaybackState.STATE_PLAYING)) {
                selected = controller;
            }
        }
        // The log line is written only when the choice changes or forceUpdate is set. An empty
        // list always stores null.
        if (forceUpdate || selected != sActiveController) {
            CommonLogUtil.d("music session: " + (selected == null ? "none" : selected.getPackageName()) + ", fromListener=" + fromListener);
        }
        sActiveController = selected;
    }

    public static MediaController getActiveController() {
        return sActiveController;
    }
}
