package com.vallelia.life.util;

import com.solmeza.compiler.brand.BrandInfoListEntity;

/**
 * Every getter returns a two-element array: the first entry names the kind ("Color", "Icon" or
 * "String") and the second holds the value. Callers should branch on the first entry, because one
 * getter can return different kinds depending on the brand.
 */
public class NewBrandUtil {

    /**
     * These values are compared with each org item's position type in getStringsBg, so they must
     * match those strings exactly.
     */
    private static String INDEX = "INDEX";
    private static String EXERCISE = "EXERCISE";
    private static String MY = "MY";
    private static String DEVICE_LIST = "DEVICE_LIST";
    private static String DEVICE_CONNECT = "DEVICE_CONNECT";
    private static String FIRST_DEVICE_CONNECT = "FIRST_DEVICE_CONNECT";
    private static String DEVICE = "DEVICE";

    public NewBrandUtil() {
    }

    //启动页
    public static String[] getMainConfigLogo(BrandInfoListEntity.ResultBean.OrgBean brand) {
        // Always the launcher icon resource, whatever brand is passed.
        return new String[]{"Icon", "ic_launcher"};
    }

    //程序主题颜色
    public static String[] getMainConfigMainColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        // Always the same colour, whatever brand is passed.
        return new String[]{"Color", "#4246E7"};
    }

    //首页图标颜色
    public static String[] getBottomNavigationHomeIcon(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        // Without a brand the default text and icon colour is used. With a brand, its single
        // colour value is used for every navigation item; that colour is the same for icons and
        // titles.
        if (brand == null) {
            color = "#131825";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#131825");
        }
    }

    //运动图标颜色
    public static String[] getBottomNavigationSportIcon(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#131825";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#131825");
        }
    }

    //设备图标颜色
    public static String[] getBottomNavigationDeviceIcon(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#131825";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#131825");
        }
    }

    //我的图标颜色
    public static String[] getBottomNavigationMineIcon(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#131825";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#131825");
        }
    }

    //首页文字颜色
    public static String[] getBottomNavigationHomeTitleColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#131825";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#131825");
        }
    }

    //运动文字颜色
    public static String[] getBottomNavigationSportTitleColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#131825";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#131825");
        }
    }

    //设备文字颜色
    public static String[] getBottomNavigationDeviceTitleColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#131825";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#131825");
        }
    }

    //我的文字颜色
    public static String[] getBottomNavigationMineTitleColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#131825";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#131825");
        }
    }

    //首页背景
    public static String[] getHomeStatusBg(BrandInfoListEntity.ResultBean.OrgBean brand) {
        // The null check duplicates the one in getStringsBg, but it gives the default colour
        // instead of null.
        String color;
        if (brand == null) {
            color = "#F2F3F6";
            return new String[]{"Color", color};
        } else {
            return getStringsBg(INDEX, "#F2F3F6", brand);
        }
    }

    //首页状态条设备图标
    public static String[] getHomeDeviceIcon(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        // Without a brand this returns a colour. With a brand it returns the brand image under
        // "Icon", so the kind depends on the input.
        if (brand == null) {
            color = "#3A5DAE";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getImageUrl(), "Icon", "Icon", "");
        }
    }

    //首页状态条设备icon背景色（#09ED3816）
    public static String[] getHomeDeviceBg(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            // Eight-digit form with a leading alpha byte; the brand is ignored on both branches.
            color = "#09ED3816";
            return new String[]{"Color", color};
        } else {
            return new String[]{"Color", "#09ED3816"};
        }
    }

    //“连接设备”文字颜色（#ED3816）
    public static String[] getHomeDeviceTitleColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#ED3816";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#ED3816");
        }
    }

    //同步设备进度条颜色（#ED3816）
    public static String[] getHomeDeviceSyncProgressColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#ED3816";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#ED3816");
        }
    }

    //快速配对背景色  FIRST_DEVICE_CONNECT
    public static String[] getQuickConfigBg(BrandInfoListEntity.ResultBean.OrgBean brand) {
        // No null check here because getStringsBg handles it, but a null brand then yields null
        // rather than the white default.
        return getStringsBg(FIRST_DEVICE_CONNECT, "#FFFFFF", brand);

    }

    //快速配对  title 颜色
    public static String[] getQuickConfigTitleColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#372B2B";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#372B2B");
        }
    }

    //快速配对 指导 图标
    public static String[] getQuickConfigInstructionIcon(BrandInfoListEntity.ResultBean.OrgBean brand) {
        // Without a brand there is no default icon; this returns null, not an array.
        if (brand == null) {
            return null;
        } else {
            return getStringsColor(brand.getImageUrl(), "Icon", "Icon", "");
        }
    }

    //快速配对 指导 背景色
    public static String[] getQuickConfigInstructionBgColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#E2D3C5";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#E2D3C5");
        }
    }
    //快速配对 指导 文字颜色
    public static String[] getQuickConfigInstructionTitleColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#836751";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#836751");
        }
    }
    //快速配对 按钮 背景色
    public static String[] getQuickConfigBtnBgColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#131825";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#131825");
        }
    }

    //快速配对 按钮 文字颜色
    public static String[] getQuickConfigBtnTitleColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#FFFFFF";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#FFFFFF");
        }
    }

    //运动背景色  EXERCISE
    public static String[] getSportStatusBg(BrandInfoListEntity.ResultBean.OrgBean brand) {
        // A null brand yields null from getStringsBg, not the white default.
        return getStringsBg(EXERCISE, "#FFFFFF", brand);

    }

    //运动条目文字颜色 （#131825）
    public static String[] getSportTabTitleColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#131825";
            return new String[]{"Color", color};
        } else {
            // Ignores the brand colour, so this value is fixed whatever brand is passed.
            return new String[]{"Color", "#131825"};
        }
    }

    //运动条目 下划线颜色（#131825）
    public static String[] getSportTabSportIndicatorColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#131825";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#131825");
        }
    }

    //开始运动Icon 图标颜色（#EF2651）
    public static String[] getSportStartSportIcon(BrandInfoListEntity.ResultBean.OrgBean brand) {
        if (brand == null) {
            return new String[]{"Icon", "shape_oval_orange_red_110"};
        } else if (brand.getColorValue() == null) {
            return new String[]{"Icon", "shape_oval_orange_red_110"};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#EF2651");
        }
    }

    //开始运动文字颜色（#FFFFFF）
    public static String[] getSportStartSportTitleColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        // Fixed white; the brand is not consulted.
        return new String[]{"Color", "#FFFFFF"};
    }

    //设备管理背景色  FIELD_TYPE： DEVICE_CONNECT
    public static String[] getDeviceStatusBg(BrandInfoListEntity.ResultBean.OrgBean brand) {
        // Shares the DEVICE_CONNECT position type with the device list and bind pages, so one org
        // item's image serves all three.
        return getStringsBg(DEVICE_CONNECT, "#F2F2F6", brand);
    }

    //设备管理 标题文字颜色（#FF131825）
    public static String[] getDeviceTitleColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            // Eight-digit form with a leading alpha byte.
            color = "#FF131825";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#FF131825");
        }
    }

    //设备管理 标题区背景色 （#e5e5e9）
    public static String[] getDeviceTitleBg(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#e5e5e9";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#e5e5e9");
        }
    }

    //设备管理 标题区 Icon（btn_expand）
    public static String[] getDeviceTitleRightIcon(BrandInfoListEntity.ResultBean.OrgBean brand) {
        // Fixed resource name; the brand is not consulted.
        return new String[]{"Icon", "btn_expand"};
    }

    //设备列表背景色  FIELD_TYPE： DEVICE_CONNECT
    public static String[] getDeviceListStatusBg(BrandInfoListEntity.ResultBean.OrgBean brand) {
        return getStringsBg(DEVICE_CONNECT, "#F2F2F6", brand);
    }

    //设备管理列表 设备图标
    public static String[] getDeviceListDeviceLogo(BrandInfoListEntity.ResultBean.OrgBean brand) {
        // Returns null without a brand; callers must check before indexing.
        if (brand == null) {
            return null;
        } else {
            return getStringsColor(brand.getImageUrl(), "Icon", "Icon", "");
        }
    }

    //设备绑定背景  FIELD_TYPE： DEVICE_CONNECT
    public static String[] getDeviceBindBg(BrandInfoListEntity.ResultBean.OrgBean brand) {
        return getStringsBg(DEVICE_CONNECT, "#FFFFFF", brand);
    }

    //设备页面背景色  FIELD_TYPE： DEVICE
    public static String[] getDeviceManageStatusBg(BrandInfoListEntity.ResultBean.OrgBean brand) {
        // Uses the same position type and default as the banner getter, so both resolve to the
        // same image or colour.
        return getStringsBg(DEVICE, "#F2F2F6", brand);
    }

    //设备名称颜色 （#101922）
    public static String[] getDeviceManageDeviceNameColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        // Fixed colour; the brand is not consulted.
        return new String[]{"Color", "#101922"};
    }

    //设备页面 品牌标题文字颜色
    public static String[] getDeviceManageAbortBrandTitleColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#4246E7";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#4246E7");
        }
    }

    //设备页面 品牌图标
    public static String[] getDeviceManageAbortBrandIcon(BrandInfoListEntity.ResultBean.OrgBean brand) {
        // Without a brand this returns null, but with a brand and no image it falls back to the
        // "ic_launcher" resource name.
        if (brand == null) {
            return null;
        } else {
            return getStringsColor(brand.getImageUrl(), "Icon", "Icon", "ic_launcher");
        }
    }

    //设备页面 品牌 背景色（#FFFFFF）
    public static String[] getDeviceManageAbortBrandBgColor(BrandInfoListEntity.ResultBean.OrgBean brand) {
        String color;
        if (brand == null) {
            color = "#FFFFFF";
            return new String[]{"Color", color};
        } else {
            return getStringsColor(brand.getColorValue(), "Color", "Color", "#FFFFFF");
        }
    }

    //设备页面 品牌 点击跳转的链接
    public static String[] getDeviceManageAbortBrandUrl(BrandInfoListEntity.ResultBean.OrgBean brand) {
        // Returns null without a brand. With a brand the link comes back under "String", and under
        // "Color" when the link is null, so check the kind before treating the value as a link.
        if (brand == null) {
            return null;
        } else {
            return getStringsColor(brand.getLinkUrl(), "String", "Color", "");
        }
    }

    //设备页面 横幅
    public static String[] getDeviceManageBannal(BrandInfoListEntity.ResultBean.OrgBean brand) {
        // Resolves exactly like the device page background.
        return getStringsBg(DEVICE, "#F2F2F6", brand);
    }


    //我的背景色  FIELD_TYPE： MY
    public static String[] getMineStatusBg(BrandInfoListEntity.ResultBean.OrgBean brand) {
        // A null brand yields null from getStringsBg.
        return getStringsBg(MY, "#F2F2F6", brand);

    }

    //<editor-fold desc="内部方法">
    //获取背景色图
    private static String[] getStringsBg(String type, String bgColor, BrandInfoListEntity.ResultBean.OrgBean brand) {
        String[] backgroundType;
        if (brand == null) {
            backgroundType = null;
            return backgroundType;
        }
        try {
            // A missing brand colour forces the plain default colour, even when org items carry
            // images for this page.
            if (brand.getColorValue() == null) {
                return new String[]{"Color", bgColor};
            } else if (brand.getOrgItems().size() > 0) {
                // Items are scanned in list order and the first match wins, so a duplicate
                // position type later in the list is never used.
                for (int i = 0; i < brand.getOrgItems().size(); i++) {
                    String fieldType = brand.getOrgItems().get(i).getPositionType();
                    //类型匹配时替换为图片
                    if (fieldType.equals(type)) {
                        // The image URL is passed through as it is; a null URL still comes back
                        // under the "Icon" kind.
                        return new String[]{"Icon", brand.getOrgItems().get(i).getImageUrl()};
                    }
                }
            } else {
                return new String[]{"Color", bgColor};
            }

        } catch (Exception e) {
            return new String[]{"Color", bgColor};
        }
        // Reached when items exist but none matches type.
        return new String[]{"Color", bgColor};
    }

    //获取背景色或文字色
    private static String[] getStringsColor(String brandColor, String type, String defColorType, String defColor) {
        try {
            if (brandColor != null) {
                return new String[]{type, brandColor};
            } else {
                return new String[]{defColorType, defColor};
            }
        } catch (Exception e) {
            return new String[]{type, defColor};
        }

    }

    //</editor-fold>

    public String getBrand() {
        // Always returns null.
        return null;
    }

    /**
     * The argument is not stored; a later getBrand still returns null.
     */
    public void setBrand(BrandInfoListEntity.ResultBean.OrgBean brand) {

    }
}
