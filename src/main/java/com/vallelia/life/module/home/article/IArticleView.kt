package com.vallelia.life.module.home.article

import com.vallelia.life.base.IBaseView
import com.vallelia.life.database.model.ChartDetailArticle

interface IArticleView:IBaseView {

   /**
    * Null or empty input clears the displayed list.
    */
   fun refreshArticleList( articleList:List<ChartDetailArticle>?)
}
