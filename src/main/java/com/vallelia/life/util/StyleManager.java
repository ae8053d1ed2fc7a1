package com.vallelia.life.util;

import android.text.TextUtils;

import com.vallelia.common.utils.GsonUtil;
import com.vallelia.life.database.model.DeviceBrandInfo;
import com.vallelia.life.util.eventbus.EventBusHelper;
import com.solmeza.compiler.brand.BrandInfoListEntity;
import com.solmeza.compiler.style.BrandBaseInterface;
import com.solmeza.compiler.style.Kabum;
import com.solmeza.compiler.style.NewBrand;
import com.solmeza.compiler.style.Normal;

/**
 * 底层样式管理
 */

public final class StyleManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final StyleManager mInstance = new StyleManager();

    public static StyleManager getInstance() {
        return mInstance;
    }

    private final BrandBaseInterface mNormalStyle = new Normal();
    private final NewBrand mNewStyle = new NewBrand();
    /**
     * Until resolveBrandStyle is called, the new-brand style is active.
     */
    private BrandBaseInterface mStyle = mNewStyle;

    /**
     * Compares simple class names, so resolving to the style already active keeps the current
     * instance and posts nothing. Only an actual change posts event 932.
     */
    public void resolveBrandStyle(int brandId) {
        Class<? extends BrandBaseInterface> aClazz = getBrandStyle(brandId);
        if (TextUtils.equals(mStyle.getClass().getSimpleName(), aClazz.getSimpleName())) {
            return;
        }
        try {
            // Reflection needs a public no-argument constructor. If it fails, the previous style
            // stays active.
            mStyle = aClazz.newInstance();
            EventBusHelper.post(932);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Class<? extends BrandBaseInterface> getBrandStyle(int brandId) {
        // A stored brand record with non-empty org JSON takes precedence over the id checks. The
        // parsed org is written into mNewStyle as a side effect, even when this is called only to
        // query.
        DeviceBrandInfo brandInfo = GreenDaoUtil.getBrandInfo(String.valueOf(brandId));
        if (brandInfo != null && !brandInfo.getOrg().isEmpty()) {
            BrandInfoListEntity.ResultBean.OrgBean orgBean = GsonUtil.fromJson(brandInfo.getOrg(), BrandInfoListEntity.ResultBean.OrgBean.class);
            mNewStyle.setBrand(orgBean);
            return NewBrand.class;
        }
        // These two ids select Kabum; every other id without a stored org falls back to Normal.
        if (brandId == 7541 || brandId == 7542) {
            return Kabum.class;
        }

        return Normal.class;
    }

    public BrandBaseInterface getStyle() {
        return mStyle;
    }
    
}
