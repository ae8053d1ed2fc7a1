package com.vallelia.life.module.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.base.IBaseView;

/**
 * 主页: the four pages of MainPageType (home, sport, device, user) under the bottom tabs. A page
 * index (301 home, 302 sport, 303 device, 304 user) given to startActivity or in the "index" extra
 * picks the page shown; without one the home page shows.
 */
public class MainActivity extends BaseActivity<BasePresenter<IBaseView>> {

    public static final String KEY_INDEX = "index";
    public static final int INDEX_HOME = 301;

    /**
     * The page of each tab, by MainPageType; a tab whose page the app does not hold stays empty.
     */
    private static final String[] PAGES = {
            "com.vallelia.life.module.home.HomeFragment",
            null,
            "com.vallelia.life.module.device.fragment.DeviceFragment",
            null};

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

    private MainPageType mPageType;

    public static void startActivity(Context context) {
        startActivity(context, INDEX_HOME);
    }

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
        for (int i = 0; i < mLayBottomTabs.getChildCount(); i++) {
            MainPageType type = MainPageType.values()[i];
            mLayBottomTabs.getChildAt(i).setOnClickListener(v -> showPage(type));
        }
        showPage(pageOf(getIntent()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showPage(pageOf(intent));
    }

    private static MainPageType pageOf(Intent intent) {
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
        View[][] tabs = {{mImgHome, mTvHome}, {mImgSport, mTvSport}, {mImgDevice, mTvDevice}, {mImgMine, mTvMine}};
        for (int i = 0; i < tabs.length; i++) {
            for (View view : tabs[i]) {
                view.setSelected(i == type.ordinal());
            }
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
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
        transaction.commitNowAllowingStateLoss();
    }

    private Fragment createPage(String className) {
        try {
            return getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
        } catch (Fragment.InstantiationException e) {
            // The part of this page is not in the app yet.
            return null;
        }
    }
}
