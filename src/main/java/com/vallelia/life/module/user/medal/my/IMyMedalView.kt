package com.vallelia.life.module.user.medal.my

import com.vallelia.life.base.IBaseView

/**
 * Each list callback delivers items of MyMedalAdapter.Info.
 */
interface IMyMedalView :IBaseView
{

    fun showLoading()

    fun dismissLoading()

    //更新已经获得的勋章数量
    fun updateHasGetMedalCount(medalCount:Int)

    //获取最新的勋章成功
    fun onGetNewMedalSuccess(medalList: List<MyMedalAdapter.Info>)

    //获取我的博物馆勋章成功
    fun onGetMuseumSuccess(medalList: List<MyMedalAdapter.Info>)

}
