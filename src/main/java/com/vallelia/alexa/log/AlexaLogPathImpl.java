/*
 * Builds the voice assistant's folder paths by appending fixed folder names to the root from
 * LogPathImpl. Each path is computed anew on every call, so it always follows the current root.
 */
package com.vallelia.alexa.log;

import com.vallelia.common.log.LogPathImpl;

import java.io.File;

/**
 * The voice assistant's folders, under the app's root folder; each path ends with a separator.
 */
public class AlexaLogPathImpl {

    private static final AlexaLogPathImpl INSTANCE = new AlexaLogPathImpl();

    public static AlexaLogPathImpl getInstance() {
        return INSTANCE;
    }

    /**
     * The voice assistant's own logs.
     */
    public String getAlexaPath() {
        return LogPathImpl.getInstance().getRootPath() + "alexa" + File.separator;
    }

    /**
     * The voice recordings (PCM) sent to the voice service.
     */
    public String getAlexaPCMPath() {
        // Built on getAlexaPath, so the result is root, then alexa, then pcm, each followed by
        // File.separator.
        return getAlexaPath() + "pcm" + File.separator;
    }
}
