/*
 * Draws a track of screen points scaled to fit the view, as a green line with a green dot at its
 * start and a red dot at its current end. setList copies the points and the track data but does
 * not redraw. invalideWithAnimator must follow it: it either sets mAnimatorValue to 1 or animates
 * it from 0 to 1 over 800 ms, redrawing every frame. onDraw draws only the first mAnimatorValue
 * share of the points, so the line grows from the start.
 */
package com.vallelia.life.customview.charter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.life.bean.LatLngBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The last sport's track on the home health-data card: the map's screen points of the track
 * (fitted into the view) drawn as a line, growing from the start when animated, with its start
 * and end marked.
 */
public class HomeSportRecordChat extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<PointF> mPointList = new ArrayList<>();
    private final List<LatLngBean> mLatLngList = new ArrayList<>();
    private int mTotalSecond;
    private int mTotalDistance;
    private int mSportType;
    /**
     * The share of the points drawn; 1 draws the whole track.
     */
    private float mAnimatorValue = 1f;

    public HomeSportRecordChat(Context context) {
        this(context, null);
    }

    public HomeSportRecordChat(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setList(List<PointF> pointList, List<LatLngBean> latLngList, int totalSecond, int totalDistance, int sportType) {
        mPointList.clear();
        // The lists are copied, so later changes to the caller's lists leave the track alone.
        mPointList.addAll(pointList);
        mLatLngList.clear();
        mLatLngList.addAll(latLngList);
        mTotalSecond = totalSecond;
        mTotalDistance = totalDistance;
        mSportType = sportType;
    }

    public List<PointF> getPointList() {
        return mPointList;
    }

    public void invalideWithAnimator(boolean animator) {
        if (!animator) {
            mAnimatorValue = 1f;
            invalidate();
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(animation -> {
            // Each animation frame stores its fraction and redraws, so onDraw works out how many
            // points to show.
            mAnimatorValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPointList.isEmpty()) return;
        // The bounding box of all the points, not only the drawn ones, fixes the scale; the track
        // keeps its place as it grows.
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (PointF p : mPointList) {
            minX = Math.min(minX, p.x);
            maxX = Math.max(maxX, p.x);
            minY = Math.min(minY, p.y);
            maxY = Math.max(maxY, p.y);
        }
        // The padding is a tenth of the smaller side: a 300 by 200 view gets 20.
        float pad = Math.min(getWidth(), getHeight()) / 10f;
        // One scale serves both axes, so the track keeps its shape. The floor of 1 avoids dividing
        // by zero for a single point or a straight line. With pad 20 and spans of 100 by 50, the
        // scale is min(260/100, 160/50) = 2.6.
        float scale = Math.min((getWidth() - 2 * pad) / Math.max(1f, maxX - minX), (getHeight() - 2 * pad) / Math.max(1f, maxY - minY));
        // At least one point is always drawn: 50 points at 0.5 give 25.
        int count = Math.max(1, Math.round(mPointList.size() * mAnimatorValue));
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float x = pad + (mPointList.get(i).x - minX) * scale;
            float y = pad + (mPointList.get(i).y - minY) * scale;
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(pad / 3f);
        mPaint.setColor(Color.parseColor("#00BB47"));
        canvas.drawPath(path, mPaint);
        // The start dot reuses the line's green, since the colour only changes after it.
        mPaint.setStyle(Paint.Style.FILL);
        PointF start = mPointList.get(0);
        canvas.drawCircle(pad + (start.x - minX) * scale, pad + (start.y - minY) * scale, pad / 2f, mPaint);
        mPaint.setColor(Color.parseColor("#EE2A2A"));
        // The end dot follows the last drawn point, so during the animation it moves along the
        // track.
        PointF end = mPointList.get(count - 1);
        canvas.drawCircle(pad + (end.x - minX) * scale, pad + (end.y - minY) * scale, pad / 2f, mPaint);
    }
}
