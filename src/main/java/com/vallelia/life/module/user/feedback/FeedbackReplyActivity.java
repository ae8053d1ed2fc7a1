package com.vallelia.life.module.user.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.utils.GsonUtil;
import com.vallelia.common.utils.ImageLoaderUtil;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.common.utils.PermissionUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseTextWatcher;
import com.vallelia.life.customview.ExpandLayout;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.customview.photoview.HasBgPhotoView;
import com.vallelia.life.customview.photoview.Info;
import com.vallelia.life.customview.photoview.PhotoView;
import com.vallelia.life.customview.recyclerview.HeaderAndFooterWrapper;
import com.vallelia.life.data.api.entity.FeedbackReplyMsg;
import com.vallelia.life.database.model.FeedbackReplyMessageEntity;
import com.vallelia.life.dialog.ChoosePhotoDialogFragment;
import com.vallelia.life.enums.FeedbackTypeEnum;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.user.feedback.adapter.BaseReplyItemDelegate;
import com.vallelia.life.module.user.feedback.adapter.FeedbackReplyAdapter;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FeedbackReplyActivity extends BaseActivity<FeedbackReplyPresenter> implements IFeedbackReplyView {

    public static final String FEEDBACK_ID = "feedbackId";
    private long mFeedBackId;
    @BindView(com.watch.life.R.id.et_fd_des)
    EditText etFdDes;
    @BindView(R.id.rv_feedback_reply)
    RecyclerView mReplyRecyclerView;

    List<FeedbackReplyBean> mReplyBeans = new ArrayList<>();
    HeaderAndFooterWrapper<FeedbackReplyBean> mAdapter;
    @BindView(R.id.btn_commit)
    TextView commitTv;
    @BindView(R.id.tv_feedback_content)
    ExpandLayout feedbackContentTv; // 反馈内容
    @BindView(R.id.tv_feedback_time)
    TextView tvFeedbackTime; // 反馈时间
    @BindView(R.id.img_feedback_1)
    ImageView mFeedbackImg1;
    @BindView(R.id.img_feedback_2)
    ImageView mFeedbackImg2;
    @BindView(R.id.img_feedback_3)
    ImageView mFeedbackImg3;
    @BindView(com.watch.life.R.id.tv_log)
    RegularTextView mLogStatus;
    @BindView(R.id.hasBgPhotoView)
    HasBgPhotoView mBgPhotoView;
    @BindView(R.id.tv_log_2)
    RegularTextView mLogStatus2;

    private FeedbackReplyMessageEntity mFeedbackDetailResult;

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar.setTitle(R.string.key_733);
        mTitleBar.setLeftOnClick(view -> onBackPressed());
        etFdDes.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    commitTv.setBackgroundResource(R.mipmap.icon_feedback_send_grey);
                } else {
                    commitTv.setBackgroundResource(R.mipmap.icon_feedback_send);
                }
            }
        });
        // 设置图片选择器的各个api
        initImagePicker();
    }

    private boolean isUploadLog; //是否已上传日志.

    /**
     * When a log is uploaded, the click listener is removed so it cannot be uploaded twice. The
     * not-uploaded branch does not add a listener back; the one set elsewhere stays in place.
     */
    private void refreshLogStatus() {
        if (isUploadLog) {
            mLogStatus.setOnClickListener(null);
            mLogStatus.setText(R.string.key_2510);
            mLogStatus.setTextColor(ResourceUtil.getColor(R.color.color_ABACB8));
            mLogStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_feedback_uploaded, 0, 0, 0);

            mLogStatus2.setVisibility(View.GONE);
        } else {
            mLogStatus.setText(R.string.key_2511);
            mLogStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_feedback_upload, 0, 0, 0);

            mLogStatus2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mFeedBackId = getIntent().getLongExtra(FEEDBACK_ID, 0);
        FeedbackReplyAdapter adapter = new FeedbackReplyAdapter(this, mReplyBeans, mPresenter.getUserAvatarUrl(), new BaseReplyItemDelegate.AdapterCallback() {
            @Override
            public void onScaleImage(String imgPath, PhotoView view) {
                scaleImage(imgPath, view);
            }

            @Override
            public void onReSendMessage(int position) {
                reSendMessage(position);
            }
        });
        mAdapter = new HeaderAndFooterWrapper<>(adapter);
        mReplyRecyclerView.setAdapter(mAdapter);
        // 获取用户反馈信息
        mPresenter.setFeedbackId(mFeedBackId);
        mPresenter.getFeedbackDetail();
    }

    /**
     * The fields bound at creation are reassigned to the header's own views. After this call,
     * refreshLogStatus and loadImage update the header copy.
     */
    private void addHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_feedback_reply_header, mReplyRecyclerView, false);
        feedbackContentTv = headerView.findViewById(R.id.tv_feedback_content);
        mFeedbackImg1 = headerView.findViewById(R.id.img_feedback_1);
        mFeedbackImg2 = headerView.findViewById(R.id.img_feedback_2);
        mFeedbackImg3 = headerView.findViewById(R.id.img_feedback_3);
        mLogStatus = headerView.findViewById(com.watch.life.R.id.tv_log);
        mLogStatus2 = headerView.findViewById(R.id.tv_log_2);
        tvFeedbackTime = headerView.findViewById(R.id.tv_feedback_time);
        mFeedbackImg1.setOnClickListener(headerClickListener);
        mFeedbackImg2.setOnClickListener(headerClickListener);
        mFeedbackImg3.setOnClickListener(headerClickListener);
        mLogStatus.setOnClickListener(headerClickListener);
        mAdapter.addHeaderView(headerView);
    }

    /**
     * This listener serves the views in the inflated header. The log id comes from a different R
     * class than the image ids, so it is compared on its own.
     */
    private final View.OnClickListener headerClickListener = (v) -> {
        int i = v.getId();
        if (i == com.watch.life.R.id.tv_log) {
            mPresenter.uploadLog();
        } else if (i == R.id.img_feedback_1) {
            scaleImage(this.feedbackImgs[0], v);
        } else if (i == R.id.img_feedback_2) {
            scaleImage(this.feedbackImgs[1], v);
        } else if (i == R.id.img_feedback_3) {
            scaleImage(this.feedbackImgs[2], v);
        }
    };

    /**
     * 图片选择器初始化
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // The crop box is square and set to 3/5 of the screen width. For example, a 1080 px wide
        // screen gives a 648 x 648 px box. The saved image is always 400 x 400 px.
        imagePicker.setFocusWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(getResources().getDisplayMetrics().widthPixels * 3 / 5);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(400);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(400);//保存文件的高度。单位像素
        imagePicker.setMultiMode(false);
    }

    private void showChoosePhotoDialog() {
        ChoosePhotoDialogFragment fragment = ChoosePhotoDialogFragment.newInstance(getLanguageText(R.string.key_773),
                getLanguageText(R.string.key_433));
        fragment.show(getSupportFragmentManager());
        fragment.setLeftClickListener(v -> {
            requestCameraPermission();
            fragment.dismissAllowingStateLoss();
        });
        fragment.setRightClickListener(v -> {
            requestStoragePermission();
            fragment.dismissAllowingStateLoss();
        });
    }

    private void requestStoragePermission() {
        if (checkSelfPermission(PermissionUtil.getStoragePermission())) {
            openChooser();
        } else {
            requestPermissions(ALBUM_REQUEST_CODE, PermissionUtil.getStoragePermission());
        }
    }

    private void requestCameraPermission() {
        if (checkSelfPermission(PermissionUtil.getCameraPermission())) {
            toCamera();
        } else {
            requestPermissions(CAMERA_REQUEST_CODE, PermissionUtil.getCameraPermission());
        }
    }

    static final int CAMERA_REQUEST_CODE = 10002;

    private void toCamera() {
        Intent intent = new Intent(FeedbackReplyActivity.this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);    //是否是直接打开相机
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    public void requestPermissionsFail(int requestCode) {

    }

    /**
     * Any request code other than the album one is treated as the camera request.
     */
    @Override
    public void requestPermissionsSuccess(int requestCode) {
        CommonLogUtil.d("requestPermissionsSuccess: 权限申请成功" + requestCode);
        if (ALBUM_REQUEST_CODE == requestCode) {
            openChooser();
        } else {
            toCamera();
        }
    }

    private static final int ALBUM_REQUEST_CODE = 10001;

    private void openChooser() {
        Intent intent = new Intent(FeedbackReplyActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, ALBUM_REQUEST_CODE);
    }

    /**
     * Both the camera path and the album path return through ImagePicker.RESULT_CODE_ITEMS. Only
     * the first item is used, matching the select limit of 1. A failed cast, an empty list or an
     * empty path uploads nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonLogUtil.d("onActivityResult: " + requestCode + "," + resultCode);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            //添加图片返回
            ArrayList<ImageItem> images = null;
            try {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (images != null && images.size() != 0) {
                String imagePath = images.get(0).path;
                if (TextUtils.isEmpty(imagePath)) return;
                switch (requestCode) {
                    case CAMERA_REQUEST_CODE:
                    case ALBUM_REQUEST_CODE:
                        CommonLogUtil.d("onActivityResult: " + imagePath);
                        // Only the upload starts here. The chat bubble is added in
                        // onUpLoadImageSuccess once the server url is known, so a failed upload
                        // leaves no pending bubble.
                        mPresenter.uploadImage(imagePath);
                        break;
                }
            }
        }
    }

    @OnClick({R.id.btn_add_img, R.id.btn_commit, R.id.img_feedback_1, R.id.img_feedback_2, R.id.img_feedback_3, R.id.layout_edit, com.watch.life.R.id.tv_log})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_img:
                showChoosePhotoDialog();
                break;
            case R.id.btn_commit:
                if (etFdDes.getText().length() == 0) return;
                sendMessage(etFdDes.getText().toString(), null);
                break;
            case R.id.img_feedback_1:
                scaleImage(feedbackImgs[0], view);
                break;
            case R.id.img_feedback_2:
                scaleImage(feedbackImgs[1], view);
                break;
            case R.id.img_feedback_3:
                scaleImage(feedbackImgs[2], view);
                break;
            case R.id.layout_edit: //同时滑动到底部
                etFdDes.requestFocus();
                showSoftInput(this, etFdDes);
                // The 200 ms delay gives the soft keyboard time to open and resize the list before
                // it scrolls to the bottom. Scrolling right away would use the old height.
                mHandler.sendEmptyMessageDelayed(0, 200);
                break;
            case com.watch.life.R.id.tv_log:
                mPresenter.uploadLog();
                break;

        }
    }

    private static void showSoftInput(Context context, View theView) {
        ((InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE)))
                .showSoftInput(theView,
                        InputMethodManager.SHOW_FORCED);
    }

    /**
     * Resends a bubble in place instead of adding a new one. It reuses the bean's original
     * timestamp as the send id, so the later success or failure callback finds this same entry. An
     * out-of-range position is ignored.
     */
    private void reSendMessage(int position) {
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }
        if (mReplyBeans.size() > position) {
            FeedbackReplyBean data = mReplyBeans.get(position);
            // The status goes back to sending before the request so the item stops showing the
            // failed state while the retry runs.
            data.setSendStatus(1);
            mAdapter.notifyItemChanged(position + mAdapter.getHeadersCount());
            mPresenter.replyFeedback(data.getReplyContent(), data.getImage1(), data.getTimestamp());
        }
    }

    /**
     * Adds a local bubble right away with send status 1 and the current time as its id, then sends
     * it. Exactly one of text or imagePath is passed: text from the commit button, or the uploaded
     * url from onUpLoadImageSuccess.
     */
    private void sendMessage(String text, String imagePath) {
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }

        FeedbackReplyBean bean = new FeedbackReplyBean();
        // Reply type 2 marks the message as the user's own, so the adapter draws it on the user
        // side.
        bean.setReplyType(2); // 用户回复
        bean.setSendStatus(1);
        bean.setReplyContent(text);
        bean.setImage1(imagePath);
        // This timestamp is the key that onReplySuccess and onReplyFailed use to find the bubble,
        // so it must not change after the bean is added.
        bean.setTimestamp(System.currentTimeMillis());
        bean.setCreateTime(DateUtil.format(System.currentTimeMillis(), "yyyy/MM/dd HH:mm"));
        mReplyBeans.add(bean);
        mAdapter.notifyItemInserted(mReplyBeans.size() + mAdapter.getHeadersCount());
        mAdapter.notifyItemRangeChanged(1, mReplyBeans.size() + mAdapter.getHeadersCount() + 1);
        mHandler.sendEmptyMessage(0);
        // The input box is cleared only for text messages. Sending an image leaves any typed draft
        // in place.
        if (TextUtils.isEmpty(imagePath))
            etFdDes.getText().clear();
        // The request is sent 1000 ms after the bubble is added. The bubble already exists in the
        // list, so the id match in the reply callbacks still works.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.replyFeedback(text, imagePath, bean.getTimestamp());
            }
        }, 1000);

    }

    /**
     * Any message posted here scrolls to the last adapter item, which includes the header, so the
     * newest reply comes into view. The null checks cover messages that arrive before initData has
     * set up the adapter.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mReplyRecyclerView != null && mAdapter != null) {
                mReplyRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
    };

    /**
     * A null entity leaves the screen as it is. Otherwise the header is filled in, and the message
     * list is replaced only when the stored JSON parses, so a failed parse keeps any bubbles
     * already shown.
     */
    @Override
    public void onLoadReplyData(FeedbackReplyMessageEntity data) {
        dismissLoadingDialog();
        if (data == null) return;
        mFeedbackDetailResult = data;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(data.getFeedbackTime());
        String show = HomeHelperKt.getShowDateDesc(calendar, RunTimeUtil.getInstance().getDateStyle().getMYearMonthDay() + " HH:mm");
        tvFeedbackTime.setText(DateUtil.getDateFormat12Or24hour(show));
        // The feedback type is shown as a coloured "#type#" tag in front of the content, followed
        // by an em space and an en space. The same "#type#" text and colour are passed to
        // ExpandLayout so it can keep the tag styled when it collapses the text.
        String tag = "<font color='#4F6EB9'>#" + FeedbackTypeEnum.getValueByType(data.getFeedbackType()) + "#</font>&#8195;&#8194;";
        feedbackContentTv.setContentTextColor(getColor(R.color.color_131825));
        feedbackContentTv.setContent(Html.fromHtml(tag + data.getFeedbackContent())
                , "#" + FeedbackTypeEnum.getValueByType(data.getFeedbackType()) + "#"
                , "#4F6EB9");
        // A non-empty link url means a log was already uploaded for this feedback, and the log
        // button then switches to its read-only state.
        this.isUploadLog = !TextUtils.isEmpty(mFeedbackDetailResult.getFeedbackLinkUrl()); // 是否上传了.
        refreshLogStatus();
        // 图片
        loadImage(data.getFeedbackImgPaths());
        // 聊天记录
        List<FeedbackReplyBean> analysisJsonObjectToList = GsonUtil.analysisJsonObjectToList(data.getFeedbackMsgListJson(), FeedbackReplyBean.class);
        if (analysisJsonObjectToList != null) {
            mReplyBeans.clear();
            mReplyBeans.addAll(analysisJsonObjectToList);
            mAdapter.notifyDataSetChanged();
            mHandler.sendEmptyMessage(0);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback_reply;
    }

    /**
     * Matches the reply by sendId, which is the local timestamp set in sendMessage, and not by
     * list position, so the right bubble is updated even if the list changed while the request was
     * in flight. If no bubble carries that timestamp (for example after onLoadReplyData replaced
     * the list), nothing is changed.
     */
    @Override
    public void onReplySuccess(FeedbackReplyMsg replyData, long sendId) {
        dismissLoadingDialog();
        int index = 0;
        FeedbackReplyBean sendMessage = null;
        for (int i = 0; i < mReplyBeans.size(); i++) {
            FeedbackReplyBean data = mReplyBeans.get(i);
            if (data.getTimestamp() == sendId) {
                sendMessage = data;
                index = i;
                break;
            }
        }
        if (sendMessage == null) return;
        // The server time is parsed as UTC "yyyy-MM-dd HH:mm:ss" and shown in local time in the
        // same "yyyy/MM/dd HH:mm" form used for pending bubbles, so a sent message does not jump
        // format when it is confirmed.
        sendMessage.setCreateTime(DateUtil.format(DateUtil.utcToLocalDate(replyData.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd HH:mm"));
        // For image replies the local path or uploaded url is replaced with the value the server
        // returns, so later displays and resends use the server copy.
        sendMessage.setImage1(replyData.getImage1());
        // Send status 0 marks the bubble as delivered; sendMessage and reSendMessage set 1 while
        // sending, and onReplyFailed sets 2.
        sendMessage.setSendStatus(0);
        // Adapter positions are shifted by the header count because the wrapper puts its headers
        // in front of mReplyBeans.
        mAdapter.notifyItemChanged(index + mAdapter.getHeadersCount());
    }

    /**
     * Looks up the pending bubble by its timestamp, the same way onReplySuccess does, and marks it
     * with send status 2 so the item can offer a resend.
     */
    @Override
    public void onReplyFailed(String err, long sendId) {
        dismissLoadingDialog();
        int index = 0;
        FeedbackReplyBean sendMessage = null;
        for (int i = 0; i < mReplyBeans.size(); i++) {
            FeedbackReplyBean data = mReplyBeans.get(i);
            if (data.getTimestamp() == sendId) {
                sendMessage = data;
                index = i;
                break;
            }
        }
        if (sendMessage != null) sendMessage.setSendStatus(2);
        mAdapter.notifyItemChanged(index + mAdapter.getHeadersCount());
        showToast(err);
    }

    /**
     * This array is filled in step with the three header images. The click handlers read a slot by
     * index, so a slot with no image passes null to scaleImage.
     */
    private String[] feedbackImgs = new String[3];

    /**
     * Paths arrive as one comma-separated string. At most the first three are shown, in slots 1 to
     * 3, and any extra paths are ignored. Slots with no path stay in their layout state.
     */
    private void loadImage(String imagesPath) {
        if (TextUtils.isEmpty(imagesPath)) return;
        if (imagesPath.contains(",")) { // 多个
            String[] imgs = imagesPath.split(",");
            for (int i = 0; i < imgs.length; i++) {
                if (i == 0) {
                    feedbackImgs[0] = imgs[0];
                    mFeedbackImg1.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadImage(mFeedbackImg1, imgs[0], R.mipmap.icon_feedback_default_img);
                } else if (i == 1) {
                    feedbackImgs[1] = imgs[1];
                    mFeedbackImg2.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadImage(mFeedbackImg2, imgs[1], R.mipmap.icon_feedback_default_img);
                } else if (i == 2) {
                    feedbackImgs[2] = imgs[2];
                    mFeedbackImg3.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadImage(mFeedbackImg3, imgs[2], R.mipmap.icon_feedback_default_img);
                }
            }
        } else {
            feedbackImgs[0] = imagesPath;
            mFeedbackImg1.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadImage(mFeedbackImg1, imagesPath, R.mipmap.icon_feedback_default_img);
        }
    }

    @Override
    public void onUploadLogSuccess(String linkUrl) {
        dismissLoadingDialog();
        isUploadLog = true;
        refreshLogStatus();
        // The link url is stored on the entity so that the copy saved in onBackPressed shows the
        // log as uploaded next time this screen opens.
        if (mFeedbackDetailResult != null)
            mFeedbackDetailResult.setFeedbackLinkUrl(linkUrl);
    }

    @Override
    public void onUploadLogFailed(String err) {
        dismissLoadingDialog();
        showToast(err);
    }

    @Override
    public void onUpLoadImageSuccess(String url) {
        dismissLoadingDialog();
        // 发图片
        sendMessage(null, url);
    }

    @Override
    public void onUploadImageFailed(String err) {
        dismissLoadingDialog();
        showToast(err);
    }

    /**
     * The image is loaded with the application context so the load does not depend on the
     * activity's view lifecycle. The clicked view is cast to PhotoView to read its position, so
     * the zoom animation starts from where the thumbnail sits.
     */
    private void scaleImage(String imgPath, View view) {
        Glide.with(getApplicationContext())
                .load(imgPath)
                .dontAnimate()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mBgPhotoView.setDrawable(resource);
                        Info info = ((PhotoView) view).getInfo();
                        mBgPhotoView.scaleImage(info);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                    }
                });
    }

    /**
     * While a zoomed image is open, back does nothing here. Only when the photo view is reset does
     * the screen close and save the latest detail to the local database.
     */
    @Override
    public void onBackPressed() {
        if (mBgPhotoView.isReset()) {
            super.onBackPressed();
            if (this.mFeedbackDetailResult != null)
                GreenDaoUtil.addFeedBackDetail(mFeedbackDetailResult);
            CommonLogUtil.printAndSave("保存反馈详情数据=" + (mFeedbackDetailResult == null ? "null" : mFeedbackDetailResult.toString()));
        }

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }
}
