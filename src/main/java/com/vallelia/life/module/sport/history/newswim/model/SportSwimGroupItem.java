package com.vallelia.life.module.sport.history.newswim.model;

import java.util.ArrayList;

public class SportSwimGroupItem extends SportSwimItem {

    public String title;
    public boolean isExpand = false;
    /**
     * Child rows inserted into the adapter list on expand; the list is shared, not copied.
     */
    public ArrayList<SportSwimChildItem> children = new ArrayList<>();

    public SportSwimGroupItem() {
    }

    public void addChild(SportSwimChildItem child) {
        children.add(child);
    }

    public SportSwimChildItem getChild(int position) {
        return children.get(position);
    }

    @Override
    public int type() {
        // Must equal SubsectionExpandableRecyclerAdapter.GROUP for view type dispatch.
        return 3841;
    }
}
