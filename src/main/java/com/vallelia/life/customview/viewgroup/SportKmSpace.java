package com.vallelia.life.customview.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.R;
import com.vallelia.life.module.sport.history.KmProgress;
import com.vallelia.life.module.sport.view.SportStatusProgressView;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.SportUnitUtil;

import java.util.List;

public class SportKmSpace extends FrameLayout {
    private LinearLayout mLlSportDistance;

    public SportKmSpace(Context context) {
        this(context, null);
    }

    public SportKmSpace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportKmSpace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflate = LayoutInflater.from(getContext());
        // The layout is attached to this FrameLayout; ll_km is the container that receives the
        // rows.
        View view = inflate.inflate(R.layout.widget_sport_km, this, true);
        mLlSportDistance = view.findViewById(R.id.ll_km);
    }

    public void setSportData(List<KmProgress> kmProgresses, String unit, boolean needAddPray) {
        // Null or empty input leaves existing rows untouched. Rows are only appended, so calling
        // this again adds to earlier rows.
        if (kmProgresses == null || kmProgresses.size() == 0) {
            return;
        }
        // One params object is shared by every row: 22dp high with 3dp above and below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.sw_dp_22));
        layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.sw_dp_3), 0, getResources().getDimensionPixelSize(R.dimen.sw_dp_3));
        int subTime = 0;
        int totalTime = 0;
        for (int i = 0; i < kmProgresses.size(); i++) {
            KmProgress kmProgress = kmProgresses.get(i);
            SportStatusProgressView sportStatusProgressView = new SportStatusProgressView(getContext());
            sportStatusProgressView.setLayoutParams(layoutParams);
            // Progress values from KmProgress are read against a maximum of 100.
            sportStatusProgressView.setMax(100);
            // subTime counts every entry, including unreached ones, so a split row's segment time
            // covers all entries since the previous split row.
            subTime += kmProgress.getTime();
            if (kmProgress.isFaster()) {//blue
                sportStatusProgressView.setStartTextColor(ResourceUtil.getColor(R.color.color_131825));
                sportStatusProgressView.setProgressTextColor(ResourceUtil.getColor(R.color.color_131825));
                sportStatusProgressView.setEndTextColor(ResourceUtil.getColor(R.color.color_82868F));
                sportStatusProgressView.setProgressColor(ResourceUtil.getColor(R.color.color_00ECEF));
                // When each entry covers 5 units the label is a range: i = 2 gives "11-15";
                // otherwise it is the 1-based index.
                sportStatusProgressView.setProgress(kmProgress.getProgress(),
                        kmProgress.isMoreThan20Kilometers() ? (i * 5 + 1) + "-" + ((i + 1) * 5) : ("" + (i + 1)),
                        kmProgress.getPace(),
                        LanguageUtil.getLanguageText(R.string.key_983));
            } else if (kmProgress.isReach()) {//green
                sportStatusProgressView.setStartTextColor(ResourceUtil.getColor(R.color.color_131825));
                sportStatusProgressView.setProgressTextColor(ResourceUtil.getColor(R.color.color_131825));
                sportStatusProgressView.setEndTextColor(ResourceUtil.getColor(R.color.color_82868F));
                sportStatusProgressView.setProgressColor(ResourceUtil.getColor(R.color.color_2BEECC));
                sportStatusProgressView.setProgress(kmProgress.getProgress(),
                        kmProgress.isMoreThan20Kilometers() ? (i * 5 + 1) + "-" + ((i + 1) * 5) : ("" + (i + 1)),
                        kmProgress.getPace(),
                        "");
            } else {//gray
                sportStatusProgressView.setStartTextColor(ResourceUtil.getColor(R.color.color_898989));
                sportStatusProgressView.setProgressTextColor(ResourceUtil.getColor(R.color.color_898989));
                sportStatusProgressView.setEndTextColor(ResourceUtil.getColor(R.color.color_898989));
                sportStatusProgressView.setProgressColor(ResourceUtil.getColor(R.color.color_EAEBED));
                float progress = kmProgress.getProgress();
                StringBuilder sb = new StringBuilder();
                // Gray entries show a localized label formatted with the entry size (5 or 1),
                // followed by the entry's time.
                String txt = LanguageUtil.getLanguageText((SportUnitUtil.isRideKm() || SportUnitUtil.isWalkOrRunKm()) ? R.string.key_6519 : R.string.key_6520);
                txt = String.format(txt, kmProgress.isMoreThan20Kilometers() ? 5 : 1);

                txt = sb.append(txt).append(" ").append(DateUtil.computeTimeHMS(kmProgress.getTime())).toString();
                sportStatusProgressView.setProgress(progress, txt, "", "");
            }
            mLlSportDistance.addView(sportStatusProgressView);
            //add split time
            if (!kmProgress.isMoreThan20Kilometers()) {
                // A split row follows every fifth reached entry, only when entries are single
                // units; 5-unit entries already span five units. Example: after entries 1..5 (i =
                // 4), a row shows "5" plus the unit and the summed time of those five.
                if (kmProgress.isReach() && (i + 1) % 5 == 0) {
                    // totalTime grows only when a split row is added, so it is the cumulative time
                    // up to that row's distance.
                    totalTime += subTime;
                    mLlSportDistance.addView(createTitle(i, subTime, totalTime, unit));
                    subTime = 0;
                }
            }
        }
    }

    private View createTitle(int i, int subTime, int totalTime, String unit) {
        // Inflated without a parent, so the layout's root params are not applied until it is added
        // to the list.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_sport_peace_progress_layout, null);
        // 分段时长
        TextView view1 = inflate.findViewById(R.id.rtv_split_time);
        view1.setText(LanguageUtil.getLanguageText(R.string.key_6452) + " " + DateUtil.computeTimeHMS(subTime));
        //需要当前总时长
        TextView view2 = inflate.findViewById(R.id.rtv_cumulative_time);
        String txt = (i + 1) + unit + " " + LanguageUtil.getLanguageText(R.string.cumulative_time) + " " + DateUtil.computeTimeHMS(totalTime);
        view2.setText(txt);
        return inflate;
    }


}
