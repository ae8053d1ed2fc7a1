package com.vallelia.life.module.sport.editcard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.bean.SortBean;
import com.vallelia.life.customview.recyclerview.BaseLinearLayoutManager;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.customview.recyclerview.DefaultItemTouchHelper;
import com.vallelia.life.customview.recyclerview.DefaultItemTouchHelperCallback;
import com.vallelia.life.customview.recyclerview.OnStartDragListener;
import com.vallelia.life.data.cache.MotionTypeManager;
import com.vallelia.life.module.sport.editcard.adapter.SportTypeDragAdapter;

import java.util.ArrayList;
import java.util.List;

public class EditSportTypeActivity extends BaseActivity<EditSportTypePresenter> implements OnStartDragListener {

    private static final String TAG = "EditSportTypeActivity";
    @BindView(R.id.tv_edit_card_desc)
    TextView mTvEditCardDesc;
    @BindView(com.watch.life.R.id.recycler_view)
    RecyclerView showRecyclerView;
    @BindView(R.id.recycler_view2)
    RecyclerView hideRecyclerView;

    @BindView(R.id.tv_sport_hide)
    TextView tvHideSportTip;

    private List<SortBean> mShowDataList = new ArrayList<>();
    private List<SortBean> mHideDataList = new ArrayList<>();

    private CommonRecyclerViewAdapter<SortBean> mHideSportAdapter;

    private SportTypeDragAdapter mAdapter;

    private DefaultItemTouchHelper mItemTouchHelper;

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor(getColor(R.color.color_bg), true);
        mTitleBar.setBarBackground(R.color.translate);
        mTitleBar.setTitle(LanguageUtil.getLanguageText(R.string.key_116));
        mTitleBar.setLeftOnClick(view -> toBack());
        // The format string expects one integer argument, which is filled with 3 here.
        mTvEditCardDesc.setText(String.format(getLanguageText(R.string.key_71), 3));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_sport_type;
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before the data is filled in below, because mAdapter and mHideSportAdapter are
        // created here and used right after.
        initRecyclerView();
        // loadItemList fills selectedList and unselectedList on the presenter; both are read
        // straight after, so it has to complete synchronously.
        mPresenter.loadItemList();

        mShowDataList.addAll(mPresenter.selectedList);
        mAdapter.setData(mShowDataList);
        // Removing a shown sport puts it at the head of the hidden list, so the newest removal
        // appears first.
        mAdapter.setOnEditListener((type, bean) -> {
            // This only removes the item from the list; the drag adapter is trusted to refresh its
            // own rows.
            mShowDataList.remove(bean);
            mHideDataList.add(0, bean);
            mHideSportAdapter.notifyDataSetChanged();
            refreshHideSportTip();
        });
        mHideDataList.addAll(mPresenter.unselectedList);
        mHideSportAdapter.notifyDataSetChanged();
        refreshHideSportTip();
    }

    /**
     * The "hidden sports" caption is shown only while at least one sport is hidden, and must be
     * rechecked after every move between the lists.
     */
    private void refreshHideSportTip() {
        if (mHideDataList.size() == 0) {
            tvHideSportTip.setVisibility(View.GONE);
        } else {
            tvHideSportTip.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        showRecyclerView.setNestedScrollingEnabled(false);
        showRecyclerView.setLayoutManager(new BaseLinearLayoutManager(this));
        mAdapter = new SportTypeDragAdapter(mShowDataList, this);
        DefaultItemTouchHelperCallback callback = new DefaultItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new DefaultItemTouchHelper(callback);
        mItemTouchHelper.setDragEnable(true);
        mItemTouchHelper.setSwipeEnable(false);
        mItemTouchHelper.attachToRecyclerView(showRecyclerView);

        showRecyclerView.setAdapter(mAdapter);

        hideRecyclerView.setNestedScrollingEnabled(false);
        hideRecyclerView.setLayoutManager(new BaseLinearLayoutManager(this));
        // The hidden list reuses the drag row layout, but the drag handle is hidden and the action
        // icon is an add button.
        mHideSportAdapter = new CommonRecyclerViewAdapter<SortBean>(this, R.layout.item_sport_type_drage, mHideDataList){
            @Override
            protected void convert(CommonRecyclerViewHolder holder, SortBean bean, int position) {
                // The last row has no divider; positions are compared against the current hidden
                // list size.
                if (position == mHideDataList.size() - 1) {
                    holder.setVisible(R.id.view_divider, false);
                } else {
                    holder.setVisible(R.id.view_divider, true);
                }
                holder.setImageResource(R.id.iv_Sport, MotionTypeManager.Companion.getSportTypeIcon(bean.getType()));
                holder.setImageResource(R.id.iv_add_icon, R.mipmap.icon_add);
                holder.setText(R.id.mtv_name, LanguageUtil.getLanguageText(bean.getNameId()));
                holder.setVisible(R.id.iv_drag, false);
                // Adding a sport appends it to the end of the shown list, then removes it from the
                // hidden list and refreshes both adapters.
                holder.setOnClickListener(R.id.iv_add_icon, view -> {
                    mShowDataList.add(bean);
                    mAdapter.setData(mShowDataList);
                    mAdapter.notifyDataSetChanged();
                    mHideDataList.remove(bean);
                    mHideSportAdapter.notifyDataSetChanged();
                    refreshHideSportTip();
                });
            }
        };
        hideRecyclerView.setAdapter(mHideSportAdapter);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.onStartDrag(viewHolder);
    }

    @Override
    public void onBackPressed() {
        toBack();
    }

    /**
     * Both the back press and the title bar back button go through here, so the current order is
     * saved on every exit.
     */
    private void toBack() {
        // The saved order is taken from the adapter's selected list, which reflects drag
        // reordering, not from mShowDataList directly.
        mPresenter.saveCardStatus(mAdapter.getSelectedList());
        // RESULT_OK is always returned, even if nothing changed, so the caller reloads the cards
        // every time.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
