package com.vallelia.life.module.sport.history.newswim;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.R;
import com.vallelia.life.database.model.UnitSetting;
import com.vallelia.life.module.sport.history.newswim.model.SportSwimChildItem;
import com.vallelia.life.module.sport.history.newswim.model.SportSwimGroupItem;
import com.vallelia.life.module.sport.history.newswim.model.SportSwimItem;
import com.vallelia.life.module.user.sportrecord.holder.ItemVH;
import com.vallelia.life.util.RunTimeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Flat list adapter where group rows and their child rows share one list; expanding inserts a
 * group's children right after it, collapsing removes them.
 */
public class SubsectionExpandableRecyclerAdapter extends RecyclerView.Adapter<ItemVH> {

    private static final String TAG = "ExpandableRecyclerAdapter";
    private ArrayList<SportSwimItem> items;
    /**
     * Must match the value SportSwimGroupItem.type() returns, since view types come straight from
     * the items.
     */
    public static final int GROUP = 3841;
    public static final int CHILD = 3842;
    /**
     * When true, at most 21 rows are shown and row 20 carries the "more" label.
     */
    public boolean isShow = false;
    private Units units;

    private int mGroupPosition;
    public interface OnItemClickListener {
        void onChildItemClick(int groupId, String childId, int childPosition);
    }

    public SubsectionExpandableRecyclerAdapter(ArrayList<SportSwimItem> data) {
        this.items = data;
    }

    public void addGroup(SportSwimGroupItem item) {
        if (item != null) {
            items.add(item);
        }
    }

    private List<Integer> mGroupItemList = new ArrayList<>();

    /**
     * A null or empty list leaves the current items untouched instead of clearing them.
     */
    public void addGroupList(List<SportSwimGroupItem> list) {
        if (list != null && list.size()>0) {
            items.clear();
            items.addAll(list);
        }
    }

    public void clearGroup(){
        items.clear();
        mGroupItemList.clear();
    }

    public void setGroupItemList(List<Integer> list) {
        mGroupItemList.addAll(list);
    }

    @NonNull
    @Override
    public ItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVH holder = null;
        // Units are reread on every holder creation; onBindViewHolder reads this field, so a bind
        // always follows at least one create.
        units = LocalDataManager.getUnits();
        if(units == null){
            units = new Units();
        }
        UnitSetting unitSet = RunTimeUtil.getInstance().getUnitSet();
        units.swimPoolUnit = unitSet.getPoolUnit();
        switch (viewType) {
            case GROUP:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_swim_head, parent, false);
                holder = new GroupVH(view);
                break;
            case CHILD:
                View viewChild = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_swim_subsection_detail, parent, false);
                holder = new ChildVH(viewChild);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemVH holder, int position) {

        int type = getItemViewType(position);
        SportSwimItem item = items.get(position);
        switch (type) {
            case GROUP:
                // Records the last bound group row; nothing shown reads it.
                mGroupPosition = position;
                final SportSwimGroupItem groupItem = (SportSwimGroupItem) item;
                GroupVH groupVH = (GroupVH) holder;
                if (groupItem.isExpand) {
                    groupVH.mIvArrow.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.ic_sport_expand_up));
                } else {
                    groupVH.mIvArrow.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.ic_sport_expand_down));
                }
                groupVH.mTvType.setText(LanguageUtil.getLanguageText(R.string.key_4714));
                // The captured position is the adapter position at bind time; it stays valid
                // because every change calls notifyDataSetChanged and rebinds.
                groupVH.itemView.setOnClickListener(v -> {
                    action(groupItem, position);
                });
                break;
            case CHILD:
                final SportSwimChildItem childItem = (SportSwimChildItem) item;
                ChildVH childVH = (ChildVH) holder;

                // The serial number is the raw list position, so with one group at index 0 the
                // first child shows "01".
                if (position < 10) {
                    childVH.mTvSerialNumber.setText("0" + position);
                } else {
                    childVH.mTvSerialNumber.setText(position + "");
                }
                // Pool unit 1 picks one length unit label, any other value the other.
                if (units.swimPoolUnit == 1) {
                    childVH.mTvDistance.setText(childItem.getDistance() + LanguageUtil.getLanguageText(R.string.key_5137));
                } else {
                    childVH.mTvDistance.setText(childItem.getDistance() + LanguageUtil.getLanguageText(R.string.key_5140));
                }
                childVH.mTvSpace.setText(timeConversionStyle(childItem.getPace()) + "/" + childItem.getTotalCount());
                childVH.mTvCount.setText(childItem.getSwolf() + "");
                if (isShow && position == 20) {
                    childVH.mQueryMore.setVisibility(View.VISIBLE);
                    // The total excludes the one group row; with 35 items it reads "...20/34".
                    childVH.mQueryMore.setText((LanguageUtil.getLanguageText(R.string.key_212) + "\u202620/" + "%d").replace("%d", String.valueOf(items.size() - 1)));
                } else {
                    childVH.mQueryMore.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at 21 (group plus 20 children) only when more than 20 items exist;
        // otherwise all are shown.
        if (isShow && items.size() > 20) {
            return 21;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type();
    }

    /**
     * Inserts the children after every group whose id matches; calling it twice on the same group
     * inserts the children twice.
     */
    public void expand(int groupId) {
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            SportSwimItem item = items.get(i);
            int type = item.type();
            switch (type) {
                case GROUP:
                    SportSwimGroupItem groupItem = (SportSwimGroupItem) item;
                    if (groupItem.id == groupId) {
                        position = i;
                        ArrayList<SportSwimChildItem> children = groupItem.children;
                        // Inserting shifts later indices, but the loop keeps walking and rescans
                        // the inserted children, which are not groups.
                        items.addAll(position + 1, children);
                        groupItem.isExpand = true;
                    }
                    break;
            }
        }
        // 还需刷新列表数据
        notifyDataSetChanged();
    }

    // 折叠除指定分组外已展开的分组,并移除其子项
    public void close(int groupId) {
        // Only the last matching expanded group is remembered, so with several other expanded
        // groups only that one's children are removed while all of them are marked collapsed.
        int parsistId = -1;
        for (int i = 0; i < items.size(); i++) {
            SportSwimItem item = items.get(i);
            int type = item.type();
            switch (type) {
                case GROUP:
                    SportSwimGroupItem groupItem = (SportSwimGroupItem) item;
                    if (groupItem.isExpand && groupId != groupItem.id) {
                        parsistId = groupItem.id;
                        groupItem.isExpand = false;
                    }
                    break;
            }
        }
        // Unlike expand, this does not notify the adapter; callers must refresh the list
        // themselves.
        Iterator<SportSwimItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            SportSwimItem item = iterator.next();
            if (item.type() == CHILD) {
                SportSwimChildItem childItem = (SportSwimChildItem) item;
                // Assumes every child has a non-null group reference.
                if (childItem.group.id == parsistId) iterator.remove();
            }
        }
    }

    /**
     * Formats seconds as mm'ss''; for example 125 becomes 02'05''. Minutes are not capped, so 6000
     * gives 100'00''.
     */
    private String timeConversionStyle(int time) {
        int minute = time / 60;
        int second = time % 60;
        if (second == 0) {
            second = 0;
        }
        String strMinute = minute < 10 ? "0" + minute : String.valueOf(minute);
        String strSecond = second < 10 ? "0" + second : String.valueOf(second);
        return strMinute + "'" + strSecond + "''";
    }

    public class GroupVH extends ItemVH {
        TextView mTvType;
        ImageView mIvArrow;

        public GroupVH(@NonNull View itemView) {
            super(itemView);
            mTvType = itemView.findViewById(R.id.tv_type);
            mIvArrow = itemView.findViewById(R.id.iv_expand);
        }

        @Override
        public int type() {
            return GROUP;
        }
    }

    public class ChildVH extends ItemVH {
        TextView mTvSerialNumber;
        TextView mTvDistance;
        TextView mTvCount;
        TextView mTvSpace;
        View mViewLine;
        TextView mQueryMore;

        public ChildVH(@NonNull View itemView) {
            super(itemView);
            mTvSerialNumber = itemView.findViewById(R.id.tv_serial_number);
            mTvDistance = itemView.findViewById(R.id.tv_length_distance);
            mTvCount = itemView.findViewById(R.id.tv_count);
            mTvSpace = itemView.findViewById(R.id.tv_average_pace);
            mViewLine = itemView.findViewById(R.id.view_line);
            mQueryMore = itemView.findViewById(R.id.query_more);
        }

        @Override
        public int type() {
            return CHILD;
        }
    }


    /**
     * Toggles the tapped group; the flag flips before the list changes so the rebind shows the new
     * arrow.
     */
    private void action(SportSwimGroupItem item, int position) {
        item.isExpand = !item.isExpand;
        if (item.isExpand) {
            // 注意：先更新逻辑数据，再更新界面
            ArrayList<SportSwimChildItem> data = item.children;
            // Appends the children straight after the group's current position.
            items.addAll(position + 1, data);
        } else {
            // 移除Child
            Iterator<SportSwimItem> iterator = items.iterator();
            // Removes every child row in the list, not only this group's, so other expanded groups
            // lose their children while keeping isExpand true.
            while (iterator.hasNext()) {
                SportSwimItem sItem = iterator.next();
                if (sItem.type() == CHILD) {
                    iterator.remove();
                }
            }
        }
        notifyDataSetChanged();
    }
}
