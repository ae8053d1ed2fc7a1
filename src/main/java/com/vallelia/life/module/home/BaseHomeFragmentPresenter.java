package com.vallelia.life.module.home;

/**
 * The home page's presenter. Only the state that the rating prompts use is here; the home part
 * brings the rest of this class.
 */
public class BaseHomeFragmentPresenter {

    /**
     * Set when the rating prompt is due; the home page shows it when it can, and the prompt clears
     * it when it closes.
     */
    public static volatile boolean mIsNeedScoreDialog;
}
