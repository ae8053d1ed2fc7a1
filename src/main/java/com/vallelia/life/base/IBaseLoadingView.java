/*
 * Extends the view contract with a paired show and dismiss of a loading state.
 */
package com.vallelia.life.base;

/**
 * A view that shows a loading state while its presenter works.
 */
public interface IBaseLoadingView extends IBaseView {

    void showLoading();

    void dismissLoading();
}
