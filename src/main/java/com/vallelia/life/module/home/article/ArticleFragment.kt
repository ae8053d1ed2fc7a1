package com.vallelia.life.module.home.article

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.vallelia.life.R
import com.vallelia.life.base.BaseFragment
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder
import com.vallelia.life.customview.recyclerview.MultiItemTypeAdapterForRV
import com.vallelia.life.database.model.ChartDetailArticle
import com.vallelia.life.module.device.activity.CommWebViewActivity
import com.vallelia.life.module.home.ARTICLE_BLOOD_OXY
import com.vallelia.life.module.home.ARTICLE_FITNESS
import com.vallelia.life.module.home.ARTICLE_HEART_RATE
import com.vallelia.life.module.home.ARTICLE_OXY_UPTAKE
import com.vallelia.life.module.home.ARTICLE_PRESSURE
import com.vallelia.life.module.home.ARTICLE_SLEEP
import com.vallelia.life.module.home.ARTICLE_STEP
import com.vallelia.life.module.home.chartdetail.vertical.IChartDetailCallback
import com.vallelia.life.module.home.sleep.RoundDrawable

class ArticleFragment : BaseFragment<ArticlePresenter>(), IArticleView ,
        MultiItemTypeAdapterForRV.OnItemClickListener{

    private val mArticleList = mutableListOf<ChartDetailArticle>()
    /**
     * Lazy and read through context!!, so it must first be touched while the fragment is attached.
     */
    private val mBitmapHeight: Int by lazy {
        context!!.resources.getDimensionPixelSize(R.dimen.sw_dp_114)
    }
    private val mBitmapRadius: Int by lazy {
        context!!.resources.getDimensionPixelSize(R.dimen.sw_dp_16)
    }
    private val mArticleAdapter: CommonRecyclerViewAdapter<ChartDetailArticle> by lazy {
        // The adapter wraps mArticleList itself, so clearing or filling that list changes what the
        // adapter shows.
        object : CommonRecyclerViewAdapter<ChartDetailArticle>(context, R.layout.item_comon_detail_bottom_advertise_layout, mArticleList) {
            override fun convert(holder: CommonRecyclerViewHolder?, itemBean: ChartDetailArticle?, position: Int) {
                val img: ImageView? = holder?.getView(com.watch.life.R.id.img) as ImageView?
                val tvTitle: TextView? = holder?.getView(com.watch.life.R.id.tv_title) as TextView?
                val tvDes: TextView? = holder?.getView(com.watch.life.R.id.tv_desc) as TextView?
                if (itemBean != null) {
                    // The holder is assumed to hold an img view; a layout without it throws here.
                    Glide.with(img!!.context).load(itemBean.indexUrl)
                            .asBitmap()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .centerCrop()
                            .listener(object :RequestListener<String, Bitmap>{
                        // Returning true marks the failure handled, so the fallback banner set as
                        // background is the only visible result.
                        override fun onException(e: Exception?, model: String?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                            img.setBackgroundResource(R.mipmap.banner_rate)
                            return  true
                        }

                        // Returning true stops the bitmap being set as the view's image; the
                        // picture shows only as the rounded background drawable.
                        override fun onResourceReady(resource: Bitmap?, model: String?, target: Target<Bitmap>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                            if (resource != null) {
                                // Scales the bitmap width to the fixed height, keeping its aspect
                                // ratio: a 600x300 image with mBitmapHeight 228 gives w = 456.
                                // Integer multiply comes before divide so the ratio isn't
                                // truncated to zero.
                                val w =  resource.getWidth() * mBitmapHeight / resource.getHeight();
                                img.background = RoundDrawable(w, mBitmapHeight , resource, mBitmapRadius.toFloat())
                            }else{
                                img.setBackgroundResource(R.mipmap.banner_rate)
                            }
                            return  true
                        }

                    })
                            .into(img)
                    tvTitle?.text = itemBean.title
                    tvDes?.text = itemBean.secondTitle
                }

            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_article_layout
    }

    override fun initView() {
        super.initView()
        mArticleAdapter.setOnItemClickListener(this)
    }

    override fun initData() {
        super.initData()
        // Articles load only when the host activity supplies a page type; any other host leaves
        // the list empty.
        if (mActivity is IChartDetailCallback) {
            val chartStatType = (mActivity as IChartDetailCallback).pageType
            // Page types with no case keep the presenter's default type, ARTICLE_PRESSURE.
            when (chartStatType) {
                0 -> mPresenter.mArticleType = ARTICLE_STEP
                16 -> mPresenter.mArticleType = ARTICLE_FITNESS
                19 -> mPresenter.mArticleType = ARTICLE_OXY_UPTAKE

                7 -> mPresenter.mArticleType = ARTICLE_SLEEP
                8 -> mPresenter.mArticleType = ARTICLE_HEART_RATE
                9 -> mPresenter.mArticleType = ARTICLE_PRESSURE
                10 -> mPresenter.mArticleType = ARTICLE_BLOOD_OXY
            }
            mPresenter.getRecommendArticleList()
        }
    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        // Guards against a click delivered for a row the list no longer has after a refresh.
        if (position in 0 until mArticleList.size) {
            val intent = Intent(context, CommWebViewActivity::class.java)
            val articleDetail = mArticleList.get(position)
            intent.putExtra("form_url", articleDetail.linkUrl)
            intent.putExtra("title", articleDetail.title)
            // Passes the link as given, with nothing added to the url.
            intent.putExtra("need_splicing_url", false)
            context!!.startActivity(intent)
        }
    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return false
    }

    /**
     * Can run twice per load, once with cached rows and once with server rows; a null or empty
     * list clears what was shown.
     */
    override fun refreshArticleList(articleList: List<ChartDetailArticle>?) {
        mArticleList.clear()
        articleList?.let {
            if(it.isNotEmpty()){
                mArticleList.addAll(it)
            }
        }
        // Setting the adapter again on every refresh redraws the whole list; view!! requires the
        // fragment's view to exist.
        view!!.findViewById<RecyclerView>(R.id.recycler_advertise).adapter = mArticleAdapter
    }

}
