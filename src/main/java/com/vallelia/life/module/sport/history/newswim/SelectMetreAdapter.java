package com.vallelia.life.module.sport.history.newswim;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.R;
import com.vallelia.life.module.sport.history.newswim.model.SelectMetreBean;

import java.util.List;

/**
 * Desc 选择米数适配器
 */
public class SelectMetreAdapter extends RecyclerView.Adapter<SelectMetreAdapter.MetreViewHolder> {
    private List<SelectMetreBean> mSelectMetreList;
    private Context mContext;
    private int mCurrSelect = -1;
    private View.OnClickListener mClickListener;

    public SelectMetreAdapter(Context context,List<SelectMetreBean> selectMetreList,View.OnClickListener clickListener){
        mContext = context;
        mSelectMetreList = selectMetreList;
        mClickListener = clickListener;
    }

    public void setDatas(List<SelectMetreBean> selectMetreList){
        mSelectMetreList = selectMetreList;
        notifyDataSetChanged();
    }

    @Override
    public SelectMetreAdapter.MetreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so the root's layout params are dropped; the
        // holder makes up for the width by setting a minimum width of its own.
        MetreViewHolder holder = new MetreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_metre_layout,null));
        return holder;
    }

    @Override
    public void onBindViewHolder(MetreViewHolder holder, int position) {
        if(mSelectMetreList.get(position).isSelect()){
            holder.mTvMi.setTextColor(ResourceUtil.getColor(R.color.color_3B466D));
            holder.mTvLine.setVisibility(View.VISIBLE);
        }else{
            holder.mTvMi.setTextColor(ResourceUtil.getColor(R.color.color_A5A9B9));
            holder.mTvLine.setVisibility(View.GONE);
        }
        // The position is stored as the row tag so that the one shared click listener can tell
        // which row was tapped.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(mClickListener);

    }

    @Override
    public int getItemViewType(int position) {
        if(mSelectMetreList != null && mSelectMetreList.size() > position){
            SelectMetreBean swimItem = mSelectMetreList.get(position);
        }
        // Every row shares view type 0x30; the lookup above it has no effect on the result.
        return 0x30;
    }

    @Override
    public int getItemCount() {
        return mSelectMetreList == null?0:mSelectMetreList.size();
    }

    public class MetreViewHolder extends RecyclerView.ViewHolder{
        public TextView mTvMi;
        public TextView mTvLine;
        public MetreViewHolder(View view){
            super(view);
            // Each row is at least one screen wide, which gives one metre option per screen width.
            view.setMinimumWidth(view.getResources().getDisplayMetrics().widthPixels);
            mTvMi = view.findViewById(R.id.tv_mi);
            mTvLine = view.findViewById(R.id.tv_line);
        }
    }


}
