package com.vallelia.life.module.sport.history.newswim;

import com.vallelia.life.base.IBaseView;
import com.vallelia.life.database.model.SportHealth;
import com.vallelia.life.module.sport.history.newswim.model.SportSwimGroupItem;

import java.util.HashMap;
import java.util.List;

/**
 * Desc 统一处理运动界面
 */

public interface ISportNewSwimView extends IBaseView {

    void setSwimName(String name);

    void showLoading();

    void hideLoading();

    void hidePoolSwimView();

    void hideOpenWaterSwimView();

    void setShareView(boolean isShow);

    void setIndoorSwimNormalData(SportHealth sportHealth);

    void toBack();

    void setOpenWaterData(String distance,int num,int calorie);

    /**
     * groupPosition is the list that is passed to setGroupItemList on the adapter.
     */
    void showSportSubsectionSwimRecord(List<SportSwimGroupItem> groupItemList,List<Integer> groupPosition);

    void showSportAutoSwimRecord(List<SportSwimGroupItem> groupItemList,List<Integer> groupPosition);

    void updateMets(String mets);

    /**
     * paceMatchSwolf pairs pace values with swolf values for the chart shown next to the pace
     * text.
     */
    void showPaceAndSwolf(String pace,List<Integer>swolfList,HashMap<Integer,Integer>paceMatchSwolf);

    void setRightButtonView(boolean isShow);

    void showSwolfView(String swolfUnit);

    void showRightBtn(boolean isShow);

    /**
     * The flag chooses whether the sport data view is shown.
     */
    void showSportDataView(boolean isShowG);
}
