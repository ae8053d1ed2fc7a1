package com.vallelia.life.module.sport.editcard.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.bean.SortBean;
import com.vallelia.life.customview.recyclerview.ItemTouchHelperAdapter;
import com.vallelia.life.customview.recyclerview.ItemTouchHelperViewHolder;
import com.vallelia.life.customview.recyclerview.OnStartDragListener;
import com.vallelia.life.data.cache.MotionTypeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Drag-to-sort list of visible sport types. The remove button only works while more than
 * mEffectCount items remain.
 */
public class SportTypeDragAdapter extends RecyclerView.Adapter<SportTypeDragAdapter.ItemViewHolder>
    implements ItemTouchHelperAdapter {
  private static final String TAG = "SportTypeDragAdapter";

  private final OnStartDragListener mDragStartListener;
  private final ArrayList<SortBean> mSelectedList = new ArrayList<>();
  private OnEditListener mOnEditListener;
  private boolean mIsCanDelete;
  private final int mEffectCount =
      3; // 少于等于这个数量的item无法被删除,>mEffectCount才能被删除

  public SportTypeDragAdapter(List<SortBean> data, OnStartDragListener dragStartListener) {
    mDragStartListener = dragStartListener;
    setData(data);
  }

  public void setOnEditListener(OnEditListener onEditListener) {
    mOnEditListener = onEditListener;
  }

  private void refreshData() {
    // With exactly 3 items this is false, so the remove icon changes and clicks do nothing;
    // removal stops at 3 items.
    mIsCanDelete = (mSelectedList.size() > mEffectCount);
    notifyDataSetChanged();
  }

  public void setData(List<SortBean> data) {
    mSelectedList.clear();
    mSelectedList.addAll(data);
    refreshData();
  }

  public ArrayList<SortBean> getSelectedList() {
    return mSelectedList;
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_sport_type_drage, parent, false);
    return new ItemViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {
    SortBean sportTypeBean = mSelectedList.get(position);
    if (sportTypeBean == null) {
      holder.layoutCard.setVisibility(View.GONE);
      holder.mViewDivider.setVisibility(View.GONE);
      return;
    }
    if (position == mSelectedList.size() - 1) {
      holder.mViewDivider.setVisibility(View.GONE);
    } else {
      holder.mViewDivider.setVisibility(View.VISIBLE);
    }
    holder.iv_sport.setImageResource(MotionTypeManager.Companion.getSportTypeIcon(sportTypeBean.getType()));
    holder.iv_add.setImageResource(
        mIsCanDelete ? R.mipmap.icon_remove : R.mipmap.ic_sport_enable_card_delete);
    holder.mtvName.setText(LanguageUtil.getLanguageText(sportTypeBean.getNameId()));
    holder.ivDrag.setVisibility(View.VISIBLE);
    holder.ivDrag.setOnTouchListener(
        (v, event) -> {
          if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mDragStartListener != null) mDragStartListener.onStartDrag(holder);
          }
          return false;
        });

    holder.iv_add.setOnClickListener(
        v -> {
          if (mSelectedList.size() <= mEffectCount) return;
          // The position captured at bind time can be stale after moves, because the list mostly
          // redraws through notifyDataSetChanged; the item itself is removed by identity.
          if (mOnEditListener != null) mOnEditListener.onChecked(position, sportTypeBean);
          // Redrawing through refreshData renumbers every row and updates the remove icon once the
          // count reaches the limit.
          mSelectedList.remove(sportTypeBean);
          refreshData();
        });
  }

  @Override
  public void onItemDismiss(int position) {
    // Skips refreshData, so mIsCanDelete is not updated after a swipe dismissal.
    mSelectedList.remove(position);
    notifyItemRemoved(position); // 通知系统删除某个item
  }

  @Override
  public boolean onItemMove(int fromPosition, int toPosition) {
    // The target is clamped to the range 1 through size minus 1, so nothing can be dropped at
    // index 0. With 5 items, a drop at 0 becomes 1 and a drop at 7 becomes 4.
    if (toPosition >= mSelectedList.size() - 1) {
      toPosition = mSelectedList.size() - 1;
    }
    if (toPosition < 1) {
      toPosition = 1;
    }
    // A single swap, not a shift: only the two rows change places.
    Collections.swap(mSelectedList, fromPosition, toPosition); // 交换位置
    notifyItemMoved(fromPosition, toPosition); // 通知系统交换了位置
    return true;
  }

  @Override
  public int getItemCount() {
    return mSelectedList.size();
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
    public final ImageView iv_add;
    public final ImageView iv_sport;
    public final RegularTextView mtvName;
    public final View layoutCard;
    public final View ivDrag;
    public final View mViewDivider;

    public ItemViewHolder(View itemView) {
      super(itemView);
      iv_add = itemView.findViewById(R.id.iv_add_icon);
      iv_sport = itemView.findViewById(R.id.iv_Sport);
      mtvName = itemView.findViewById(R.id.mtv_name);
      layoutCard = itemView.findViewById(R.id.layout_card);
      ivDrag = itemView.findViewById(R.id.iv_drag);
      mViewDivider = itemView.findViewById(R.id.view_divider);
    }

    @Override
    public void onItemSelected() {
      itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
      itemView.setBackgroundColor(0);
    }
  }

  public interface OnEditListener {
    void onChecked(int index, SortBean sportTypeBean);
  }
}
