package com.vallelia.life.module.user.login;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.common.utils.DipPixelUtil;
import com.vallelia.common.utils.ImageLoaderUtil;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.data.api.entity.UserAccountNameEntity;
import com.vallelia.life.util.eventbus.EventBusHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseAccountNameDialogFragment extends BaseDialogFragment {

    private static final String EMAIL = "email";
    private static final String ACCOUNTS = "accounts";
    @BindView(R.id.recycler_view_accountName)
    RecyclerView mRecyclerViewAccountName;
    List<UserAccountNameEntity.AccountBean> accountNames = new ArrayList<>();
    @BindView(R.id.tv_email)
    TextView mTvEmail;

    CommonRecyclerViewAdapter<UserAccountNameEntity.AccountBean> mAdapter;

    private int selectIndex = 0;

    public static ChooseAccountNameDialogFragment newInstance(String email, List<UserAccountNameEntity.AccountBean> data) {
        ChooseAccountNameDialogFragment fragment = new ChooseAccountNameDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EMAIL , email);
        // The list is cast to Serializable, so the caller must pass a list type that implements
        // it, such as ArrayList, or the bundle cannot be saved.
        bundle.putSerializable(ACCOUNTS , (Serializable) data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initUI(View view) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // The bottom and side padding keep the sheet clear of the screen edges while it sits
            // at the bottom at full width.
            window.getDecorView().setPadding(DipPixelUtil.dip2px(10), 0, DipPixelUtil.dip2px(10), DipPixelUtil.dip2px(10));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
    }

    @Override
    protected void initListener(View view) {
        super.initListener(view);

    }

    @Override
    protected void initData() {
        if (getArguments() != null){
            String email = getArguments().getString(EMAIL);
            // The email line is built as the localized label, a colon, then the raw address.
            mTvEmail.setText(LanguageUtil.getLanguageText(R.string.key_849) + ":" + email);

            // The cast is unchecked; it holds only because newInstance stores the list under the
            // same key.
            List<UserAccountNameEntity.AccountBean> datas = (List<UserAccountNameEntity.AccountBean>)(getArguments().getSerializable(ACCOUNTS));
            if (datas != null)
                this.accountNames.addAll(datas);

        }

        // With no accounts no adapter is set, yet confirming still reads index 0 and would throw.
        if (accountNames.size() == 0){
            return;
        }
        mAdapter = new CommonRecyclerViewAdapter<UserAccountNameEntity.AccountBean>(getContext(), R.layout.item_account_name_layout , accountNames) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, UserAccountNameEntity.AccountBean bean , int position) {
                ImageLoaderUtil.loadCircleImage((ImageView) holder.getView(R.id.img),
                        bean.getHeadImageUrl() ,
                        R.mipmap.ic_avatar_default);

                holder.setText(R.id.tv_accountName , bean.getName() + " (" + bean.getNickName() + ")");
                // Only the row whose position equals selectIndex shows as checked, so the rows act
                // as a single choice with the first row chosen by default.
                holder.setChecked(R.id.checkBox , selectIndex == position);
                holder.setOnClickListener(R.id.checkBox, view -> {
                    // The position is captured when the row binds, and the full refresh re-runs
                    // convert so the previous row clears its check.
                    selectIndex = position;
                    notifyDataSetChanged();
                });

            }
        };

        mRecyclerViewAccountName.setAdapter(mAdapter);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_account_name_dialog;
    }

    @OnClick(R.id.rtv_ok)
    public void comfirm(View view){
        // 885: message code for the chosen login account
        EventBusHelper.post(new BaseMessage(885 ,
                accountNames.get(selectIndex)));
        dismiss();
    }
}
