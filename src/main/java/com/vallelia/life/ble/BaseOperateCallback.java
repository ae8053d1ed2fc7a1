package com.vallelia.life.ble;

import com.vallelia.ble.callback.OperateCallBack;

/**
 * Empty operate callback; add, delete, modify and set report success as a boolean, while query
 * hands back an untyped result the caller must cast.
 */
public class BaseOperateCallback implements OperateCallBack.ICallBack {

    @Override
    public void onAddResult(OperateCallBack.OperateType operateType, boolean isSucceed) {

    }

    @Override
    public void onDeleteResult(OperateCallBack.OperateType operateType, boolean isSucceed) {

    }

    @Override
    public void onModifyResult(OperateCallBack.OperateType operateType, boolean isSucceed) {

    }

    @Override
    public void onQueryResult(OperateCallBack.OperateType operateType, Object result) {

    }

    @Override
    public void onSetResult(OperateCallBack.OperateType operateType, boolean isSucceed) {

    }
}
