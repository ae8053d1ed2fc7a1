package com.vallelia.common.base;

/**
 * The presenter of a screen contract (see BaseView).
 */
public interface BasePresenter {
}
