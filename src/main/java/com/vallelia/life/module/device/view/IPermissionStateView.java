/*
 * Each of the two rows gets its visibility and its state in separate calls, so the screen applies
 * them independently; the count of missing permissions comes on its own.
 */
package com.vallelia.life.module.device.view;

import com.vallelia.life.base.IBaseView;

/**
 * The permission screen: which of its two rows show, in which state (the presenter's numbers), and how many permissions are missing.
 */
public interface IPermissionStateView extends IBaseView {

    void onFirstViewVisible(boolean visible);

    void onFirstViewState(int state);

    void onSecondViewVisible(boolean visible);

    void onSecondViewState(int state);

    void onShowPermissionNum(int num);
}
