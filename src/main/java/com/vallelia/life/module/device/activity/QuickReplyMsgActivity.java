/*
 * Edits the watch's quick replies and their switch. initData asks the presenter for the switch
 * state, then fills mReplies from the presenter's stored texts and keeps those texts as mOriginal.
 * Adding, deleting and dragging change mReplies in place through the adapter's callbacks. On back,
 * the current texts are compared with mOriginal; if they differ they are sent, and the screen
 * closes only on success.
 */
package com.vallelia.life.module.device.activity;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;
import com.vallelia.life.adapter.QuickReplyMsgListAdapter;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.bean.QuickMsgBean;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;
import com.vallelia.life.customview.recyclerview.DefaultItemTouchHelper;
import com.vallelia.life.customview.recyclerview.DefaultItemTouchHelperCallback;
import com.vallelia.life.module.device.presenter.QuickReplyMsgPresenter;
import com.vallelia.life.module.device.view.IQuickReplyMsgView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 快捷回复: the replies the watch offers to a message, and their switch. The user adds replies,
 * deletes them and, while editing, drags them into another order; a changed list goes to the
 * watch on leaving.
 */
public class QuickReplyMsgActivity extends BaseActivity<QuickReplyMsgPresenter> implements IQuickReplyMsgView {

    /**
     * Shared with the adapter, so every change here must be followed by a notify call for the rows
     * to match.
     */
    private final List<QuickMsgBean> mReplies = new ArrayList<>();
    private List<String> mOriginal;
    private QuickReplyMsgListAdapter mAdapter;
    private EditText mInput;
    private CustomItemLabelView mSwitch;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quick_reply;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mInput = findViewById(R.id.quick_reply_input);
        mSwitch = findViewById(R.id.quick_reply_switch);
        // The switch goes to the presenter on each toggle, unlike the list, which waits until the
        // user goes back.
        mSwitch.setOnSwitchListener((view, on) -> mPresenter.setQuickReplySwitch(on));
        RecyclerView list = findViewById(R.id.quick_reply_list);
        mAdapter = new QuickReplyMsgListAdapter(this, mReplies);
        DefaultItemTouchHelper touchHelper = new DefaultItemTouchHelper(new DefaultItemTouchHelperCallback(mAdapter));
        touchHelper.attachToRecyclerView(list);
        mAdapter.setOnStartDragListener(touchHelper::onStartDrag);
        // Each move the touch helper reports swaps two entries, so the order in mReplies is the
        // order that is later sent.
        mAdapter.setOnItemMoveListener((from, to) -> {
            Collections.swap(mReplies, from, to);
            mAdapter.notifyItemMoved(from, to);
        });
        mAdapter.setOnDeleteClickListener(position -> {
            // A stale position, such as one for a row already removed, is ignored rather than
            // letting remove throw.
            if (position >= 0 && position < mReplies.size()) {
                mReplies.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        list.setAdapter(mAdapter);
        findViewById(R.id.quick_reply_add).setOnClickListener(v -> addReply());
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(R.string.title_quick_reply));
        mSwitch.setTitle(getLanguageText(R.string.key_312));
        mTitleBar.setRightText(getLanguageText(R.string.quick_reply_edit));
        mTitleBar.setRightOnClick(v -> {
            mAdapter.setEdit(!mAdapter.isEdit());
            mTitleBar.setRightText(getLanguageText(mAdapter.isEdit() ? R.string.quick_reply_done : R.string.quick_reply_edit));
        });
        // The title bar's back button also goes through onBackPressed, so it too sends a changed
        // list first.
        mTitleBar.setLeftOnClick(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getQuickReply();
        mOriginal = mPresenter.getQuickMsgList();
        for (String text : mOriginal) {
            // Ids count from 1 in load order; later deletes and moves leave the ids as they were.
            mReplies.add(new QuickMsgBean(mReplies.size() + 1, text));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void addReply() {
        // Surrounding spaces are trimmed, and a blank entry is ignored, leaving the input as
        // typed.
        String text = mInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mReplies.add(new QuickMsgBean(mReplies.size() + 1, text));
        mAdapter.notifyDataSetChanged();
        mInput.setText("");
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (QuickMsgBean reply : mReplies) {
            texts.add(reply.getValue());
        }
        return texts;
    }

    /**
     * A changed list goes to the watch first; the screen closes when the watch has answered.
     */
    @Override
    public void onBackPressed() {
        List<String> texts = texts();
        // List equality counts order, so a pure reordering of the same texts still counts as a
        // change and is sent.
        if (texts.equals(mOriginal)) {
            super.onBackPressed();
            return;
        }
        showLoadingDialog();
        mPresenter.setQuickReplyMsg(texts);
    }

    @Override
    public void onSetQuickReplySuccess() {
        dismissLoadingDialog();
        // finish closes the screen directly; going through onBackPressed would compare against the
        // unchanged mOriginal and send the list again.
        finish();
    }

    @Override
    public void onSetQuickReplyFailed() {
        // the manager has told the user; the list stays to be sent again
        dismissLoadingDialog();
    }

    @Override
    public void onGetQuickReplySuccess(boolean status) {
        mSwitch.setSwitchStatus(status);
    }

    @Override
    public void onGetQuickReplyFailed() {
        mSwitch.setSwitchStatus(false);
    }
}
