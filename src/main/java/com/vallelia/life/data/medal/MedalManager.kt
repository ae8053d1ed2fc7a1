package com.vallelia.life.data.medal

import com.vallelia.life.bean.ServerBean

/**
 * 获取奖牌信息工具类
 */
class MedalManager : IMedalManager {

    override fun updateNewMedalReadState(request: ServerBean.ServerMedalReadRequest, callback: CommonCallback<Boolean>) {

    }


    /**
     * Unlike the data Callback, failure here carries a code as well as a message.
     */
    interface CommonCallback<T> {
        fun onSuccess(t: T)
        fun onFailed(code: Int, errorMsg: String)
    }

    companion object {
        /**
         * Lazy singleton, created on first getInstance() call and shared afterwards.
         */
        private val mInstance: MedalManager by lazy {
            MedalManager()
        }

        @JvmStatic
        fun getInstance(): MedalManager {
            return mInstance
        }
    }
}
