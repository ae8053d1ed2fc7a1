package com.vallelia.life.module.sport.history.newswim;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.common.dialog.CommBottomConfirmDialog;
import com.vallelia.common.dialog.WaitingDialog;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.BitmapUtil;
import com.vallelia.common.utils.DipPixelUtil;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.common.utils.ScreenUtil;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.customview.viewgroup.BottomNewSportView;
import com.vallelia.life.customview.viewgroup.BottomSportView;
import com.vallelia.life.customview.viewgroup.UnitView;
import com.vallelia.life.data.cache.MotionTypeManager;
import com.vallelia.life.database.model.SportHealth;
import com.vallelia.life.dialog.SwimNameExplainDialogFragment;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.score.ScoreHelper;
import com.vallelia.life.module.sport.history.newswim.model.SelectMetreBean;
import com.vallelia.life.module.sport.history.newswim.model.SportSwimGroupItem;
import com.vallelia.life.module.sport.history.newswim.model.SportSwimItem;
import com.vallelia.life.module.sport.history.share.SportRecordShareActivity;
import com.vallelia.life.module.sport.view.SportDeletePopupWindow;
import com.vallelia.life.module.user.feedback.FeedbackActivity;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SportUnitUtil;
import com.vallelia.life.util.TimeUtil;
import com.vallelia.life.util.eventbus.EventBusHelper;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Description 泳池/开放水域
 */
public class SportNewSwimActivity extends BaseActivity<SportNewSwimPresenter> implements ISportNewSwimView {

    private static final String EXTRA_ACTIVITY_ID = "activity_id";
    public static final int REQUEST_CODE = 1001;
    public static final int RESULT_CODE = 1002;
    @BindView(com.watch.life.R.id.tv_start_time)
    RegularTextView tvSportTimeStart;
    @BindView(com.watch.life.R.id.tv_total_second)
    TextView tvTotalTime;

    @BindView(com.watch.life.R.id.uv_distance)
    UnitView uvCategory;

    @BindView(com.watch.life.R.id.tv_calorie)
    TextView tvcalory;

    @BindView(com.watch.life.R.id.tv_rate)
    TextView tvHr;
    @BindView(R.id.ll_sport_root)
    LinearLayout mLlSportRoot;
    @BindView(com.vallelia.common.R.id.title_bar)
    FrameLayout mFlTitleBar;
    @BindView(com.vallelia.common.R.id.title_rightBtn)
    ImageButton mTitleRightBtn;
    @BindView(R.id.auto_expand_list)
    RecyclerView mRvAutoExpandList;
    @BindView(R.id.subsection_expand_list)
    RecyclerView mRvSubsectionExpandList;
    @BindView(R.id.total_avg_pace)
    TextView mTotalAvgPace;
    @BindView(R.id.avg_swolf)
    TextView mAvgSwolf;
    @BindView(R.id.tv_100_line)
    TextView mTv100Line;
    @BindView(R.id.tv_100mi)
    TextView mTv100Mi;
    @BindView(com.vallelia.common.R.id.title_text)
    TextView mTitleText;

    @BindView(R.id.sportNameTitleLayout)
    View mSportNameTitleLayout;
    @BindView(R.id.durationLayout)
    View mDurationLayout;
    @BindView(com.watch.life.R.id.tv_sport_indoor_name)
    RegularTextView tvSportName;
    @BindView(R.id.bv_swim_item_one)
    BottomNewSportView bvSwimItemOne;
    @BindView(R.id.bv_swim_item_five)
    BottomSportView bvSwimItemFive;
    @BindView(R.id.bv_swim_item_two)
    BottomSportView bvSwimItemTwo;
    @BindView(R.id.bv_swim_item_six)
    BottomSportView bvSwimItemSix;
    @BindView(com.watch.life.R.id.lay_share_top)
    LinearLayout mLayShareTop;
    @BindView(com.watch.life.R.id.img_sport_share_top)
    ImageView mImgShareTop;
    @BindView(com.watch.life.R.id.iv_share)
    ImageView mIvShare;


    @BindView(com.watch.life.R.id.bv_sport_item_mets)
    BottomSportView mBsMets;

    @BindView(com.watch.life.R.id.ll_sport_content)
    LinearLayout mLlSportContent;
    @BindView(com.watch.life.R.id.ll_sport_suggest)
    LinearLayout mLlSportSuggest;

    @BindView(R.id.tv_25mi)
    TextView mTv25Mi;
    @BindView(R.id.tv_25_line)
    TextView mTv25Line;
    @BindView(R.id.tv_50mi)
    TextView mTv50Mi;
    @BindView(R.id.tv_50_line)
    TextView mTv50Line;
    @BindView(com.watch.life.R.id.iv_sport)
    ImageView ivSport;
    private AutoExpandableRecyclerAdapter mAutoAdapter;
    private SubsectionExpandableRecyclerAdapter mSubsectionAdapter;
    @BindView(com.watch.life.R.id.iv_sport_about)
    ImageView ivSportAbout;
    private Units poolUnits;

    private int mSelectDis = 50;

    /**
     * Opens the detail screen for one record and expects a result from it. The id travels under
     * EXTRA_ACTIVITY_ID, and -1 is used when no extras arrive.
     */
    public static void startActivityResult(Activity activity, long activityId) {
        Intent intent = new Intent(activity, SportNewSwimActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_ACTIVITY_ID, activityId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getColor(R.color.com_color_white), true);
    }

    @Override
    public void initViews() {
        super.initViews();
        mFlTitleBar.setBackgroundColor(Color.WHITE);
        tvHr.setVisibility(View.GONE);
        mSportNameTitleLayout.setBackgroundColor(ResourceUtil.getColor(R.color.white));
        mDurationLayout.setBackgroundColor(ResourceUtil.getColor(R.color.white));
        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideShareView();
    }

    private void hideShareView() {
        mLlSportSuggest.setVisibility(View.VISIBLE);
        mLayShareTop.setVisibility(View.GONE);
        mFlTitleBar.setVisibility(View.VISIBLE);
    }

    private void setView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvAutoExpandList.setLayoutManager(manager);
        ArrayList<SportSwimItem> list = new ArrayList<>();
        mAutoAdapter = new AutoExpandableRecyclerAdapter(list);
        mRvAutoExpandList.setAdapter(mAutoAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRvSubsectionExpandList.setLayoutManager(manager2);
        ArrayList<SportSwimItem> list2 = new ArrayList<>();
        mSubsectionAdapter = new SubsectionExpandableRecyclerAdapter(list2);
        mRvSubsectionExpandList.setAdapter(mSubsectionAdapter);

        selectMetreView();
    }

    /**
     * 游泳距离选择视图
     */
    private void selectMetreView() {
        // The unit labels are read once here. poolUnits is also read later in
        // setIndoorSwimNormalData and showPaceAndSwolf, so this must run first, from initViews,
        // before any data callback arrives.
        poolUnits =getPoolUnits();
        // A swimPoolUnit of 1 shows key_5137 labels. Any other value shows key_5140, the branch
        // marked yards further down.
        if(poolUnits.swimPoolUnit!=1){
            mTv100Mi.setText("100"+LanguageUtil.getLanguageText(R.string.key_5140));
            mTv25Mi.setText("25"+LanguageUtil.getLanguageText(R.string.key_5140));
            mTv50Mi.setText("50"+LanguageUtil.getLanguageText(R.string.key_5140));
        }else {
            mTv100Mi.setText("100"+LanguageUtil.getLanguageText(R.string.key_5137));
            mTv25Mi.setText("25"+LanguageUtil.getLanguageText(R.string.key_5137));
            mTv50Mi.setText("50"+LanguageUtil.getLanguageText(R.string.key_5137));
        }
        mTv100Mi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab sets mSelectDis, refreshes the pace, highlights its own label, and
                // rebuilds the segment list for that distance.
                mSelectDis = 100;
                mPresenter.showPaceDetail(mPresenter.getSportHealth(),mSelectDis);
                metreResult(R.color.color_3B466D, View.VISIBLE, R.color.color_A5A9B9, View.GONE, R.color.color_A5A9B9, View.GONE);
                mPresenter.showSportSubsectionDetail(mPresenter.getSportHealth(), mSelectDis);
            }
        });

        mTv50Mi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectDis = 50;
                mPresenter.showPaceDetail(mPresenter.getSportHealth(),mSelectDis);
                metreResult(R.color.color_A5A9B9, View.GONE, R.color.color_3B466D, View.VISIBLE, R.color.color_A5A9B9, View.GONE);
                mPresenter.showSportSubsectionDetail(mPresenter.getSportHealth(), mSelectDis);
            }
        });

        mTv25Mi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectDis = 25;
                mPresenter.showPaceDetail(mPresenter.getSportHealth(),mSelectDis);
                metreResult(R.color.color_A5A9B9, View.GONE, R.color.color_A5A9B9, View.GONE, R.color.color_3B466D, View.VISIBLE);
                mPresenter.showSportSubsectionDetail(mPresenter.getSportHealth(), mSelectDis);
            }
        });
    }

    /**
     * The arguments come in pairs, text colour then underline visibility, for the 100, 50 and 25
     * tabs in that order. Exactly one pair should be the highlighted colour and VISIBLE.
     */
    private void metreResult(int mi100, int VisLine100, int mi50, int VisLine50, int mi25, int VisLine25) {
        mTv100Mi.setTextColor(ResourceUtil.getColor(mi100));
        mTv100Line.setVisibility(VisLine100);
        mTv50Mi.setTextColor(ResourceUtil.getColor(mi50));
        mTv50Line.setVisibility(VisLine50);
        mTv25Mi.setTextColor(ResourceUtil.getColor(mi25));
        mTv25Line.setVisibility(VisLine25);
    }

    /**
     * Builds the three distance options with 50 preselected, matching the initial value of
     * mSelectDis.
     */
    private ArrayList<SelectMetreBean> getSelectMetreBeans() {
        ArrayList<SelectMetreBean> list = new ArrayList<>();
        SelectMetreBean bean = new SelectMetreBean();
        bean.setData("/100" + LanguageUtil.getLanguageText(R.string.key_5137));
        bean.setSelect(false);
        SelectMetreBean bean2 = new SelectMetreBean();
        bean2.setData("/50" + LanguageUtil.getLanguageText(R.string.key_5137));
        bean2.setSelect(true);
        SelectMetreBean bean3 = new SelectMetreBean();
        bean3.setData("/25" + LanguageUtil.getLanguageText(R.string.key_5137));
        bean3.setSelect(false);
        list.add(bean);
        list.add(bean2);
        list.add(bean3);
        return list;
    }

    @OnClick(R.id.lay_share)
    public void toShare(View view) {
        // The share screen is started before the capture has finished. The file path reaches it
        // later through the EventBus message 936.
        SportRecordShareActivity.startActivity(this, mPresenter.getSportHealth().getUserId(), mPresenter.getSportHealth().getActivityId(),false);
        mLlSportSuggest.setVisibility(View.GONE);
        mFlTitleBar.setVisibility(View.GONE);
        mLayShareTop.setVisibility(View.VISIBLE);
        // The current visibility is saved here because the icon is hidden only for the screenshot.
        int abortVis = ivSportAbout.getVisibility();
        // INVISIBLE keeps the icon's space, so the captured layout matches the on-screen layout.
        ivSportAbout.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImgShareTop.getLayoutParams();
        // Height is a fixed share of the content width minus the image margins. For example, 730
        // px of usable width gives Math.round(730 * 0.13013698) = 95 px.
        params.height = Math.round((mLlSportContent.getWidth() - params.getMarginStart() - params.getMarginEnd()) * 0.13013698f);
        mImgShareTop.setLayoutParams(params);

        mAutoAdapter.isShow = true;
        mAutoAdapter.notifyDataSetChanged();
        mSubsectionAdapter.isShow = true;
        mSubsectionAdapter.notifyDataSetChanged();


        // Capturing the screenshot and writing the file happen off the UI thread. Every view
        // change before this line has already been requested on the UI thread, and the background
        // thread undoes them through mImgShareTop.post.
        new Thread() {
            @Override
            public void run() {
                super.run();
                String shotFilePath = mPresenter.getShotFilePath();
                try {
                    final File file = new File(shotFilePath);
                    // An old screenshot at the same path is deleted first. If saving then fails,
                    // no stale image is left for the share screen to pick up.
                    if (file.exists() && file.isFile()) {
                        file.delete();
                    }

                    // The one-second pause gives the UI thread time to lay out the share header
                    // and the adapters redrawn with isShow = true before the content is captured.
                    TimeUnit.SECONDS.sleep(1);

                    // The cache directory is created when it is missing, so that saveBitmap has a
                    // folder to write into.
                    final File filePath = new File(LogPathImpl.getInstance().getCachePath());
                    if (!filePath.exists() || !filePath.isDirectory()) {
                        filePath.mkdirs();
                    }

                    Bitmap shotBitmap = ScreenUtil.getTotleScreenShot(mLlSportContent, mLlSportContent);
                    BitmapUtil.saveBitmap(shotBitmap, shotFilePath);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Visibility and adapter state are changed back on the UI thread, the reverse of
                // the changes made in toShare before the thread started.
                mImgShareTop.post(() -> {
                    mLlSportSuggest.setVisibility(View.VISIBLE);
                    mFlTitleBar.setVisibility(View.VISIBLE);
                    mLayShareTop.setVisibility(View.GONE);

                    // ivSportAbout goes back to the visibility captured before sharing, not to a
                    // fixed value. It is GONE for open water and VISIBLE once indoor data is set.
                    ivSportAbout.setVisibility(abortVis);

                    mAutoAdapter.isShow = false;
                    mAutoAdapter.notifyDataSetChanged();

                    mSubsectionAdapter.isShow = false;
                    mSubsectionAdapter.notifyDataSetChanged();

                    EventBusHelper.post(new BaseMessage(936, shotFilePath));
                });
            }
        }.start();
    }

    @OnClick({com.vallelia.common.R.id.title_leftBtn, com.watch.life.R.id.tv_data_feedback, com.watch.life.R.id.iv_sport_about})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case com.vallelia.common.R.id.title_leftBtn:
                ActivityCompat.finishAfterTransition(this);
                break;
            case com.watch.life.R.id.tv_data_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case com.watch.life.R.id.iv_sport_about:
                SwimNameExplainDialogFragment.newInstance(mPresenter.getSportHealth().getType())
                        .show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.img_delete)
    public void toDelete(View view) {
        SportDeletePopupWindow window = new SportDeletePopupWindow(this);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int y = location[1];
        // The popup is anchored at the top end of the screen, 18 dp in from the edge and 30 dp
        // below the delete button's on-screen top.
        window.showAtLocation(view, Gravity.TOP | Gravity.END, DipPixelUtil.dip2px(18), y + DipPixelUtil.dip2px(30));
        window.setOnItemClickListener((windows) -> {
            showConfirmDelete(mPresenter.getSportHealth().getSid());
        });
    }

    private void showConfirmDelete(final String sid) {
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.newInstance(ResourceUtil.getString(R.string.key_1302), ResourceUtil.getString(R.string.key_1303),
                ResourceUtil.getString(R.string.key_507), true);
        dialog.setCancelListener((View v) -> dialog.dismissAllowingStateLoss());

        dialog.setOnConfirmListener((View view) -> {
            dialog.dismissAllowingStateLoss();
            // The dialog is dismissed before the presenter deletes. dismissAllowingStateLoss
            // avoids a crash if the state has already been saved.
            mPresenter.deleteRecord();
        });
        dialog.show(getSupportFragmentManager());
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sport_new_swim;
    }

    @Override
    protected void initData() {
        super.initData();

        ivSportAbout.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        long activityId = -1;
        if (bundle != null) {
            activityId = bundle.getLong(EXTRA_ACTIVITY_ID);
        }
        mPresenter.setActivityId(activityId);
        // Without a loaded record, nothing below runs. The lists stay empty and mSelectDis keeps
        // its default of 50.
        if (mPresenter.getSportHealth() == null) return;
        mPresenter.getSwimNameByType(mPresenter.getSportHealth().getType());


        // The auto-split list does not depend on the selected distance, so it is requested only
        // once, here.
        mPresenter.showSportAutoDetail(mPresenter.getSportHealth());

        // 按泳池长度选择默认分段距离
        if(mPresenter.getSportHealth().getPoolDistance()<38){
            // mSelectDis is set before showPaceDetail is called, so later calls from
            // setIndoorSwimNormalData reuse the same distance.
            mSelectDis = 25;
            mPresenter.showPaceDetail(mPresenter.getSportHealth(),mSelectDis);
            metreResult(R.color.color_A5A9B9, View.GONE,
                    R.color.color_A5A9B9, View.GONE,
                    R.color.color_3B466D, View.VISIBLE);
            mPresenter.showSportSubsectionDetail(mPresenter.getSportHealth(), 25);
        }else if(mPresenter.getSportHealth().getPoolDistance()<76){
            mSelectDis = 50;
            mPresenter.showPaceDetail(mPresenter.getSportHealth(),mSelectDis);
            metreResult(R.color.color_A5A9B9, View.GONE,
                    R.color.color_3B466D, View.VISIBLE,
                    R.color.color_A5A9B9, View.GONE);
            mPresenter.showSportSubsectionDetail(mPresenter.getSportHealth(), 50);
        }else {
            mSelectDis = 100;
            mPresenter.showPaceDetail(mPresenter.getSportHealth(),mSelectDis);
            metreResult(R.color.color_3B466D, View.VISIBLE,
                    R.color.color_A5A9B9, View.GONE,
                    R.color.color_A5A9B9, View.GONE);
            mPresenter.showSportSubsectionDetail(mPresenter.getSportHealth(), 100);
        }


        ivSport.setImageDrawable(ResourceUtil.getDrawable(
                MotionTypeManager.Companion.getSportTypeIcon(mPresenter.getSportHealth().getType(), mPresenter.getSportHealth().getIconType())));
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    public void hidePoolSwimView() {
    }

    @Override
    public void hideOpenWaterSwimView() {
    }

    @Override
    public void showSportDataView(boolean show) {
    }

    @Override
    public void setSwimName(String swimName) {
        tvSportName.setText(swimName);
    }

    @Override
    public void setOpenWaterData(String startTime, int calorie, int duration) {
        tvSportTimeStart.setText(HomeHelperKt.getShowDateDesc(startTime, "yyyy-MM-dd HH:mm:ss", RunTimeUtil.getInstance().getDateStyle().getMYearMonthDay()));
        tvTotalTime.setText(DateUtil.computeTimeHMS(duration));
        tvTotalTime.setVisibility(View.VISIBLE);

        uvCategory.setUnitText(SportUnitUtil.getCalorieUnit());
        uvCategory.setDataText(SportUnitUtil.getCarieValue(calorie) + "");
    }

    /**
     * 初始pace数据
     */
    @Override
    public void setIndoorSwimNormalData(SportHealth sportHealth) {
        ivSportAbout.setVisibility(View.VISIBLE);
        // Any exception here leaves the fields that were not yet set blank; it is logged and not
        // shown to the user.
        try {
            // End time is the start time plus totalSeconds in milliseconds. Only the trailing
            // "HH:mm" (the last 5 characters) is appended after the start date. If the start time
            // fails to parse, the base is 0.
            String endTime = TimeUtil.timeStamp2Date(convTimeYmdhmsToLong(sportHealth.getStartTime()) + sportHealth.getTotalSeconds() * 1000, "yyyy/MM/dd HH:mm");
            tvSportTimeStart.setText(HomeHelperKt.getShowDateDesc(sportHealth.getStartTime(), "yyyy-MM-dd HH:mm:ss", RunTimeUtil.getInstance().getDateStyle().getMYearMonthDay() + " HH:mm")
                    + "-" + endTime.substring(endTime.length() - 5));


            // A stored distance is converted to yards by multiplying by 1.0936 and rounding. For
            // example, 1000 becomes 1094.
            if(poolUnits.swimPoolUnit!=1){
                uvCategory.setDataText("" + Math.round((1.0936*sportHealth.getDistance())));
                uvCategory.setUnitText(LanguageUtil.getLanguageText(R.string.key_5140));
            }else {
                uvCategory.setDataText("" + sportHealth.getDistance());
                uvCategory.setUnitText(LanguageUtil.getLanguageText(R.string.key_5137));
            }
            tvTotalTime.setText(DateUtil.computeTimeHMS(sportHealth.getTotalSeconds()));
            tvTotalTime.setVisibility(View.VISIBLE);
            tvcalory.setText(SportUnitUtil.getCarieValue(sportHealth.getNumCalories()) + SportUnitUtil.getCalorieUnit());
            tvcalory.setVisibility(View.VISIBLE);

            mPresenter.showPaceDetail(mPresenter.getSportHealth(),mSelectDis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toBack() {
        // The caller started this screen with REQUEST_CODE and receives RESULT_CODE, for example
        // after a deletion.
        setResult(RESULT_CODE, new Intent());
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void showLoading() {
        WaitingDialog.showDialog(this);
    }

    @Override
    public void hideLoading() {
        WaitingDialog.hideDialog();
    }

    @Override
    public void showSportAutoSwimRecord(List<SportSwimGroupItem> headList, List<Integer> trips) {
        // Presenter callbacks may arrive off the UI thread, so adapter changes are posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAutoAdapter == null) {
                    return;
                }
                // The group is cleared before each refill, so switching the distance replaces rows
                // instead of adding to them.
                mAutoAdapter.clearGroup();
                mAutoAdapter.setGroupItemList(trips);
                mAutoAdapter.addGroupList(headList);
                // The first group is opened by default after every refresh.
                mAutoAdapter.expand(0);
                mAutoAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showSportSubsectionSwimRecord(List<SportSwimGroupItem> headList, List<Integer> trips) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSubsectionAdapter == null) {
                    return;
                }
                mSubsectionAdapter.clearGroup();
                mSubsectionAdapter.setGroupItemList(trips);
                mSubsectionAdapter.addGroupList(headList);
                mSubsectionAdapter.expand(0);
                mSubsectionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showPaceAndSwolf(String avgPace, List<Integer> posture,HashMap<Integer,Integer> nums) {
        mTotalAvgPace.setText(avgPace);

        // With more than one stroke, the trip count moves to bvSwimItemSix and bvSwimItemOne lists
        // every stroke on its own line with its count. With one stroke or none, only the stroke
        // name is shown.
        if (posture.size()>1){
            bvSwimItemTwo.setVisibility(View.GONE);
            bvSwimItemSix.setVisibility(View.VISIBLE);
            bvSwimItemSix.setDataText((mPresenter.getSportHealth().getTrips())+"");

            String unitStr = "";
            if(poolUnits.swimPoolUnit!=1){
                unitStr =  LanguageUtil.getLanguageText(R.string.key_5140);
            }else {
                unitStr =  LanguageUtil.getLanguageText(R.string.key_5137);
            }

            String str = "";
            for (int i = 0; i <posture.size() ; i++) {
                // When a stroke has no entry in nums, the text becomes "null", because
                // String.valueOf of a null Integer returns "null".
                String num = String.valueOf(nums.get(posture.get(i)));
                str+= mPresenter.getSwimmingPostureName(posture.get(i))+"("+num+")"+unitStr+"\n";
            }
            // All spaces are removed, including any inside the stroke names.
            bvSwimItemOne.setDataText(str.replace(" ",""));

        }else {
            bvSwimItemTwo.setVisibility(View.VISIBLE);
            bvSwimItemSix.setVisibility(View.GONE);
            bvSwimItemTwo.setDataText((mPresenter.getSportHealth().getTrips())+"");
            bvSwimItemOne.setDataText(mPresenter.getSportHealth().getSwimmingPostureName());
        }
            // Pool length uses the same conversion factor. For example, a stored 25 shows as 27
            // yards.
            if(poolUnits.swimPoolUnit!=1){
                //单位是-码
                bvSwimItemFive.setDataText((Math.round(1.0936*mPresenter.getSportHealth().getPoolDistance()))+LanguageUtil.getLanguageText(R.string.key_5140));

            }else {
                bvSwimItemFive.setDataText((mPresenter.getSportHealth().getPoolDistance())+LanguageUtil.getLanguageText(R.string.key_5137));
            }



    }

    @Override
    public void showSwolfView(String avgSwolf) {
        mAvgSwolf.setText(avgSwolf + "");
    }

    @Override
    public void setRightButtonView(boolean isOwn) {
        mTitleRightBtn.setVisibility(isOwn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShareView(boolean isOwn) {
        mIvShare.setVisibility(isOwn ? View.VISIBLE : View.GONE);
    }

    /**
     * The string is parsed as "yyyy-MM-dd HH:mm:ss" in the default time zone. An unparsable date
     * returns 0, meaning the epoch. A null date is not caught by the ParseException handler.
     */
    public static long convTimeYmdhmsToLong(String date) {
        final String dateFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);

        long milSeconds = 0;
        try {
            milSeconds = simpleDateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milSeconds;
    }

    @Override
    public void updateMets(String mets) {
        mBsMets.setDataText(mets);
    }

    @Override
    public void showRightBtn(boolean isVis) {
        mTitleRightBtn.setVisibility(isVis? View.VISIBLE:View.GONE);
    }
    /**
     * A missing Units is replaced with a default instance. swimPoolUnit is always overwritten with
     * the run-time unit setting, so the pool unit never comes from LocalDataManager.
     */
    public Units getPoolUnits(){
        Units units = LocalDataManager.getUnits();
        if (units == null ) {
            units = new Units();
        }
        units.swimPoolUnit = RunTimeUtil.getInstance().getUnitSet().getPoolUnit();
        return units;
    }

    @Override
    public void handleMessage(BaseMessage msg) {
        super.handleMessage(msg);
        if (msg == null) {
            return;
        }

        switch (msg.getType()) {
            // Message 935 shows score tips for scene 6.
            case 935:
                ScoreHelper.showTipsScenes(ScoreHelper.KEY_SHARE_SPORT_OR_WEEK);
                break;
            default:
                break;
        }
    }
}
