package com.vallelia.life.module.main;

/**
 * 主页类型
 */
public enum MainPageType {
    /**
     * The order matches the bottom tabs: home, sport, device, user.
     */
    HOME,            // 主页
    SPORT,          // 运动
    DEVICE,         //设备
    USER,           //用户
}
