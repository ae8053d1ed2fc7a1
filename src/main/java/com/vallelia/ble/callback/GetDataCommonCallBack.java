package com.vallelia.ble.callback;

/**
 * 获取数据通用回调
 */
public class GetDataCommonCallBack {

    // 获取数据的类型
    public enum GetDataType {
        // 获取固件支持的最大设置项个数
        GET_SUPPORT_MAX_SET_ITEMS_NUM
        ,
        /**
         * 获取不能删除的菜单集合
         */
        GET_UNDELETE_MENU_LIST,
    }

    // 回调
    public interface ICallBack{
        /**
         * 成功回调
         */
        void onSuccess(GetDataType dataType,Object returnData);
        /**
         * 失败回调
         */
        void onFailed(GetDataType dataType);
    }

    public static  final void onCallBack(Boolean isSuccess,GetDataType type , Object returnData){

        // A boxed Boolean: passing null makes the if unboxing throw a NullPointerException on the
        // main thread, not here.
        final Boolean finalisSuccess = isSuccess;
        final GetDataType finaltype = type;
        final Object finalreturnData = returnData;

        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                for (ICallBack each : CallBackManager.getInstance().getGetDataCommonCallBacks()) {
                    // On failure returnData is dropped and only the type reaches listeners.
                    if(finalisSuccess){
                        each.onSuccess(finaltype,finalreturnData);
                    }else {
                        each.onFailed(finaltype);
                    }
                }
            }
        });

    }
}
