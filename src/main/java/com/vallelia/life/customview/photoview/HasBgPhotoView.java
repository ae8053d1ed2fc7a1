package com.vallelia.life.customview.photoview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.vallelia.life.R;

/**
 * Full-screen photo overlay: a fading background behind a PhotoView that animates from and back to
 * the rect given in scaleImage.
 */
public class HasBgPhotoView extends FrameLayout {

    PhotoView photoView;

    View mScaleParent;

    View mScaleBg;

    Info mRectF;

    AlphaAnimation in = new AlphaAnimation(0f, 1);
    AlphaAnimation out = new AlphaAnimation(1, 0);

    int bgColor;
    boolean scaleEnable, rotateEnable;

    public HasBgPhotoView(Context context) {
        super(context);
        initView(context, null);
    }

    public HasBgPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HasBgPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.include_hasbg_photoview, this, true);
        mScaleParent = findViewById(R.id.scaleParent);
        mScaleBg = findViewById(R.id.scaleBg);
        photoView = (PhotoView) findViewById(R.id.scaleimg);
        if (attrs != null) {
            // The TypedArray is never recycled. Without attrs, bgColor stays 0 and both flags stay
            // false.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.hasBackgroundPhotoView);
            bgColor = ta.getColor(R.styleable.hasBackgroundPhotoView_base_bg_color, context.getResources().getColor(R.color.white));
            scaleEnable = ta.getBoolean(R.styleable.hasBackgroundPhotoView_base_can_scale, false);
            rotateEnable = ta.getBoolean(R.styleable.hasBackgroundPhotoView_base_can_rotate, false);
        }
        in.setDuration(300);
        out.setDuration(300);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the background only once the fade-out ends, so the fade stays visible.
                mScaleBg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        photoView.setScale(scaleEnable);
        photoView.setRotate(rotateEnable);
        photoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background fades and the photo animates back at the same time. The parent is
                // hidden only when the photo animation finishes.
                mScaleBg.startAnimation(out);
                photoView.animaTo(mRectF, new Runnable() {
                    @Override
                    public void run() {
                        mScaleParent.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * mRectF is kept so a later click or isReset can animate back to the same source rect.
     */
    public void scaleImage(Info mRectF) {
        this.mRectF = mRectF;
        mScaleParent.setVisibility(View.VISIBLE);
        mScaleBg.setVisibility(View.VISIBLE);
        mScaleBg.startAnimation(in);
        photoView.animaFrom(mRectF);
    }

    public void setDrawable(Drawable resId) {
        photoView.setImageDrawable(resId);
    }

    /**
     * Returns true when the overlay is already hidden. Otherwise it starts closing and returns
     * false, so a caller such as a back handler can consume the event.
     */
    public boolean isReset() {
        boolean isr = true;
        if (mScaleParent.getVisibility() == VISIBLE) {
            isr = false;
            mScaleBg.startAnimation(out);
            photoView.animaTo(mRectF, new Runnable() {
                @Override
                public void run() {
                    mScaleParent.setVisibility(View.GONE);
                }
            });
        }
        return isr;
    }

}
