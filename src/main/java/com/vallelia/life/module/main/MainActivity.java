/*
 * Hosts the four bottom-tab pages in one container. Each page's fragment is added the first time
 * its tab is chosen and is afterwards only shown or hidden. initViews wires each tab child to the
 * page type at the same position, resolves the brand style, then shows the page named by the
 * launching intent. showPage records mPageType and recolours the tabs through showTabs, which
 * reads both that field and the style. onResume refreshes the two dots, and onNewIntent reuses
 * showPage through pageOf.
 */
package com.vallelia.life.module.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solmeza.compiler.brand.BrandInfoListEntity;
import com.solmeza.compiler.style.BrandBaseInterface;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.base.IBaseView;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.service.DeviceAssistService;
import com.vallelia.life.service.MusicControlService;
import com.vallelia.life.service.NotificationService;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.SPUtils;
import com.vallelia.life.util.StyleManager;

/**
 * 主页: the four pages of MainPageType (home, sport, device, user) under the bottom tabs. A page
 * index (301 home, 302 sport, 303 device, 304 user) given to startActivity or in the "index" extra
 * picks the page shown; without one the home page shows. The selected tab takes the colours of
 * the watch's brand style (StyleManager, worked out for the bound watch at start), again when the
 * style changes (event 932); the user tab shows a dot while there are unread messages, the device
 * tab while the mall of the watch's brand is unread.
 */
public class MainActivity extends BaseActivity<BasePresenter<IBaseView>> {

    public static final String KEY_INDEX = "index";
    /**
     * Base of the page indices: an index minus 301 is the MainPageType ordinal.
     */
    public static final int INDEX_HOME = 301;

    /**
     * The page of each tab, by MainPageType; a tab whose page the app does not hold stays empty.
     */
    private static final String[] PAGES = {
            "com.vallelia.life.module.home.HomeFragment",
            "com.vallelia.life.module.sport.SportFragment",
            "com.vallelia.life.module.device.fragment.DeviceFragment",
            "com.vallelia.life.module.user.UserFragment"};

    ImageView mImgHome;
    TextView mTvHome;
    ImageView mImgSport;
    TextView mTvSport;
    ImageView mImgDevice;
    TextView mTvDevice;
    ImageView mImgMine;
    TextView mTvMine;
    LinearLayout mLayBottomTabs;
    ImageView mImgNewMessage;
    ImageView imgHomeMessage;
    ImageView ivMallDot;
    LinearLayout mLayHeader;

    /**
     * Colour of every unselected tab, and the fallback when a style entry is not of the kind
     * Color.
     */
    private static final int TAB_COLOR = 0xFF757575;

    /**
     * Null until the first showPage; showTabs reads its ordinal.
     */
    private MainPageType mPageType;

    public static void startActivity(Context context) {
        startActivity(context, INDEX_HOME);
    }

    /**
     * Puts the page index in the extra that pageOf reads; any value outside the range of page
     * types falls back to the home page.
     */
    public static void startActivity(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void viewCreate() {
        // The pages bring their own title bars.
    }

    @Override
    protected void initViews() {
        // Tab children map to MainPageType by position, so the layout must not hold more children
        // than the enum has values, or values()[i] throws.
        for (int i = 0; i < mLayBottomTabs.getChildCount(); i++) {
            MainPageType type = MainPageType.values()[i];
            mLayBottomTabs.getChildAt(i).setOnClickListener(v -> showPage(type));
        }
        // The brand style of the user's watch, as its bind set it, before the tabs show.
        BLEDevice device = LocalDataManager.getCurrentDeviceInfo();
        // Passes -1 when there is no saved watch or the user is not bound. This runs before
        // showPage because showTabs reads the resolved style.
        StyleManager.getInstance().resolveBrandStyle(device != null && HomeHelperKt.isBindDevice(RunTimeUtil.getInstance().getUserId())
                ? device.mDeviceId : -1);
        showPage(pageOf(getIntent()));
        startAssistServices();
    }

    /**
     * The services through which the phone and the watch work together: the phone's
     * notifications and calls to the watch, the watch's requests, and its music control while
     * that is on.
     */
    private void startAssistServices() {
        startService(new Intent(this, NotificationService.class));
        startService(new Intent(this, DeviceAssistService.class));
        // Music control starts only while the saved music switch is on; the other two services
        // always start.
        if (LocalDataManager.getMusicSwitch()) {
            startService(new Intent(this, MusicControlService.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so messages read on other screens clear the dot when the user
        // comes back.
        mImgNewMessage.setVisibility(SPHelper.getUnReadMessageCount() > 0 ? View.VISIBLE : View.GONE);
        // The device tab shows a dot while the mall of the bound watch's brand is unread.
        BLEDevice device = LocalDataManager.getCurrentDeviceInfo();
        BrandInfoListEntity.ResultBean.OrgBean brand = device == null || !BLEManager.isBind() ? null
                : DeviceManagerStyleKt.getCurrentConnectDeviceInfoBrand(String.valueOf(device.mDeviceId));
        // The read flag is stored per watch address and defaults to unread. The dot needs a bound
        // watch whose brand has a non-empty link and no read flag.
        boolean mallRead = (Boolean) SPUtils.get("mall_read_" + LocalDataManager.getBindMacAddress(), false);
        ivMallDot.setVisibility(brand != null && !TextUtils.isEmpty(brand.getLinkUrl()) && !mallRead ? View.VISIBLE : View.GONE);
    }

    @Override
    public void handleMessage(BaseMessage message) {
        if (message.getType() == 932) {
            showTabs();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the first one.
        setIntent(intent);
        showPage(pageOf(intent));
    }

    private static MainPageType pageOf(Intent intent) {
        // For example, 303 gives position 2, the third type. A missing extra gives 301, position
        // 0. Anything below 301 or past the last type gives HOME.
        int position = intent.getIntExtra(KEY_INDEX, INDEX_HOME) - INDEX_HOME;
        MainPageType[] types = MainPageType.values();
        return position >= 0 && position < types.length ? types[position] : MainPageType.HOME;
    }

    public MainPageType getPageType() {
        return mPageType;
    }

    /**
     * Shows the page of the tab and marks the tab as the selected one.
     */
    public void showPage(MainPageType type) {
        mPageType = type;
        showTabs();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Only the chosen page is ever created; pages not yet added are skipped. Pages already
        // added are found again by their enum-name tag and shown or hidden, so each stays alive
        // across tab changes.
        for (MainPageType other : MainPageType.values()) {
            Fragment page = manager.findFragmentByTag(other.name());
            if (page == null && other == type && PAGES[other.ordinal()] != null) {
                page = createPage(PAGES[other.ordinal()]);
                if (page != null) {
                    transaction.add(R.id.main_content, page, other.name());
                }
            } else if (page != null) {
                if (other == type) {
                    transaction.show(page);
                } else {
                    transaction.hide(page);
                }
            }
        }
        // Commits synchronously, so the next findFragmentByTag sees the new page, and does not
        // throw if the activity's state is already saved.
        transaction.commitNowAllowingStateLoss();
    }

    private void showTabs() {
        BrandBaseInterface style = StyleManager.getInstance().getStyle();
        ImageView[] icons = {mImgHome, mImgSport, mImgDevice, mImgMine};
        TextView[] titles = {mTvHome, mTvSport, mTvDevice, mTvMine};
        // Each entry is a pair: entry[0] is its kind and entry[1] its value, which color reads.
        // These arrays follow the enum's order, so index i matches the MainPageType ordinal.
        String[][] iconColors = {style.getBottomNavigationHomeIcon(), style.getBottomNavigationSportIcon(),
                style.getBottomNavigationDeviceIcon(), style.getBottomNavigationMineIcon()};
        String[][] titleColors = {style.getBottomNavigationHomeTitleColor(), style.getBottomNavigationSportTitleColor(),
                style.getBottomNavigationDeviceTitleColor(), style.getBottomNavigationMineTitleColor()};
        for (int i = 0; i < icons.length; i++) {
            boolean selected = i == mPageType.ordinal();
            icons[i].setSelected(selected);
            titles[i].setSelected(selected);
            icons[i].setImageTintList(ColorStateList.valueOf(selected ? color(iconColors[i]) : TAB_COLOR));
            titles[i].setTextColor(selected ? color(titleColors[i]) : TAB_COLOR);
        }
    }

    /**
     * The colour of a style's entry of the kind "Color"; other kinds keep the tabs' colour.
     */
    private static int color(String[] entry) {
        // For example, {"Color", "#FF0000"} gives that colour, while any other kind gives
        // TAB_COLOR.
        return "Color".equals(entry[0]) ? Color.parseColor(entry[1]) : TAB_COLOR;
    }

    private Fragment createPage(String className) {
        try {
            // The fragment factory throws Fragment.InstantiationException when the class cannot be
            // loaded or built; returning null then makes showPage add nothing.
            return getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
        } catch (Fragment.InstantiationException e) {
            // The part of this page is not in the app yet.
            return null;
        }
    }
}
