/*
 * Lists the sport types stored for the watch, each row with an icon and a name. initData first
 * loads the stored types through the presenter, then registers a device-parameter callback and
 * asks the watch for its supported sports. When the watch answers, the list is loaded again so it
 * reflects the reply. Every load rebuilds mTypes, which the adapter shares, and the callback stays
 * registered until onDestroy.
 */
package com.vallelia.life.module.device.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.SupportSportInfoV3;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseDeviceParaCallBack;
import com.vallelia.life.bean.MotionTypeBean;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.data.cache.MotionTypeManager;
import com.vallelia.life.module.device.presenter.MotionTypeChoosePresenter;
import com.vallelia.life.module.device.view.IMotionTypeChooseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动类型: the sport types of the watch, as it last told them, each with its name and icon. The
 * watch is asked again when the screen opens.
 */
public class MotionTypesActivity extends BaseActivity<MotionTypeChoosePresenter> implements IMotionTypeChooseView {

    /**
     * Backing list handed to the adapter when it is built; it is cleared and refilled in place and
     * never replaced, so the adapter keeps seeing it.
     */
    private final List<MotionTypeBean> mTypes = new ArrayList<>();
    private CommonRecyclerViewAdapter<MotionTypeBean> mAdapter;

    private final BaseDeviceParaCallBack mParaCallBack = new BaseDeviceParaCallBack() {
        @Override
        public void onGetSupportSportInfoV3(SupportSportInfoV3 supportSportInfo) {
            // Reloads through the presenter instead of reading supportSportInfo, so both loads
            // come from the same call.
            mPresenter.getAllMotionTypes();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_motion_types;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mAdapter = new CommonRecyclerViewAdapter<MotionTypeBean>(this, R.layout.item_motion_type, mTypes) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, MotionTypeBean type, int position) {
                holder.setImageResource(R.id.motion_type_icon, MotionTypeManager.getSportTypeIcon(type.getType(), 1));
                holder.setText(R.id.motion_type_name, type.getName());
            }
        };
        ((RecyclerView) findViewById(R.id.motion_type_list)).setAdapter(mAdapter);
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(R.string.title_motion_type));
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getAllMotionTypes();
        // The callback is registered before the request, so the reply cannot arrive before
        // anything is listening.
        BLEManager.registerGetDeviceParaCallBack(mParaCallBack);
        BLEManager.getSupportSportInfoV3();
    }

    @Override
    public void onGetAllMotionTypesSuccess(List<MotionTypeBean> types) {
        mTypes.clear();
        for (MotionTypeBean type : types) {
            // Only empty names are filled in from MotionTypeManager; a name already on the bean is
            // kept.
            if (TextUtils.isEmpty(type.getName())) {
                type.setName(MotionTypeManager.getMotionTypeName(type.getType()));
            }
            // a type the app does not know has no name, and is left out
            if (!TextUtils.isEmpty(type.getName())) {
                mTypes.add(type);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetAllMotionTypesFailed() {
        showToast(R.string.loading_failed);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so the watch's reply stops reaching this screen once it is
        // destroyed.
        BLEManager.unregisterGetDeviceParaCallBack(mParaCallBack);
        super.onDestroy();
    }
}
