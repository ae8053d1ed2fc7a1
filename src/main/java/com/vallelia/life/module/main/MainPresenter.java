package com.vallelia.life.module.main;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the main screen keeps for the other screens while the app runs: whether the wrong-bind
 * prompt is due, and what the watches told of their dial screens.
 */
public class MainPresenter {

    /**
     * Set by the bind screen when the user bound a watch that is not the one the app expects.
     */
    public static volatile boolean needShowWrongBindDialog;

    /**
     * The dial's width to height ratio of each watch, by its address.
     */
    public static final Map<String, Float> screenRatioMap = new ConcurrentHashMap<>();

    /**
     * The pixel format of the connected watch's dial screen.
     */
    public static volatile int mWatchScreenFormat;
}
