package com.vallelia.life.module.device.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallelia.ble.BLEManager;
import com.vallelia.common.IdoApp;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.bean.DeviceHelpBean;
import com.vallelia.life.customview.CuteIndicator;
import com.vallelia.life.module.alexa.ViewPagerAdapter;
import com.vallelia.life.module.device.presenter.DeviceHelpDetailPresenter;
import com.vallelia.life.module.device.view.IDeviceHelpDetailView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Paged guide for help types 2 (basic), 6 (fitness) and 7 (health test), chosen from the
 * GUIDE_TYPE extra. Each guide entry becomes one ViewPager page.
 */
public class DeviceHelpDetailActivity extends BaseActivity<DeviceHelpDetailPresenter> implements IDeviceHelpDetailView {

    private final String IMAGE_PATH = "https://images.example/page/AppImage/";
    public static final String GUIDE_TYPE = "guide_type";
    public static final String GUIDE_TITLE = "guide_title";

    @BindView(R.id.guide_viewpager)
    ViewPager viewPager;

    @BindView(R.id.indicator)
    CuteIndicator mCuteIndicator;

    private ViewPagerAdapter viewPagerAdapter;

    List<DeviceHelpDetailPresenter.GuideBean> mData;

    private ArrayList<View> guideViews;
    private int currentDotIndex;

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor(getColor(R.color.color_F6F7FA), true);
        mTitleBar.setBarBackground(R.color.translate);
        mTitleBar.setTitleColor(ResourceUtil.getColor(R.color.color_333333));
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.loadFunction();
        String title = getIntent().getStringExtra(GUIDE_TITLE);
        mTitleBar.setTitle(title);
        // Any type other than 2, 6 or 7 loads no guide, so the pager stays empty.
        int type = getIntent().getIntExtra(GUIDE_TYPE, 0);
        switch (type) {
            case DeviceHelpBean.TYPE_FITNESS:
                mPresenter.loadFitness();
                break;

            case DeviceHelpBean.TYPE_BASIC:
                mPresenter.loadBasicGudie();
                break;

            case DeviceHelpBean.TYPE_HEALTH:
                mPresenter.loadHealthTest();
                break;

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_help_detail;
    }

    @Override
    public void getGuideList(List<DeviceHelpDetailPresenter.GuideBean> guideList) {
        guideViews = new ArrayList<>();
        this.mData = guideList;
        int size = guideList.size();
        for (int i = 0; i < size; i++) {
            DeviceHelpDetailPresenter.GuideBean data = guideList.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.device_help_guide_detail_layout, null);

            ImageView mBigImage = (ImageView) view.findViewById(R.id.bigImage);
            TextView mTitle = (TextView) view.findViewById(R.id.titleTv);
            TextView mContent = (TextView) view.findViewById(R.id.contentTv);
            RegularTextView mOPButton = (RegularTextView) view.findViewById(R.id.opBtn);
            // 图片路径中日语使用 "jp" 作为语言标志
            String language = Locale.getDefault().getLanguage().toLowerCase();
            if("ja".equals(language)){
                language = "jp";
            }
            String filePath="";
            StringBuilder pathString = new StringBuilder("");
            pathString.append(IMAGE_PATH)
                    .append(language)
                    .append("/")
                    .append(data.getImgName())
                    .append(".png");
            filePath=pathString.toString();
            Log.i("GuideImage","图片的绝对路径为-->"+filePath);
            // The memory cache is skipped while the disk cache is kept. If the load fails, the
            // entry's bundled image (mImgRes) is shown instead.
            Glide.with(this)
                    .load(filePath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.mipmap.icon_feedback_default_img)
                    .error(data.mImgRes)
                    .into(mBigImage);
            mTitle.setText(data.mTitle);
            mContent.setText(data.mDes);
            // A button text of 0 means the page has no action button.
            if (data.mBtnText != 0) {
                // Visibility is fixed when the page is built. The click handler checks the
                // connection again because it may change later.
                mOPButton.setVisibility(BLEManager.isConnected() ? View.VISIBLE : View.GONE);
                mOPButton.setText(data.mBtnText);
                mOPButton.setOnClickListener(v -> {
                    try {
                        // 这里没有考虑广播设备连接成功
                        if (BLEManager.isConnected()) {
                            // mClass is a fully qualified class name. If it cannot be found, the
                            // exception is only logged and nothing opens.
                            startActivity(new SingleTopIntent(IdoApp.getAppContext(), Class.forName(data.mClass)));
                        } else {
                            showToast(getLanguageText(R.string.key_476));
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                });
            }
            guideViews.add(view);
        }

        viewPagerAdapter = new ViewPagerAdapter(guideViews);
        viewPager.setAdapter(viewPagerAdapter);
        mCuteIndicator.setupWithViewPager(viewPager);
        // Tracks the selected page. Out-of-range or unchanged positions are ignored.
        currentDotIndex = 0;//预设为第一个点
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position < 0 || position > guideViews.size() - 1 || currentDotIndex == position) {
                    return;
                }
                currentDotIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
