package com.vallelia.life.module.home.article

import com.vallelia.common.IdoApp
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.database.model.ChartDetailArticle
import com.vallelia.life.module.home.ARTICLE_PRESSURE
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.home.systemLanguage
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil

class ArticlePresenter : BasePresenter<IArticleView>() {
    private val TAG = "ArticlePresenter"
     var mArticleType = ARTICLE_PRESSURE

    var mUserId = 0L


    init {
        // The user id is read once, so a later account change isn't seen by this presenter.
        mUserId = RunTimeUtil.getInstance().userId
    }

    /**
     * The local rows are shown first, so the list isn't empty while the request runs.
     */
    fun getRecommendArticleList() {
        //从本地查询广告列表
        val articleList = GreenDaoUtil.queryArticleList(mUserId, mArticleType)
        view?.refreshArticleList(articleList)

        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
            printAndSave("网络连接正常，开始从服务器上面下拉最新的广告列表 mArticleType=$mArticleType", TAG)
            AccountManager.getChartDetailArticleList(mUserId, mArticleType.toInt(), systemLanguage,
                    object : AccountManager.CommonCallback<MutableList<ChartDetailArticle>>() {
                        // The server result replaces the cached list outright; a null result
                        // empties it.
                        override fun onSuccess(data: MutableList<ChartDetailArticle>?) {
                            view?.refreshArticleList(data)
                            printAndSave("从服务器上联获取最新的广告列表成功 mArticleType=${mArticleType}",TAG)
                        }

                        // On failure the cached list shown earlier stays on screen.
                        override fun onFailed(errorCode: Int, errorMsg: String?) {
                            printAndSave("从服务器上面获取最新的广告列表失败，直接从本地读取最新的广告列表 mArticleType=${mArticleType}" +
                                    " code=$errorCode,errorMsg=$errorMsg",TAG)
                        }

                    })
        } else {
            printAndSave("检测到网络异常，直接从本地读取最新的广告列表 mArticleType=$mArticleType",TAG)
        }
    }

}
