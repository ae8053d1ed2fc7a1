/*
 * Shows one switch per sport mode the presenter loads, and sends the chosen modes when the user
 * leaves. initData requests the modes. onGetSportSortData keeps a copy of them as text and builds
 * the rows, and onGetLimitedMotionTypeCount sets the bounds the switches keep to. sendCmd closes
 * at once when nothing loaded, nothing changed or the watch is not connected; otherwise it sends
 * the selected modes in list order and closes after either answer.
 */
package com.vallelia.life.module.device.activity;

import android.widget.LinearLayout;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.bean.SortBean;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;
import com.vallelia.life.module.device.presenter.MultiMotionModePresenter;
import com.vallelia.life.module.device.view.IMultiMotionModeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动模式: the sport modes the watch shows, one switch each; leaving the screen sends the chosen
 * modes to the watch, in their order, when there are between the least and the most the watch
 * takes.
 */
public class MultiMotionModeActivity extends BaseActivity<MultiMotionModePresenter> implements IMultiMotionModeView {

    private LinearLayout mLayoutItems;
    private final List<SortBean> mSortBeans = new ArrayList<>();
    private String mOriginal = "";
    /**
     * Until the watch gives its limits, any number of modes may be turned on, and since the
     * minimum starts at 0, all of them may be turned off.
     */
    private int mMaxCount = Integer.MAX_VALUE;
    private int mMinCount;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_item_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mLayoutItems = findViewById(R.id.layout_items);
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(R.string.key_2482));
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getMultiMotionModeData();
    }

    @Override
    public void onGetSportSortData(List<SortBean> sortBeans) {
        mSortBeans.clear();
        mSortBeans.addAll(sortBeans);
        // Snapshot of the list as text at load time; sendCmd compares it with the current text to
        // tell whether anything changed.
        mOriginal = mSortBeans.toString();
        mLayoutItems.removeAllViews();
        for (SortBean bean : mSortBeans) {
            CustomItemLabelView item = new CustomItemLabelView(this, null);
            // A mode with no name id shows its raw type number as the title.
            item.setTitle(bean.getNameId() != 0 ? LanguageUtil.getLanguageText(bean.getNameId()) : String.valueOf(bean.getType()));
            item.setDrawableLeftVisibility(android.view.View.GONE);
            item.getRightTitle().setVisibility(android.view.View.GONE);
            item.setSwitchStatus(bean.isSelected());
            item.setOnSwitchListener((view, isSwitchOn) -> {
                // The count is taken before the bean changes. With a maximum of 5 and 5 selected,
                // turning on a sixth is undone; with a minimum of 1 and 1 selected, turning that
                // one off is undone.
                if (isSwitchOn && selected().size() >= mMaxCount || !isSwitchOn && selected().size() <= mMinCount) {
                    item.setSwitchStatus(!isSwitchOn);
                    showToast(R.string.sport_mode_limit);
                    return;
                }
                bean.setSelected(isSwitchOn);
            });
            mLayoutItems.addView(item);
        }
    }

    /**
     * Builds a fresh list on each call, in display order, which is also the order sent to the
     * watch.
     */
    private ArrayList<SortBean> selected() {
        ArrayList<SortBean> list = new ArrayList<>();
        for (SortBean bean : mSortBeans) {
            if (bean.isSelected()) {
                list.add(bean);
            }
        }
        return list;
    }

    @Override
    public void onGetLimitedMotionTypeCount(int maxCount, int minCount) {
        mMaxCount = maxCount;
        mMinCount = minCount;
    }

    @Override
    public void onGetDataFromDeviceFailed() {
        showToast(R.string.loading_failed);
    }

    @Override
    protected void sendCmd() {
        if (mSortBeans.isEmpty() || mOriginal.equals(mSortBeans.toString()) || !mPresenter.isConnectState()) {
            finishAfterTransition();
            return;
        }
        showSettingLoading(false);
        mPresenter.sendMotionType2Device(selected());
    }

    @Override
    public void onBackPressed() {
        saveData();
    }

    @Override
    public void onSetMotionTypeSuccess() {
        dismissLoadingDialog();
        showCmdResultToast(true);
        finishAfterTransition();
    }

    @Override
    public void onSetMotionTypeFailed() {
        dismissLoadingDialog();
        showCmdResultToast(false);
        finishAfterTransition();
    }
}
