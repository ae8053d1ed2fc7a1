package com.vallelia.life.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.vallelia.life.bean.StringBean;

import java.util.HashMap;
import java.util.List;

/**
 * 字符串设置颜色
 */

public class StringColorUtil {


    private Context mContext;

    private SpannableString spannableString;
    private SpannableStringBuilder spBuilder;


    public StringColorUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Colors only the first occurrence of subStr. Returns null when either string is empty or
     * subStr is absent, so callers must null-check before chaining. color is a color resource id,
     * not an ARGB value.
     */
    public StringColorUtil fillColor(String contentStr, String subStr, int color) {
        if (TextUtils.isEmpty(contentStr) || TextUtils.isEmpty(subStr) || !contentStr.contains(subStr)) {
            return null;
        }

        int start = contentStr.indexOf(subStr);
        int end = start + subStr.length();
        // Each call replaces the builder, so only the most recent fillColor styling is kept.
        spBuilder = new SpannableStringBuilder(contentStr);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(color));
        spBuilder.setSpan(redSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return this;

    }

    public SpannableStringBuilder getResult() {

        return null;
    }


    /**
     * Each StringBean color is a string parsed by Integer.valueOf into a color resource id. A null
     * list, a non-numeric color or a text not found in str throws inside the try, and the whole
     * call returns null instead of a partly styled string.
     */
    public SpannableString fillColorByStrList(String str, List<StringBean> subStrList) {
        try {
            if (!TextUtils.isEmpty(str)) {
                spannableString = new SpannableString(str);
                for (int i = 0; i < subStrList.size(); i++) {
                    if (subStrList.get(i).getText() != null) {
                        String subStr = subStrList.get(i).getText();
                        int start = 0;
                        int end = 0;
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(Integer.valueOf(subStrList.get(i).getColor())));
                        // For placeholder entries the tag is removed and the remaining literal is
                        // searched from the end. For example, "%s步" becomes "步"; in "100步"
                        // lastIndexOf gives 3, so the span covers 3..4.
                        if (subStrList.get(i).getText().contains("%s")) {
                            String subStrOutTag = subStr.replace("%s", "");
                            start = str.lastIndexOf(subStrOutTag);
                            end = start + subStrOutTag.length();
                        } else if (subStrList.get(i).getText().contains("%d")) {
                            String subStrOutTag = subStr.replace("%d", "");
                            start = str.lastIndexOf(subStrOutTag);
                            end = start + subStrOutTag.length();
                        } else {
                            // Plain entries mark only the first occurrence. If the text is absent,
                            // start is -1 and setSpan throws, which the catch turns into a null
                            // result.
                            start = str.indexOf(subStr);
                            end = start + subStr.length();
                        }
                        // Matched text is drawn 1.2 times larger as well as colored, over the same
                        // range.
                        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.2f);
                        // Exclusive flags keep text inserted at either edge from taking on the
                        // size or color.
                        spannableString.setSpan(relativeSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
                return spannableString;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Keys are literal texts mapped to color resource ids, and sizeScale is the size factor for
     * every match. Keys that are empty or not contained in str are skipped rather than failing the
     * call. A null map throws here, because this method has no catch.
     */
    public SpannableString fillColorByStr(String str, HashMap<String, Integer> hashMap, float sizeScale) {
        if (!TextUtils.isEmpty(str)) {
            spannableString = new SpannableString(str);
            for (Object o : hashMap.keySet()) {
                if (!TextUtils.isEmpty((String) o) && str.contains((String) o)) {
                    int start = 0;
                    int end = 0;
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(hashMap.get(o)));
                    if (o.toString().contains("%s")) {
                        start = str.lastIndexOf(o.toString().replace("%s", ""));
                        end = start + o.toString().length();
                    } else {
                        // Only the first occurrence of each key is styled.
                        start = str.indexOf(o.toString());
                        end = start + o.toString().length();
                    }
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(sizeScale);
                    spannableString.setSpan(relativeSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
            return spannableString;
        } else {
            return null;
        }
    }


    /**
     * Every matched key becomes clickable, and all of them call the same listener. The listener is
     * only used at click time, so it must be non-null by then. The host TextView needs a movement
     * method set for clicks to be delivered.
     */
    public SpannableString fillColorAndUnderlineByStr(String str, HashMap<String, Integer> hashMap, OnVoteNameClickListener onVoteNameClickListener) {
        if (!TextUtils.isEmpty(str)) {
            spannableString = new SpannableString(str);
            for (Object o : hashMap.keySet()) {
                if (!TextUtils.isEmpty((String) o) && str.contains((String) o)) {
                    int start = 0;
                    int end = 0;
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(hashMap.get(o)));
                    start = str.indexOf(o.toString());
                    end = start + o.toString().length();
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Keeps ClickableSpan's default drawing, which underlines the text and
                            // applies the link color.
                            super.updateDrawState(ds);
                        }
                        @Override
                        public void onClick(View view) {
                            onVoteNameClickListener.onVoteNameClick();
                        }
                    }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // A scale of 1.0 leaves the size unchanged; only the color and the click are
                    // added.
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.0f);
                    spannableString.setSpan(relativeSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
            return spannableString;
        } else {
            return null;
        }
    }

    public StringColorUtil fillColorByIndex(String str, List<KeyStringInfo> subStrList) {
        if (!TextUtils.isEmpty(str)) {
            return this;
        }
        return null;
    }

    public interface OnVoteNameClickListener {
        void onVoteNameClick();
    }

    /**
     * Holds a character range and a color for one highlighted segment.
     */
    public static class KeyStringInfo {
        int start;
        int end;
        int color;

        public KeyStringInfo(int start, int end, int color) {
            this.start = start;
            this.end = end;
            this.color = color;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }

    public class UnderlineClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {

        }
    }
}
