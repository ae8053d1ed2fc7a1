package com.vallelia.life.module.familyaccount.target;

import java.io.Serializable;

/**
 * 目标数值的属性配置
 */
public class TargetConfig<T> implements Serializable {
    public T mCurrentValue;
    public T mMinValue;
    public T mMaxValue;
    public T mStepValue;
    public String mUnitStr;

    public TargetConfig() {
    }
}
