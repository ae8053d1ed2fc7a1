package com.solmeza.compiler.style;

/**
 * Fixed style set in which every getter returns a constant, with no runtime brand data involved.
 * The main color "#3A5DAE" recurs across the navigation, title and button entries, so a change to
 * the theme color means editing each of those returns.
 */
public class Kabum implements BrandBaseInterface {

    @Override
    public String[] getMainConfigLogo() {
        return new String[]{"Icon","logo_kabum"};
    }

    @Override
    public String[] getMainConfigMainColor() {
        return new String[]{"Color","#3A5DAE"};
    }
    //底栏导航
    @Override
    public String[] getBottomNavigationHomeIcon() {
        // The navigation icon getters return a "Color" kind rather than an "Icon", so the icons
        // are drawn tinted in the theme color instead of using per-brand images.
        return new String[]{"Color","#3A5DAE"};
    }
    @Override
    public String[] getBottomNavigationSportIcon() {
        return new String[]{"Color","#3A5DAE"};
    }
    @Override
    public String[] getBottomNavigationDeviceIcon() {
        return new String[]{"Color","#3A5DAE"};
    }
    @Override
    public String[] getBottomNavigationMineIcon() {
        return new String[]{"Color","#3A5DAE"};
    }
    @Override
    public String[] getBottomNavigationHomeTitleColor() {
        return new String[]{"Color","#3A5DAE"};
    }
    @Override
    public String[] getBottomNavigationSportTitleColor() {
        return new String[]{"Color","#3A5DAE"};
    }
    @Override
    public String[] getBottomNavigationDeviceTitleColor() {
        return new String[]{"Color","#3A5DAE"};
    }
    @Override
    public String[] getBottomNavigationMineTitleColor() {
        return new String[]{"Color","#3A5DAE"};
    }



    //首页样式
    @Override
    public String[] getHomeStatusBg() {
        // Most page status backgrounds below share the single "home_status_bar" icon resource.
        return new String[]{"Icon","home_status_bar"};
    }

    @Override
    public String[] getHomeDeviceIcon() {
        return new String[]{"Icon","assist_device_icon"};
    }
    @Override
    public String[] getHomeDeviceBg() {
        return new String[]{"Color","#EAEAF5"};
    }
    @Override
    public String[] getHomeDeviceTitleColor() {
        return new String[]{"Color","#3A5DAE"};
    }
    @Override
    public String[] getHomeDeviceSyncProgressColor() {
        return new String[]{"Color","#3A5DAE"};
    }

    //设备搜索绑定
    @Override
    public String[] getQuickConfigBg() {
        return new String[]{"Icon","home_status_bar"};
    }

    @Override
    public String[] getQuickConfigTitleColor() {
        return new String[]{"Color","#000000"};
    }
    @Override
    public String[] getQuickConfigInstructionIcon() {
        return new String[]{"Icon","kabum_electronic_instruction"};
    }
    @Override
    public String[] getQuickConfigInstructionBgColor() {
        return new String[]{"Color","#EFEFFA"};
    }
    @Override
    public String[] getQuickConfigInstructionTitleColor() {
        return new String[]{"Color","#3A5DAE"};
    }
    @Override
    public String[] getQuickConfigBtnBgColor() {
        return new String[]{"Color","#3A5DAE"};
    }
    @Override
    public String[] getQuickConfigBtnTitleColor() {
        return new String[]{"Color","#FFFFFF"};
    }

    //运动样式
    @Override
    public String[] getSportStatusBg() {
        return new String[]{"Icon","home_status_bar"};
    }
    @Override
    public String[] getSportTabTitleColor() {
        return new String[]{"Color","#131825"};
    }
    @Override
    public String[] getSportTabSportIndicatorColor() {
        return new String[]{"Color","#4246E7"};
    }
    @Override
    public String[] getSportStartSportIcon() {
        return new String[]{"Icon","sport_start_bg_kabum"};
    }
    @Override
    public String[] getSportStartSportTitleColor() {
        return new String[]{"Color","#FFFFFF"};
    }


    //设备页面
    @Override
    public String[] getDeviceStatusBg() {
        return new String[]{"Icon","home_status_bar"};
    }

    @Override
    public String[] getDeviceTitleColor() {
        return new String[]{"Color","#3A5DAE"};
    }
    @Override
    public String[] getDeviceTitleBg() {
        return new String[]{"Color","#EAEAF5"};
    }
    @Override
    public String[] getDeviceTitleRightIcon() {
        return new String[]{"Icon","kabum_device_right_arrow"};
    }

    //设备列表
    @Override
    public String[] getDeviceListStatusBg() {
        return new String[]{"Icon","home_status_bar"};
    }
    @Override
    public String[] getDeviceListDeviceLogo() {
        return new String[]{"Icon","logo_kabum"};
    }

    @Override
    public String[] getDeviceBindBg() {
        return new String[]{"Icon","home_status_bar"};
    }

    //设备管理
    @Override
    public String[] getDeviceManageStatusBg() {
        return new String[]{"Icon","home_status_bar"};
    }
    @Override
    public String[] getDeviceManageDeviceNameColor() {
        return new String[]{"Color","#101922"};
    }
    @Override
    public String[] getDeviceManageAbortBrandTitleColor() {
        return new String[]{"Color","#3A5DAE"};
    }
    @Override
    public String[] getDeviceManageAbortBrandIcon() {
        return new String[]{"Icon","logo_kabum"};
    }
    @Override
    public String[] getDeviceManageAbortBrandBgColor() {
        // This eight-digit value has two more digits than the six-digit theme color, and its last
        // six digits match "#3A5DAE", so the theme color is carried with an extra leading
        // component.
        return new String[]{"Color","#1A3A5DAE"};
    }
    @Override
    public String[] getDeviceManageAbortBrandUrl() {
        // The "String" kind marks a plain text value, here a link, rather than a color or a
        // resource.
        return new String[]{"String","http://brand.example/"};
    }
    @Override
    public String[] getDeviceManageBannal() {
        return new String[]{"Icon","device_bannal_kabum"};
    }

    //我的页面
    @Override
    public String[] getMineStatusBg() {
        return new String[]{"Icon","home_status_bar"};
    }

    @Override
    public String getBrand() {
        return "Kabum";
    }

}
