package com.vallelia.life.base;

/**
 * The view side of a screen's presenter (BasePresenter); each screen's view interface extends it.
 */
public interface IBaseView {
}
