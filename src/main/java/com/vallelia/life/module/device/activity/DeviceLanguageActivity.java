/*
 * Lists the languages the watch can show, marks the current one, and sets a new one on a tap. The
 * mark comes from the index the presenter reads from LocalDataManager. When connected, a tap shows
 * a loading dialog and sends that row's position over BLE. The presenter's LANGUAGE success or
 * failure callback ends in onSetLanguage, which closes the dialog, shows the result and redraws
 * the rows.
 */
package com.vallelia.life.module.device.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.base.IBaseView;
import com.vallelia.life.customview.recyclerview.BaseLinearLayoutManager;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.customview.recyclerview.MultiItemTypeAdapterForRV;
import com.vallelia.life.customview.viewgroup.CommLoadingView;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;

import java.util.Arrays;
import java.util.List;

/**
 * 设备语言: the languages the watch has, the one it shows checked; a tap sets it on the watch.
 */
public class DeviceLanguageActivity extends BaseActivity<DeviceLanguageActivity.LanguagePresenter>
        implements IBaseView, MultiItemTypeAdapterForRV.OnItemClickListener {

    RecyclerView mRecyclerView;
    CommLoadingView mCommLoadingView;

    /**
     * The order is fixed: a row's position is the index sent to the watch and compared with the
     * stored one, so reordering or inserting changes which language each index means.
     */
    private final List<String> mLanguages = Arrays.asList("English", "中文", "Español", "Deutsch", "Français",
            "Italiano", "Português", "日本語", "Русский", "한국어");
    private CommonRecyclerViewAdapter<String> mAdapter;

    /**
     * The language is kept on the watch as its index in the list.
     */
    public static class LanguagePresenter extends BaseCmdPresenter<IBaseView> {

        public int getLanguage() {
            Integer language = LocalDataManager.get(SettingCallBack.SettingType.LANGUAGE.name(), Integer.class);
            // With no stored value the index reads as 0, so the first row, English, is checked
            // until a language is known.
            return language == null ? 0 : language;
        }

        public void setLanguage(int language) {
            BLEManager.setDeviceLanguage(language);
        }

        @Override
        protected void onSetCmdSuccess(SettingCallBack.SettingType type, Object data) {
            // isAttachView guards the cast, so a reply after the screen has gone is dropped;
            // replies for other setting types are ignored.
            if (type == SettingCallBack.SettingType.LANGUAGE && isAttachView()) {
                ((DeviceLanguageActivity) getView()).onSetLanguage(true);
            }
        }

        @Override
        protected void onSetCmdFailed(SettingCallBack.SettingType type) {
            if (type == SettingCallBack.SettingType.LANGUAGE && isAttachView()) {
                ((DeviceLanguageActivity) getView()).onSetLanguage(false);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_language;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mCommLoadingView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new BaseLinearLayoutManager(this));
        mAdapter = new CommonRecyclerViewAdapter<String>(this, R.layout.item_comm_list, mLanguages) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, String language, int position) {
                CustomItemLabelView item = holder.getView(R.id.item_label_view);
                item.setTitle(language);
                // The stored index is read again on every bind, so a redraw always marks whatever
                // value is stored at that moment.
                item.setDrawableRight(position == mPresenter.getLanguage() ? R.mipmap.icon_radio_checked : R.mipmap.icon_radio_normal);
            }
        };
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(R.string.key_573));
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // With no connection the key_476 toast is shown and nothing is sent.
        if (!mPresenter.isConnectState()) {
            showToast(R.string.key_476);
            return;
        }
        // The dialog stays up until onSetLanguage dismisses it when the reply comes.
        showSettingLoading(false);
        mPresenter.setLanguage(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    void onSetLanguage(boolean success) {
        dismissLoadingDialog();
        showCmdResultToast(success);
        // Every row is redrawn against the stored index, whether or not the setting worked.
        mAdapter.notifyDataSetChanged();
    }
}
