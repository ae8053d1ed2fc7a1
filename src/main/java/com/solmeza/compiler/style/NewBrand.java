package com.solmeza.compiler.style;

import com.solmeza.compiler.brand.BrandInfoListEntity;

/**
 * Style set driven by a brand entity supplied at runtime. Most getters return a fixed fallback
 * while no entity is set, and otherwise take the entity's color or image.
 */
public class NewBrand implements BrandBaseInterface {

    // page position types of the brand's configured items
    private String  DEVICE_CONNECT="DEVICE_CONNECT";
    private String  FIRST_DEVICE_CONNECT="FIRST_DEVICE_CONNECT";
    private String  INDEX="INDEX";
    private String  EXERCISE="EXERCISE";
    private String  DEVICE="DEVICE";
    private String  DEVICE_LIST="DEVICE_LIST";
    private String  MY="MY";

    /**
     * The field is static, so setBrand on any instance changes what every NewBrand instance
     * returns.
     */
    private static BrandInfoListEntity.ResultBean.OrgBean entity;

    public void setBrand(BrandInfoListEntity.ResultBean.OrgBean brand) {
        entity = brand;
    }

    //主题色样式
    @Override
    public String[] getMainConfigLogo() {
        return new String[]{"Icon","ic_launcher"};
    }

    @Override
    public String[] getMainConfigMainColor() {
        return new String[]{"Color","#4246E7"};
    }
    //底栏导航
    @Override
    public String[] getBottomNavigationHomeIcon() {
        // Without an entity this returns "#3A5DAE"; with an entity whose color is null it returns
        // "#131825" instead, so the two fallbacks differ.
        if (entity == null) return new String[]{"Color","#3A5DAE"};
      return getStringsColor(entity.getColorValue(),"Color","Color","#131825");
    }
    @Override
    public String[] getBottomNavigationSportIcon() {
        if (entity == null) return new String[]{"Color","#3A5DAE"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#131825");
    }
    @Override
    public String[] getBottomNavigationDeviceIcon() {
        if (entity == null) return new String[]{"Color","#3A5DAE"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#131825");
    }
    @Override
    public String[] getBottomNavigationMineIcon() {
        if (entity == null) return new String[]{"Color","#3A5DAE"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#131825");
    }
    @Override
    public String[] getBottomNavigationHomeTitleColor() {
        if (entity == null) return new String[]{"Color","#3A5DAE"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#131825");
    }
    @Override
    public String[] getBottomNavigationSportTitleColor() {
        if (entity == null) return new String[]{"Color","#3A5DAE"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#131825");
    }
    @Override
    public String[] getBottomNavigationDeviceTitleColor() {
        if (entity == null) return new String[]{"Color","#3A5DAE"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#131825");
    }
    @Override
    public String[] getBottomNavigationMineTitleColor() {
        if (entity == null) return new String[]{"Color","#3A5DAE"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#131825");
    }


    //首页样式
    @Override
    public String[] getHomeStatusBg() {
        if (entity == null) return new String[]{"Color","#F2F3F6"};
        return getStringsBg(INDEX,"#F2F3F6");
    }

    @Override
    public String[] getHomeDeviceIcon() {
        if (entity == null) return new String[]{"Color","#3A5DAE"};
        // When no image URL is set this yields {"Icon", ""}, an empty icon name, because "Icon" is
        // passed as both kinds.
        return getStringsColor(entity.getImageUrl(),"Icon","Icon","");
    }
    @Override
    public String[] getHomeDeviceBg() {
        return new String[]{"Color","#09ED3816"};
    }
    @Override
    public String[] getHomeDeviceTitleColor() {
        if (entity == null) return new String[]{"Color","#ED3816"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#ED3816");
    }
    @Override
    public String[] getHomeDeviceSyncProgressColor() {
        if (entity == null) return new String[]{"Color","#ED3816"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#ED3816");
    }

    //设备搜索绑定
    @Override
    public String[] getQuickConfigBg() {
        // getStringsBg returns null when no entity is set, and this getter has no guard of its
        // own, so it returns null in that case.
        return getStringsBg(FIRST_DEVICE_CONNECT,"#FFFFFF");
    }

    @Override
    public String[] getQuickConfigTitleColor() {
        if (entity == null) return new String[]{"Color","#372B2B"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#372B2B");
    }
    @Override
    public String[] getQuickConfigInstructionIcon() {
        // Returns null rather than a default icon while no entity is set.
        if (entity == null)
            return null;
        return getStringsColor(entity.getImageUrl(),"Icon","Icon","");
    }
    @Override
    public String[] getQuickConfigInstructionBgColor() {
        if (entity == null) return new String[]{"Color","#E2D3C5"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#E2D3C5");
    }
    @Override
    public String[] getQuickConfigInstructionTitleColor() {
        if (entity == null) return new String[]{"Color","#836751"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#836751");
    }
    @Override
    public String[] getQuickConfigBtnBgColor() {
        if (entity == null) return new String[]{"Color","#131825"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#131825");
    }
    @Override
    public String[] getQuickConfigBtnTitleColor() {
        if (entity == null) return new String[]{"Color","#FFFFFF"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#FFFFFF");
    }

    //运动样式
    @Override
    public String[] getSportStatusBg() {
        return getStringsBg(EXERCISE,"#FFFFFF");
    }
    @Override
    public String[] getSportTabTitleColor() {
        return new String[]{"Color","#131825"};
    }
    @Override
    public String[] getSportTabSportIndicatorColor() {
        if (entity == null) return new String[]{"Color","#131825"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#131825");
    }
    @Override
    public String[] getSportStartSportIcon() {
        // Without an entity this is an "Icon" resource, but with one it is always a "Color" kind,
        // so callers must handle both kinds.
        if (entity == null) return new String[]{"Icon","shape_oval_orange_red_110"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#4246E7");
    }
    @Override
    public String[] getSportStartSportTitleColor() {
        return new String[]{"Color","#FFFFFF"};
    }


    //设备页面
    @Override
    public String[] getDeviceStatusBg() {
        return getStringsBg(DEVICE_CONNECT,"#F2F2F6");
    }

    @Override
    public String[] getDeviceTitleColor() {
        if (entity == null) return new String[]{"Color","#FF131825"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#FF131825");
    }
    @Override
    public String[] getDeviceTitleBg() {
        if (entity == null) return new String[]{"Color","#e5e5e9"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#e5e5e9");
    }
    @Override
    public String[] getDeviceTitleRightIcon() {
        return new String[]{"Icon","btn_expand"};
    }

    //设备列表
    @Override
    public String[] getDeviceListStatusBg() {
        return getStringsBg(DEVICE_CONNECT,"#F2F2F6");
    }
    @Override
    public String[] getDeviceListDeviceLogo() {
        if (entity == null) return null;
        return getStringsColor(entity.getImageUrl(),"Icon","Icon","");
    }

    @Override
    public String[] getDeviceBindBg() {
        return getStringsBg(DEVICE_CONNECT,"#FFFFFF");
    }

    //设备管理
    @Override
    public String[] getDeviceManageStatusBg() {
        return getStringsBg(DEVICE,"#F2F2F6");
    }
    @Override
    public String[] getDeviceManageDeviceNameColor() {
        return new String[]{"Color","#101922"};
    }
    @Override
    public String[] getDeviceManageAbortBrandTitleColor() {
        if (entity == null) return new String[]{"Color","#4246E7"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#4246E7");
    }
    @Override
    public String[] getDeviceManageAbortBrandIcon() {
        if (entity == null) return null;
        return getStringsColor(entity.getImageUrl(),"Icon","Icon","ic_launcher");
    }
    @Override
    public String[] getDeviceManageAbortBrandBgColor() {
        if (entity == null) return new String[]{"Color","#FFFFFF"};
        return getStringsColor(entity.getColorValue(),"Color","Color","#FFFFFF");
    }
    @Override
    public String[] getDeviceManageAbortBrandUrl() {
        if (entity == null) return null;
        // A non-null link comes back as the "String" kind; a null link comes back as {"Color",
        // ""}.
        return getStringsColor(entity.getLinkUrl(),"String","Color","");
    }
    @Override
    public String[] getDeviceManageBannal() {
        return getStringsBg(DEVICE,"#F2F2F6");
    }

    //我的页面
    @Override
    public String[] getMineStatusBg() {
        return getStringsBg(MY,"#F2F2F6");
    }

    // image configured for the given page position, otherwise the fallback color
    private String[] getStringsBg(String positionType, String defaultValue) {
        if (entity == null) return null;
        try {
            if (entity.getColorValue() != null && entity.getOrgItems().size() > 0)
                for (int i = 0; i < entity.getOrgItems().size(); i++) {
                    if (entity.getOrgItems().get(i).getPositionType().equals(positionType))
                        return new String[]{"Icon", entity.getOrgItems().get(i).getImageUrl()};
                }
        } catch (Exception e) {
            return new String[]{"Color", defaultValue};
        }
        return new String[]{"Color", defaultValue};
    }

    /**
     * A non-null value yields {iconColor, value}. A null value yields {titleColor, defaultColor},
     * so callers that pass different kinds get a different kind back for missing data. For
     * example, ("x", "Icon", "Icon", "") gives {"Icon", "x"}, and (null, "String", "Color", "")
     * gives {"Color", ""}.
     */
    private String[] getStringsColor(String value,String iconColor,String titleColor,String defaultColor){
        try {
            if (value != null)
                return new String[]{iconColor,value};
        } catch (Exception e) {
            return new String[]{iconColor,defaultColor};
        }
        return new String[]{titleColor,defaultColor};
    }

    @Override
    public String getBrand() {
        return null;
    }
}
