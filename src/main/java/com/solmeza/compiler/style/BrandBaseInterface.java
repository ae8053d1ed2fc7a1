package com.solmeza.compiler.style;

/**
 * Each style getter returns a two-element array: the value kind first ("Icon", "Color" or
 * "String"), then the value itself, either a resource name, a color string or text. Callers read
 * the kind to decide how to apply the value. Only getBrand returns a plain string.
 */
public interface BrandBaseInterface {

    //主题色样式
    String[] getMainConfigLogo();

    String[] getMainConfigMainColor();

    //底栏导航
    String[] getBottomNavigationHomeIcon();

    String[] getBottomNavigationSportIcon();

    String[] getBottomNavigationDeviceIcon();

    String[] getBottomNavigationMineIcon();

    String[] getBottomNavigationHomeTitleColor();

    String[] getBottomNavigationSportTitleColor();

    String[] getBottomNavigationDeviceTitleColor();

    String[] getBottomNavigationMineTitleColor();

    //首页样式
    String[] getHomeStatusBg();

    String[] getHomeDeviceIcon();

    String[] getHomeDeviceBg();

    String[] getHomeDeviceTitleColor();

    String[] getHomeDeviceSyncProgressColor();

    //设备搜索绑定
    String[] getQuickConfigBg();

    String[] getQuickConfigTitleColor();

    String[] getQuickConfigInstructionIcon();

    String[] getQuickConfigInstructionBgColor();

    String[] getQuickConfigInstructionTitleColor();

    String[] getQuickConfigBtnBgColor();

    String[] getQuickConfigBtnTitleColor();

    //运动样式
    String[] getSportStatusBg();

    String[] getSportTabTitleColor();

    String[] getSportTabSportIndicatorColor();

    String[] getSportStartSportIcon();

    String[] getSportStartSportTitleColor();

    //设备页面
    String[] getDeviceStatusBg();

    String[] getDeviceTitleColor();

    String[] getDeviceTitleBg();

    String[] getDeviceTitleRightIcon();

    //设备列表
    String[] getDeviceListStatusBg();

    String[] getDeviceListDeviceLogo();

    //设备添加
    String[] getDeviceBindBg();

    //设备管理
    String[] getDeviceManageStatusBg();

    String[] getDeviceManageDeviceNameColor();

    String[] getDeviceManageAbortBrandTitleColor();
    String[] getDeviceManageAbortBrandIcon();
    String[] getDeviceManageAbortBrandBgColor();
    String[] getDeviceManageAbortBrandUrl();
    /**
     * NewBrand returns null for this when no brand entity is set, so callers must handle a null
     * array.
     */
    String[] getDeviceManageBannal();

    //我的页面
    String[] getMineStatusBg();

    /**
     * The brand name string; NewBrand always returns null here.
     */
    String getBrand();
}
