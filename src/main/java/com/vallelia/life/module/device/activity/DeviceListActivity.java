package com.vallelia.life.module.device.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.module.device.fragment.DeviceListFragment;
import com.vallelia.life.module.main.DeviceManagerStyleKt;
import com.vallelia.life.util.BrandHelperKt;
import com.vallelia.life.util.NewBrandUtil;
import com.vallelia.life.util.systembar.ImmersionBar;
import com.watch.life.R;

/**
 * Hosts a DeviceListFragment for either the own account or a family member's account passed
 * through the intent.
 */
public class DeviceListActivity extends BaseActivity {

    public static final String FAMILYACCOUNTINFO = "FAMILYACCOUNTINFO";
    DeviceListFragment mDeviceListFragment;
    @BindView(R.id.lay_header)
    LinearLayout mLayHeader;
    private FamilyAccountInfo familyAccountInfo;
    private String mac;

    @Override
    protected int getLayoutResId() {
        return com.vallelia.life.R.layout.activity_device_list;
    }



    @Override
    public void initViews() {
        super.initViews();
        onDeviceBrandChanged();
    }



    @Override
    protected void onDeviceBrandChanged() {
        super.onDeviceBrandChanged();
        // The helper is expected to return a pair of type and value; anything else leaves the
        // default header background.
        String[] brandBg = NewBrandUtil.getDeviceListStatusBg(DeviceManagerStyleKt.getCurrentConnectDeviceInfoBrand(true));
        if (brandBg == null || brandBg.length != 2) {
            return;
        }
        String type = brandBg[0];
        String value = brandBg[1];
        if (!TextUtils.isEmpty(value)) {
            // "Icon" values are resource names resolved at runtime, while "Color" values must be
            // parseable by Color.parseColor or it throws.
            if ("Icon".equals(type)) {
                mLayHeader.setBackgroundResource(BrandHelperKt.getIconResId(this, value));
            } else if ("Color".equals(type)) {
                mLayHeader.setBackgroundColor(Color.parseColor(value));
            }
        }
    }


    @Override
    protected void viewCreate() {
        super.viewCreate();

        // The status-bar image is decoded only to read its aspect ratio for sizing the header.
        Bitmap deviceStatusBitmap = BitmapFactory.decodeResource(this.getResources(), com.vallelia.life.R.mipmap.home_status_bar);

        ViewGroup.LayoutParams layoutParams = mLayHeader.getLayoutParams();
        // 图片实际宽度
        int nWidth = this.getResources().getDisplayMetrics().widthPixels;

        // 图片实际高度
        int nHeight = Math.round((1f * deviceStatusBitmap.getHeight()) / deviceStatusBitmap.getWidth() * nWidth);

        // Header without params gets new FrameLayout params; otherwise the existing ones are
        // resized in place.
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(nWidth, nHeight);
        } else {
            layoutParams.width = nWidth;
            layoutParams.height = nHeight;
        }
        mLayHeader.setLayoutParams(layoutParams);
        // Minimum height keeps the header from collapsing below the scaled image height.
        mLayHeader.setMinimumHeight(nHeight);
        ImmersionBar.with(this)
                .titleBarMarginTop(R.id.lay_all_view)
                .navigationBarEnable(false)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {
        super.initData();
        // A null account info means the list belongs to the current user, which changes the title
        // in handleMessage.
        familyAccountInfo = (FamilyAccountInfo) getIntent().getSerializableExtra(FAMILYACCOUNTINFO);
        mac = getIntent().getStringExtra("family_current_device");
        mTitleBar.setBarBackground(com.vallelia.life.R.color.translate);
        mDeviceListFragment = DeviceListFragment.newInstance(familyAccountInfo, mac);
        // State loss is allowed so the fragment is still added if the activity state was already
        // saved.
        getSupportFragmentManager().beginTransaction().add(com.vallelia.life.R.id.mainFragment, mDeviceListFragment).commitAllowingStateLoss();
    }

    @Override
    public void handleMessage(BaseMessage message) {
        super.handleMessage(message);
        switch (message.getType()) {
            // Message 882 carries the device count as an Integer; unboxing fails if the data is
            // null or another type.
            case 882:
                int state = (int) message.getData();
                if (familyAccountInfo != null) {
                    mTitleBar.setTitle(familyAccountInfo.getDisplayName());
                } else {
                    // Without family info the title shows the localized label plus the device
                    // count, e.g. "(3)".
                    mTitleBar.setTitle(LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_2478) + "(" + state + ")");
                }
                // No devices left in the list
                if (state == 0) {
                    finish();
                }
                break;
            case 915:
            // Messages 915 and 922 close the screen with no further handling.
            case 922:
                finish();
                break;
        }
    }

    @Override
    protected boolean needToastBleUnConnect() {
        return true;
    }
}
