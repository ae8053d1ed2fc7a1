package com.vallelia.life.module.bind;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.vallelia.common.utils.ImageLoaderUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.R;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.database.model.FamilyAccountInfo;

import java.util.List;

public class BindFamilyAccountAdapter extends CommonRecyclerViewAdapter<FamilyAccountInfo> {

    FamilyClick onClickListener;
    int select_position = -1;
    boolean isScanCode;

    public BindFamilyAccountAdapter(Context context, int layoutId, List<FamilyAccountInfo> datas, int select_position, FamilyClick onClickListener,boolean isScanCode) {
        super(context, layoutId, datas);
        this.onClickListener = onClickListener;
        this.select_position = select_position;
        this.isScanCode = isScanCode;
    }
    /**
     * Rebinds every row so the old highlight is cleared as well as the new one drawn.
     */
    public void updateSelectAccount(int select_position){
        this.select_position = select_position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(CommonRecyclerViewHolder holder, FamilyAccountInfo item, final int position) {

        // Selection is matched by adapter position, so inserting or removing items before the
        // selected one shifts the highlight unless updateSelectAccount is called with the new
        // index; -1 means nothing is selected.
        if (select_position==position){
            holder.getView(R.id.family_account_select_iv).setVisibility(View.VISIBLE);
            holder.getView(R.id.family_account_rl).setBackgroundResource(R.drawable.shape_circle_family_select_bg);
        } else {
            // Both branches must set the background and icon visibility, because recycled holders
            // keep the previous row's state otherwise.
            holder.getView(R.id.family_account_rl).setBackgroundResource(0);
            holder.getView(R.id.family_account_select_iv).setVisibility(View.GONE);
        }

        // +  ： add account
        if (TextUtils.equals(item.getAvatarUrl(), "+")) {
            // An avatar URL of exactly "+" marks the placeholder row that adds an account rather
            // than a real member; its icon depends on whether the list was opened from a code
            // scan.
            holder.setImageDrawable(R.id.family_info_pic, ResourceUtil.getDrawable(isScanCode?R.mipmap.ic_family_scan_add_avatar:R.mipmap.ic_family_member_add));
            holder.setOnClickListener(R.id.family_info_pic, v -> {
                if (onClickListener != null) {
                    onClickListener.toAddFamilyAccount();
                }
            });
        } else {

            // Empty or null URLs skip the loader and show the default avatar directly.
            if (TextUtils.isEmpty(item.getAvatarUrl())) {
                holder.setImageDrawable(R.id.family_info_pic, ResourceUtil.getDrawable(R.mipmap.ic_avatar_default));
            } else {
                ImageLoaderUtil.loadCircleImage((ImageView) holder.getView(R.id.family_info_pic),
                        item.getAvatarUrl(), R.mipmap.ic_avatar_default);
            }

            // The click captures item and position at bind time, so the callback gets the values
            // from the last bind.
            holder.setOnClickListener(R.id.family_info_pic, v -> {
                if (onClickListener != null) {
                    onClickListener.toBind(item,position);
                }
            });
        }
    }


    public interface FamilyClick {
        void toAddFamilyAccount();
        void toBind(FamilyAccountInfo bean,int position);
    }
}
