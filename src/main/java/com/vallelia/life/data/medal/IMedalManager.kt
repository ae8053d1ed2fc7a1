package com.vallelia.life.data.medal

import com.vallelia.life.bean.ServerBean

interface IMedalManager {

    /**
     * Reports the outcome through callback as a Boolean.
     */
    fun updateNewMedalReadState(request: ServerBean.ServerMedalReadRequest, callback: MedalManager.CommonCallback<Boolean>)
}
