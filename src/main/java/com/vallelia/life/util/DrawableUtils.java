package com.vallelia.life.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import com.vallelia.smartrefresh.layoutkernel.util.SmartUtil;

/**
 * 描述：相关工具类
 */
public class DrawableUtils {
    public static Drawable getShapeDrawable(ColorStateList fillColor, ColorStateList strokeColor, int strokeWidth, float dashWidth, float dashGap, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        // Before API 21 GradientDrawable cannot take a ColorStateList, so only the default colors
        // are used and pressed or disabled tints are lost.
        if (Build.VERSION.SDK_INT >= 21) {
            drawable.setColor(fillColor);//设置Drawable颜色
            drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        } else {
            drawable.setColor(fillColor.getDefaultColor());//设置Drawable颜色
            drawable.setStroke(strokeWidth, strokeColor.getDefaultColor(), dashWidth, dashGap);
        }
        return drawable;
    }

    /**
     * Wraps each int color in a single-color ColorStateList, so the result has no state-dependent
     * colors.
     */
    public static Drawable getShapeDrawable(int fillColor, int strokeColor, int strokeWidth, float dashWidth, float dashGap, float radius) {
       return getShapeDrawable(ColorStateList.valueOf(fillColor), ColorStateList.valueOf(strokeColor), strokeWidth, dashWidth, dashGap, radius);
    }

    public static Drawable getLayerShapeDrawable(int fillColor, int strokeColor, int strokeWidth, float dashWidth, float dashGap, float radius) {
        return getLayerShapeDrawable(ColorStateList.valueOf(fillColor), ColorStateList.valueOf(strokeColor), strokeWidth, dashWidth, dashGap, radius);
    }

    /**
     * @param fillColor   填充色 (内层)
     * @param strokeColor 描边线条颜色(外层)
     * @param strokeWidth 描边线条 宽度（外层）
     * @param dashWidth   描边虚线 长度（外层）
     * @param dashGap     描边虚线 间隔（外层）
     * @param radius      圆角半径
     * @return 外层描边、内层缩进填充的图层Drawable
     */
    public static Drawable getLayerShapeDrawable(ColorStateList fillColor, ColorStateList strokeColor, int strokeWidth, float dashWidth, float dashGap, float radius) {
        GradientDrawable strokeDrawable = new GradientDrawable();
        strokeDrawable.setShape(GradientDrawable.RECTANGLE);
        strokeDrawable.setCornerRadius(radius);
        // A transparent body keeps the outer layer from hiding the gap around the inset fill.
        strokeDrawable.setColor(Color.TRANSPARENT);//设置Drawable颜色
        strokeDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        GradientDrawable fillDrawable = new GradientDrawable();
        fillDrawable.setShape(GradientDrawable.RECTANGLE);
        fillDrawable.setCornerRadius(radius);
        fillDrawable.setColor(fillColor);
        // The fill is inset by 4dp on every side, so a gap shows between the stroke and the fill;
        // the gap does not grow with strokeWidth.
        InsetDrawable insetDrawable = new InsetDrawable(fillDrawable, SmartUtil.dp2px(4), SmartUtil.dp2px(4), SmartUtil.dp2px(4), SmartUtil.dp2px(4));
        // Layer order matters: the stroke is drawn first and the inset fill is drawn over it.
        return new LayerDrawable(new Drawable[]{strokeDrawable, insetDrawable});
    }

    /**
     * Returns null when normalDrawable is null; a null pressedDrawable falls back to
     * normalDrawable.
     */
    public static StateListDrawable getSelectorDrawable(Drawable normalDrawable, Drawable pressedDrawable) {
        if (normalDrawable == null) {
            return null;
        }
        if (pressedDrawable == null) {
            pressedDrawable = normalDrawable;
        }
        // The not-pressed state is added first; StateListDrawable picks the first state that
        // matches.
        int[][] STATES = new int[][]{{-android.R.attr.state_pressed}, {android.R.attr.state_pressed}};
        StateListDrawable selectorDrawable = new StateListDrawable();
        selectorDrawable.addState(STATES[0], normalDrawable);
        selectorDrawable.addState(STATES[1], pressedDrawable);
        return selectorDrawable;
    }

    /**
     * Returns 0 if no drawable has this name or if the lookup throws.
     */
    public static int findDrawableResId(Context context, String resName) {
        int resId = 0;
        try {
            Resources r = context.getResources();
            resId = r.getIdentifier(resName, "drawable",
                    context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    public static int findMipMapResId(Context context, String resName) {
        int resId = 0;
        try {
            Resources r = context.getResources();
            resId = r.getIdentifier(resName, "mipmap",
                    context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    /**
     * Drawables are tried before mipmaps, so the drawable wins when both share a name; 0 means
     * neither was found.
     */
    public static int findIconResId(Context context, String resName) {
        int resId = findDrawableResId(context, resName);
        if (resId == 0) {
            resId = findMipMapResId(context, resName);
        }
        return resId;
    }

}
