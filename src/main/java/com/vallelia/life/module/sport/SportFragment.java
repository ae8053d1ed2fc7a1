/*
 * Shows the presenter's selected sport cards through an adapter that wraps presenter.selectedList
 * itself. loadCards therefore refills that same list and then notifies the adapter. The voice
 * row's text both displays mDistanceInterval and is what the voice dialog opens with, so the value
 * round-trips through the dialog and event 816.
 */
package com.vallelia.life.module.sport;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseFragment;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.bean.SortBean;
import com.vallelia.life.customview.recyclerview.BaseLinearLayoutManager;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.data.cache.MotionTypeManager;
import com.vallelia.life.dialog.SportVoiceDialogFragment;
import com.vallelia.life.module.sport.editcard.EditSportTypeActivity;
import com.vallelia.life.module.sport.editcard.EditSportTypePresenter;
import com.vallelia.life.module.sport.sportlist.SportListActivity;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.UnitUtil;

/**
 * 运动页: the user's sport cards in their saved order, each opening his sport records; the card
 * editor, after which the cards show in the new order; and the voice reminder's interval, which
 * the voice dialog hands back (event 816) and is given again the next time it opens.
 */
public class SportFragment extends BaseFragment<EditSportTypePresenter> {

    private static final int REQUEST_EDIT_CARD = 1;

    private CommonRecyclerViewAdapter<SortBean> mCardAdapter;
    private TextView mTvVoice;
    /**
     * Starts at REMIND_NO, so the row first shows the no-reminder text. The value lives only in
     * this field and resets when the fragment is created again.
     */
    private int mDistanceInterval = SportVoiceDialogFragment.REMIND_NO;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sport;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        RecyclerView cards = mRootView.findViewById(R.id.sport_card_recycler);
        cards.setLayoutManager(new BaseLinearLayoutManager(getContext()));
        // The editor's row, without its add and drag icons.
        mCardAdapter = new CommonRecyclerViewAdapter<SortBean>(getContext(), R.layout.item_sport_type_drage, mPresenter.selectedList) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, SortBean bean, int position) {
                holder.setImageResource(R.id.iv_Sport, MotionTypeManager.Companion.getSportTypeIcon(bean.getType()));
                holder.setText(R.id.mtv_name, LanguageUtil.getLanguageText(bean.getNameId()));
                holder.setVisible(R.id.iv_add_icon, false);
                holder.setVisible(R.id.iv_drag, false);
                // Every card opens the same list screen with only the current user id, not the
                // card's type.
                holder.setOnClickListener(R.id.layout_card, view ->
                        SportListActivity.startActivity(mActivity, RunTimeUtil.getInstance().getUserId()));
            }
        };
        cards.setAdapter(mCardAdapter);
        mTvVoice = mRootView.findViewById(R.id.tv_sport_voice);
    }

    @Override
    protected void initData() {
        loadCards();
        showDistanceInterval();
    }

    @Override
    protected void initEvent() {
        mRootView.findViewById(R.id.tv_edit_card).setOnClickListener(view ->
                startActivityForResult(new Intent(getContext(), EditSportTypeActivity.class), REQUEST_EDIT_CARD));
        // The dialog is seeded with the row's current text, which showDistanceInterval wrote.
        mRootView.findViewById(R.id.lay_sport_voice).setOnClickListener(view ->
                SportVoiceDialogFragment.newInstance(mTvVoice.getText().toString(), false).show(getChildFragmentManager()));
    }

    private void loadCards() {
        // loadItemList appends, so the lists are emptied first.
        mPresenter.selectedList.clear();
        mPresenter.unselectedList.clear();
        mPresenter.loadItemList();
        mCardAdapter.notifyDataSetChanged();
    }

    private void showDistanceInterval() {
        // For example, an interval of 2 shows "2 " followed by UnitUtil's distance unit, while
        // REMIND_NO shows the key_121 text.
        mTvVoice.setText(mDistanceInterval == SportVoiceDialogFragment.REMIND_NO ? getLanguageText(R.string.key_121)
                : mDistanceInterval + " " + UnitUtil.getDistanceUnit());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the editor reloads the cards; a cancelled edit keeps them as they
        // are, and other request codes are ignored.
        if (requestCode == REQUEST_EDIT_CARD && resultCode == Activity.RESULT_OK) {
            loadCards();
        }
    }

    @Override
    public void handleMessage(BaseMessage message) {
        if (message.getType() == 816) {
            // The data must be an Integer because the cast unboxes it; the new value shows at
            // once.
            mDistanceInterval = (int) message.getData();
            showDistanceInterval();
        }
    }
}
