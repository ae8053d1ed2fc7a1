/*
 * Supplies one fixed theme value for each BrandBaseInterface slot as a two-element string array.
 * The first element names the kind, "Color" or "Icon", and the second holds the value: a colour
 * string or an icon name. Every call builds a new array, so a caller that changes one can't affect
 * the next call. A few slots return null instead of an array, meaning this theme has nothing for
 * them. The class has no state, so any instance gives the same values.
 */
package com.solmeza.compiler.style;

/**
 * The app's own style, used for watches of no known brand: the values that NewBrand falls back to
 * while no brand is set, with a plain colour for every page background.
 */
public class Normal implements BrandBaseInterface {

    @Override
    public String[] getMainConfigLogo() {
        // An "Icon" pair: the second element is a resource name, not a colour.
        return new String[]{"Icon","ic_launcher"};
    }

    @Override
    public String[] getMainConfigMainColor() {
        return new String[]{"Color","#4246E7"};
    }

    @Override
    public String[] getBottomNavigationHomeIcon() {
        // The four bottom-navigation icons and the four title colours all return this same colour
        // value.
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

    @Override
    public String[] getHomeStatusBg() {
        return new String[]{"Color","#F2F3F6"};
    }

    @Override
    public String[] getHomeDeviceIcon() {
        return new String[]{"Color","#3A5DAE"};
    }

    @Override
    public String[] getHomeDeviceBg() {
        // This value has eight hex digits where most have six, so whatever reads "Color" pairs has
        // to accept both lengths.
        return new String[]{"Color","#09ED3816"};
    }

    @Override
    public String[] getHomeDeviceTitleColor() {
        return new String[]{"Color","#ED3816"};
    }

    @Override
    public String[] getHomeDeviceSyncProgressColor() {
        return new String[]{"Color","#ED3816"};
    }

    @Override
    public String[] getQuickConfigBg() {
        return new String[]{"Color","#FFFFFF"};
    }

    @Override
    public String[] getQuickConfigTitleColor() {
        return new String[]{"Color","#372B2B"};
    }

    @Override
    public String[] getQuickConfigInstructionIcon() {
        // Null rather than an array: this theme has no instruction icon, and callers must check
        // for null before reading element 0 or 1.
        return null;
    }

    @Override
    public String[] getQuickConfigInstructionBgColor() {
        return new String[]{"Color","#E2D3C5"};
    }

    @Override
    public String[] getQuickConfigInstructionTitleColor() {
        return new String[]{"Color","#836751"};
    }

    @Override
    public String[] getQuickConfigBtnBgColor() {
        return new String[]{"Color","#131825"};
    }

    @Override
    public String[] getQuickConfigBtnTitleColor() {
        return new String[]{"Color","#FFFFFF"};
    }

    @Override
    public String[] getSportStatusBg() {
        return new String[]{"Color","#FFFFFF"};
    }

    @Override
    public String[] getSportTabTitleColor() {
        return new String[]{"Color","#131825"};
    }

    @Override
    public String[] getSportTabSportIndicatorColor() {
        return new String[]{"Color","#131825"};
    }

    @Override
    public String[] getSportStartSportIcon() {
        // An "Icon" pair naming a resource, so the start button takes that resource rather than a
        // plain colour.
        return new String[]{"Icon","shape_oval_orange_red_110"};
    }

    @Override
    public String[] getSportStartSportTitleColor() {
        return new String[]{"Color","#FFFFFF"};
    }

    @Override
    public String[] getDeviceStatusBg() {
        return new String[]{"Color","#F2F2F6"};
    }

    @Override
    public String[] getDeviceTitleColor() {
        return new String[]{"Color","#FF131825"};
    }

    @Override
    public String[] getDeviceTitleBg() {
        return new String[]{"Color","#e5e5e9"};
    }

    @Override
    public String[] getDeviceTitleRightIcon() {
        // Also an "Icon" pair, naming the resource for the icon at the right of the device title.
        return new String[]{"Icon","btn_expand"};
    }

    @Override
    public String[] getDeviceListStatusBg() {
        return new String[]{"Color","#F2F2F6"};
    }

    @Override
    public String[] getDeviceListDeviceLogo() {
        // Null: the device list shows no device logo for watches of no brand.
        return null;
    }

    @Override
    public String[] getDeviceBindBg() {
        return new String[]{"Color","#FFFFFF"};
    }

    @Override
    public String[] getDeviceManageStatusBg() {
        return new String[]{"Color","#F2F2F6"};
    }

    @Override
    public String[] getDeviceManageDeviceNameColor() {
        return new String[]{"Color","#101922"};
    }

    @Override
    public String[] getDeviceManageAbortBrandTitleColor() {
        return new String[]{"Color","#4246E7"};
    }

    /**
     * The about-brand icon and link slots return null here, while the about-brand title and
     * background colours are set.
     */
    @Override
    public String[] getDeviceManageAbortBrandIcon() {
        return null;
    }

    @Override
    public String[] getDeviceManageAbortBrandBgColor() {
        return new String[]{"Color","#FFFFFF"};
    }

    @Override
    public String[] getDeviceManageAbortBrandUrl() {
        // Null, so this theme has no about-brand address to open.
        return null;
    }

    @Override
    public String[] getDeviceManageBannal() {
        return new String[]{"Color","#F2F2F6"};
    }

    @Override
    public String[] getMineStatusBg() {
        return new String[]{"Color","#F2F2F6"};
    }

    @Override
    public String getBrand() {
        // The name that identifies this theme; renaming it changes what any comparison against
        // "Normal" finds.
        return "Normal";
    }
}
