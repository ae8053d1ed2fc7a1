package com.vallelia.life.module.sport.history.newswim;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
 * Desc 游泳适配器
 */

public class AutoExpandableRecyclerAdapter extends RecyclerView.Adapter<ItemVH> {

    private static final String TAG = AutoExpandableRecyclerAdapter.class.getSimpleName();
    public static final int GROUP = 0xf01;
    public static final int CHILD = 0xf02;

    private ArrayList<SportSwimItem> items;
    private int mGroupPosition;
    private Units units;
    public boolean isShow = false;
    private List<Integer>mGroupItemList =new ArrayList<>();

    public AutoExpandableRecyclerAdapter(ArrayList<SportSwimItem> items) {
        this.items = items;
    }

    public void addGroup(SportSwimGroupItem item){
        if(item !=null)
        items.add(item);
    }

    public void addGroupList(List<SportSwimGroupItem> list){
        if(list !=null && list.size()>0){
            items.addAll(list);
        }
    }

    public void  clearGroup(){
        items.clear();
        mGroupItemList.clear();
    }

    public void setGroupItemList(List<Integer> groupItemList) {
        mGroupItemList.addAll(groupItemList);
    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemVH viewHolder = null;
        // Units are read again each time a holder is created, and the pool unit always comes from
        // the run-time unit setting, so a pool unit held in the stored units is replaced here.
        units = LocalDataManager.getUnits();
        if(units == null){
            units = new Units();
        }
        UnitSetting unitSetting = RunTimeUtil.getInstance().getUnitSet();
        units.swimPoolUnit = unitSetting.getPoolUnit();
        switch (viewType) {
            case GROUP:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_swim_head, parent, false);
                viewHolder = new GroupVH(view);
                break;
            case CHILD:
                View viewChild = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_swim_freedom_detail, parent, false);
                viewHolder = new ChildVH(viewChild);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemVH holder, int position) {
        int type = getItemViewType(position);
        SportSwimItem item = items.get(position);
        switch (type) {
            case GROUP:
                // The position is kept after every group bind, so it ends up holding whichever
                // group header was bound last.
                mGroupPosition = position;
                final SportSwimGroupItem groupItem = (SportSwimGroupItem) item;
                final GroupVH groupVH = (GroupVH) holder;
                if (groupItem.isExpand) {
                    groupVH.mIvArrow.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.ic_sport_expand_up));
                } else {
                    groupVH.mIvArrow.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.ic_sport_expand_down));
                }
                groupVH.mTvType.setText(LanguageUtil.getLanguageText(R.string.key_4713));
                // The click handler captures the position from bind time; action() splices
                // children in at position + 1, so the header has to still sit at that index when
                // it is tapped.
                groupVH.itemView.setOnClickListener(v -> {
                    action(groupItem, position);
                });
                break;
            case CHILD:
                final SportSwimChildItem childItem = (SportSwimChildItem) item;
                final ChildVH childVH = (ChildVH) holder;
                // The position is printed with a leading zero below 10, so row 3 reads "03";
                // because the group header takes index 0, the first child shows "01".
                if(position < 10){
                    childVH.mTvSerialNumber.setText("0"+position);

                }else {
                    childVH.mTvSerialNumber.setText(""+position);
                }
                // A pool unit of 1 picks one distance suffix, and every other value picks the
                // second.
                if(units.swimPoolUnit == 1){
                    childVH.mTvDistance.setText(childItem.getDistance() + LanguageUtil.getLanguageText(R.string.key_5137));
                }else {
                    childVH.mTvDistance.setText(childItem.getDistance() + LanguageUtil.getLanguageText(R.string.key_5140));
                }

                childVH.mTvRestTime.setText(""+timeConversion(childItem.getRestSeconds()));
                childVH.mTvSwimTime.setText(""+timeConversion(childItem.getWarmupSeconds()));
                childVH.mTvSpace.setText(timeConversionStyle(childItem.getPace())+"/"+childItem.getTotalCount());

                // In the shortened list only the child at index 5, the last of the 6 rows counted,
                // shows the more-rows label; its total is items.size() - 1, so with one header and
                // 12 children it reads "…05/12".
                if(isShow){
                    if(position == 5) {
                        childVH.mQueryMore.setVisibility(View.VISIBLE);
                        childVH.mQueryMore.setText((LanguageUtil.getLanguageText(R.string.key_212) + "\u202605/%d").replace("%d", String.valueOf(items.size() - 1)));
                    }else{
                        childVH.mQueryMore.setVisibility(View.GONE);
                    }
                }else{
                    childVH.mQueryMore.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Formats seconds as mm:ss with two-digit fields, e.g. 125 gives "02:05"; minutes are not
     * wrapped, so 3700 gives "61:40".
     */
    private String timeConversion(int second){
        int mml= second/60;
        int me = second%60;
        if(me ==0){
            me =0;
        }
        String mm =mml <10?"0"+mml:String.valueOf(mml);
        String se = me<10?"0"+me:String.valueOf(me);
        String time=mm+":"+se;
        return time;
    }

    /**
     * Same split as timeConversion but in pace notation, e.g. 95 gives 01'35''.
     */
    private String timeConversionStyle(int second){
        int mml= second/60;
        int me = second%60;
        if(me ==0){
            me =0;
        }
        String mm =mml <10?"0"+mml:String.valueOf(mml);
        String se = me<10?"0"+me:String.valueOf(me);
        String time=mm+"\'"+se+"\'\'";
        return time;
    }

    @Override
    public int getItemCount() {
        // While isShow is set the list is cut to 6 rows (a header plus five children) as soon as
        // more than 5 items exist.
        if(isShow && items.size() >5){
            return 6;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item, so it has to be GROUP or CHILD; any other value makes
        // onCreateViewHolder return null.
        return items.get(position).type();
    }

    public class GroupVH extends ItemVH {

        TextView mTvType;
        ImageView mIvArrow;

        public GroupVH(View itemView) {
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
        TextView mTvSwimTime;
        TextView mTvRestTime;
        TextView mTvSpace;
        View mViewLine;
        TextView mQueryMore;

        public ChildVH(View itemView) {
            super(itemView);

            mTvSerialNumber=(TextView)itemView.findViewById(R.id.tv_serial_number);
            mTvDistance=(TextView)itemView.findViewById(R.id.tv_length_distance);
            mTvSwimTime =(TextView)itemView.findViewById(R.id.tv_swim_time);
            mTvRestTime =(TextView)itemView.findViewById(R.id.tv_rest_time);
            mTvSpace =(TextView)itemView.findViewById(R.id.tv_average_pace);
            mViewLine =itemView.findViewById(R.id.view_line);
            mQueryMore =(TextView)itemView.findViewById(R.id.query_more);

        }

        @Override
        public int type() {
            return CHILD;
        }
    }

    public interface OnItemClickListener {
        void onChildItemClick(int groupPos, String chilStr, int childPos);
    }

    /**
     * 展开id为groupId的group，在其后插入该group的所有child
     *
     * @param groupId group的id
     */
    public void expand(int groupId) {
        // Every group with a matching id gets its children inserted. The loop reads the size again
        // on each pass, so the rows it inserts are also walked over; because they are children,
        // they are skipped.
        for (int i = 0; i < this.items.size(); i++) {
            SportSwimItem item = this.items.get(i);
            if (item.type() == GROUP) {
                SportSwimGroupItem _item = (SportSwimGroupItem) item;
                if (_item.id == groupId) {
                    ArrayList<SportSwimChildItem> children = _item.children;
                    items.addAll(i + 1, children);
                    _item.isExpand = true;
                }
            }
        }
        notifyDataSetChanged();

    }

    /**
     * 关闭除groupId以外已展开的group
     *
     * @param groupId 保持展开的group的id
     */
    public void close(int groupId) {

        /**
         * 1、找到除groupId以外已经展开的group，并标记为关闭
         * 2、移除该group下的所有child
         */
        int hasOpenedGroup = -1;
        // Only the id of the last expanded group other than groupId is remembered, so when several
        // are open, the children of just that one are removed.
        for (int i = 0; i < this.items.size(); i++) {
            SportSwimItem item = this.items.get(i);
            if (item.type() == GROUP) {
                SportSwimGroupItem _item = (SportSwimGroupItem) item;
                if (_item.isExpand && groupId != _item.id) {
                    hasOpenedGroup = _item.id;
                    _item.isExpand = false;
                }
            }
        }
        //2、找到该group的所有child,并移除
        Iterator<SportSwimItem> iter = items.iterator();
        while (iter.hasNext()) {
            SportSwimItem item = iter.next();
            // The iterator's remove is used so the list can shrink during the walk without a
            // ConcurrentModificationException. No notify is sent, so the caller has to refresh the
            // view.
            if (item.type() == CHILD && ((SportSwimChildItem) item).group.id == hasOpenedGroup) {
                iter.remove();
            }
        }

    }

    private void action(SportSwimGroupItem groupItem, int position) {
        // On collapse every CHILD row in the list is removed, not only the rows of this group.
        groupItem.isExpand = !groupItem.isExpand;
        if (groupItem.isExpand) {
            ArrayList<SportSwimChildItem> children = groupItem.children;
            items.addAll(position + 1, children);
        } else {
            Iterator<SportSwimItem> iter = items.iterator();
            while (iter.hasNext()) {
                SportSwimItem item = iter.next();
                if (item.type() == CHILD) {
                    iter.remove();
                }
            }

        }
        notifyDataSetChanged();
    }

}
