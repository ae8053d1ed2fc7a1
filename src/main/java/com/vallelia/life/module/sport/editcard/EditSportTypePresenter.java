package com.vallelia.life.module.sport.editcard;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.bean.SortBean;
import com.vallelia.life.database.model.SportCard;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class EditSportTypePresenter extends BasePresenter {

    public List<SortBean> selectedList = new ArrayList<>();
    public List<SortBean> unselectedList = new ArrayList<>();

    public void loadItemList() {
        // Appends without clearing either list, so a repeat call duplicates every item; items keep
        // the order getCardTypeShowList returns.
        List<SortBean> cardTypeList = getCardTypeShowList();
        for (SortBean item : cardTypeList) {
            item.setNameId(SportCard.initTypeNameId(item.getType()));
            if (item.isSelected()) {
                selectedList.add(item);
            } else {
                unselectedList.add(item);
            }
        }
    }

    public void saveCardStatus(List<SortBean> list) {
        List<Integer> valueList = new ArrayList<>();
        // A null or empty list stores an empty value list, which then reads back as every default
        // type hidden.
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                valueList.add(list.get(i).getType());
            }
        }
        // The stored list replaces the whole saved order and resets the upload flag, so each save
        // has to be uploaded again.
        SportCard sportCard = GreenDaoUtil.querySportCard(RunTimeUtil.getInstance().getUserId());
        if (sportCard == null) {
            sportCard = new SportCard();
            sportCard.setUserId(RunTimeUtil.getInstance().getUserId());
            sportCard.setValueList(valueList);
            sportCard.setUploadSuccess(false);

            long currentTime = System.currentTimeMillis();
            sportCard.setCreateTime(currentTime);
            sportCard.setUpdateTime(currentTime);
            GreenDaoUtil.addSportCard(sportCard);
        } else {
            sportCard.setValueList(valueList);
            sportCard.setUploadSuccess(false);
            sportCard.update();
        }
    }

    /**
     * 初始化显示的条目数据
     */
    public List<SortBean> getCardTypeShowList() {
        // Builds the list in this order: saved visible types first, in their saved order, then any
        // default types missing from the save as hidden. With no saved card, every default type is
        // shown.
        SportCard mSportCard = GreenDaoUtil.querySportCard(RunTimeUtil.getInstance().getUserId());
        List<SortBean> lastList = new ArrayList<>();
        List<Integer> defaultList = SportCard.getDefaultSportCard();
        List<SortBean> showList = new ArrayList<>();

        int supportSize = defaultList.size();
        if (mSportCard == null) {
            for (int i = 0; i < supportSize; i++) {
                SortBean sortBean = new SortBean(defaultList.get(i), true);
                lastList.add(sortBean);
            }
        } else {
            int showSize = 0;
            if (mSportCard.getValueList() != null) {
                showSize = mSportCard.getValueList().size();
            }
            for (int i = 0; i < showSize; i++) {
                SortBean sortBean = new SortBean(mSportCard.getValueList().get(i), true);
                lastList.add(sortBean);
            }
            //说明有隐藏运动
            if (supportSize != showSize) {
                //从默认列表去判断是否可以添加进去
                for (int i = 0; i < supportSize; i++) {
                    int defaultType = defaultList.get(i);
                    boolean isContain = false;
                    for (int j = 0; j < showSize; j++) {
                        if (defaultType == mSportCard.getValueList().get(j)) {
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        SortBean sortBean = new SortBean(defaultType, false);
                        lastList.add(sortBean);
                    }
                }
            }
        }

        // Never null: a missing device record becomes an empty SupportFunctionInfo, so the flag
        // checks below fall back to the field defaults.
        SupportFunctionInfo supportFunctionInfo = getSupportFunctionInfo();
        // While connected, the device's flags decide which known types stay; types not listed in
        // the switch are always kept.
        if (BLEManager.isConnected()) {
            for (int i = 0; i < lastList.size(); i++) {
                SortBean sortBean = lastList.get(i);
                int type = sortBean.getType();
                switch (type) {
                    case 48:
                        if (supportFunctionInfo.outdoor_run) {
                            showList.add(lastList.get(i));
                        }
                        break;
                    case 52:
                        if (supportFunctionInfo.outdoor_walk) {
                            showList.add(lastList.get(i));
                        }
                        break;
                    case 50:
                        if (supportFunctionInfo.outdoor_cycle) {
                            showList.add(lastList.get(i));
                        }
                        break;
                    case 9:
                        if (supportFunctionInfo.sport_type1_fitness) {
                            showList.add(lastList.get(i));
                        }
                        break;
                    case 18:
                        if (supportFunctionInfo.sport_type2_yoga) {
                            showList.add(lastList.get(i));
                        }
                        break;
                    case 49:
                        if (supportFunctionInfo.indoor_run) {
                            showList.add(lastList.get(i));
                        }
                        break;
                    case 53:
                        if (supportFunctionInfo.indoor_walk) {
                            showList.add(lastList.get(i));
                        }
                        break;
                    default:
                        showList.add(lastList.get(i));
                        break;
                }
            }
        } else if (BLEManager.isBind()) {
            showList.addAll(lastList);
        } else {
            //未绑定 过滤瑜伽 体适能
            for (int i = 0; i < lastList.size(); i++) {
                int type = lastList.get(i).getType();
                // With no bound device, types 9 and 18 are removed whether they are visible or
                // hidden.
                if (9 != type && 18 != type) {
                    showList.add(lastList.get(i));
                }
            }
        }
        return showList;
    }

    public static SupportFunctionInfo getSupportFunctionInfo() {
        SupportFunctionInfo supportFunctionInfo = LocalDataManager.getSupportFunctionInfo();
        if (supportFunctionInfo == null) {
            supportFunctionInfo = new SupportFunctionInfo();
        }
        return supportFunctionInfo;
    }
}
