package com.vallelia.life.base;

/**
 * A screen's presenter. The screen attaches itself as the view when it is created, calls init,
 * and detaches when it is destroyed; a presenter checks isAttachView before it reports to a view
 * that may be gone.
 */
public class BasePresenter<V extends IBaseView> {

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    /**
     * Called once the view is attached; a presenter registers what it listens to here.
     */
    public void init() {
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public boolean isAttachView() {
        return mView != null;
    }
}
