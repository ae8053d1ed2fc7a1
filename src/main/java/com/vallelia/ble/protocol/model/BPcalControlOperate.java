package com.vallelia.ble.protocol.model;

import java.util.Arrays;
import java.util.List;

/**
 * 血压算法校准 控制参数实体
 * */
public class BPcalControlOperate {

    /**
     * 操作类型
     */
    public static int BP_CONTROL_START = 1;
    /**
     * The STTOP spelling is part of the public name, so renaming it breaks any caller that uses
     * it. These constants are public and not final, so any code can change them at runtime.
     */
    public static int BP_CONTROL_STTOP = 2;
    public static int BP_CONTROL_GET_PPG_FEATURE = 3;


    /**
     *  1: 开启血压校准； 2：结束血压校准 3:获取ppg算法需要的参数信息
     * */
    public int operate;

    /**
     * 错误码 0： 成功；
     * */
    public int error_code;

    /**
     * 文件目录
     */
    public String filePath;

    /**
     * dbp_ppg 舒张压参数个数
     */
    public int dbp_ppg_feature_num;

    /**
     * sbp_ppg 收缩压 特征 个数
     */
    public int sbp_ppg_feature_num;

    /**
     * 收缩压 特征 值集合
     */
    public List<ItemData> sbp_ppg_feature_items;

    /**
     * 舒张压 特征 值 集合
     */
    public List<ItemData> dbp_ppg_feature_items;


    @Override
    public String toString() {
        // Prints the item lists through List.toString, which relies on ItemData.toString to show
        // the array contents rather than an array reference.
        return "BPcalControlOperate{" +
                "operate=" + operate +
                ", error_code=" + error_code +
                ", filePath='" + filePath + '\'' +
                ", dbp_ppg_feature_num=" + dbp_ppg_feature_num +
                ", sbp_ppg_feature_num=" + sbp_ppg_feature_num +
                ", sbp_ppg_feature_items=" + sbp_ppg_feature_items +
                ", dbp_ppg_feature_items=" + dbp_ppg_feature_items +
                '}';
    }

    public static class ItemData {
        public int[] item_info;

        @Override
        public String toString() {
            return "ItemData{" +
                    "item_info=" + Arrays.toString(item_info) +
                    '}';
        }
    }
}
