package com.vallelia.life.base;

/**
 * The screens that set the watch's health monitoring (heart rate and the like).
 */
public abstract class BaseHealthMonitoringActivity<P extends BasePresenter> extends BaseActivity<P> {
}
