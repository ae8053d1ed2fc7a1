package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.life.R;
import com.vallelia.life.customview.photoview.PhotoView;

/**
 * Compound view showing one remote image in a PhotoView with a spinning loading indicator on top;
 * loadStatus reports the outcome of the latest request only.
 */
public class LoadImageLayout extends RelativeLayout{


    @BindView(R.id.imgLayout)
    RelativeLayout mImgLayout;
    @BindView(R.id.img_reply)
    PhotoView mPhotoView;
    @BindView(R.id.img_load)
    ImageView mLoadingImg;

    // 0 = loaded, 1 = loading, 2 = failed
    private int loadStatus;

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public LoadImageLayout(Context context) {
        this(context,null);
    }

    public LoadImageLayout(Context context,AttributeSet attributeSet) {
        this(context,attributeSet,0);
    }

    public LoadImageLayout(Context context,AttributeSet attributeSet,int defStyle) {
        super(context,attributeSet,defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_load_image,this,true);
        ButterKnife.bind(this);
    }

    public void loadImage(final String path,final int position){
        setTag(path);
        // The path tag lets each callback check it still belongs to the latest loadImage call; a
        // recycled view loading a newer path ignores results for the older one.
        mPhotoView.setTag(R.id.tag_reply_item, path);
        // Glide gets the application context, so the request is not tied to this view's host
        // lifecycle and callbacks may arrive after the view has been reused.
        Glide.with(IdoApp.getAppContext()).load(path).dontAnimate().into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                Object tag = mPhotoView.getTag(R.id.tag_reply_item);
                // The cast assumes nothing else stores a non-CharSequence under this tag id.
                if (tag != null && TextUtils.equals((CharSequence) tag, path)) {
                    mLoadingImg.clearAnimation();
                    mLoadingImg.setVisibility(View.GONE);
                    mPhotoView.setImageDrawable(resource);
                    setLoadStatus(0);
                    CommonLogUtil.d("加载图片成功： position="+position +" ,path="+path);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                Object tag = mPhotoView.getTag(R.id.tag_reply_item);
                if (tag != null && TextUtils.equals((CharSequence) tag, path)) {
                    mPhotoView.setImageResource(R.mipmap.icon_feedback_default_img);
                    // Placeholder and spinner are shown only for the current path, so a stale
                    // start cannot overwrite a newer image.
                    startAnimation(mLoadingImg);
                    setLoadStatus(1);
                    CommonLogUtil.d("加载图片开始： position="+position +" ,path="+path);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                Object tag = mPhotoView.getTag(R.id.tag_reply_item);
                if (tag != null && TextUtils.equals((CharSequence) tag, path)) {
                    setLoadStatus(2);
                    // On failure the indicator stays visible but stops rotating and switches to a
                    // static icon, while the PhotoView shows the error image.
                    mLoadingImg.setVisibility(View.VISIBLE);
                    mLoadingImg.clearAnimation();
                    mLoadingImg.setImageResource(R.mipmap.ic_feedback_reply_loading);
                    mPhotoView.setImageResource(R.mipmap.icon_feedback_error_img);
                    CommonLogUtil.d("加载图片失败： position="+position +" ,path="+path);
                }
            }
        });
    }


    private void startAnimation(ImageView mLoadingImg) {
        // Clearing first keeps repeated starts from stacking animations.
        mLoadingImg.clearAnimation();
        mLoadingImg.setImageResource(R.mipmap.chart_detail_loading);
        // 1800 degrees over 4000 ms is five turns per cycle, about 450 degrees per second; repeat
        // count -1 makes it run until clearAnimation.
        RotateAnimation rotateAnimation = new RotateAnimation(0,1800,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimation.setDuration(4000);
        rotateAnimation.setRepeatCount(-1);
        mLoadingImg.startAnimation(rotateAnimation);
    }

}
