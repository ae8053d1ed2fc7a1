/*
 * Generic over the presenter type P, so each view receives its own presenter class without casts.
 */
package com.vallelia.common.base;

/**
 * The view of a screen contract, handed its presenter.
 */
public interface BaseView<P> {

    void setPresenter(P presenter);
}
