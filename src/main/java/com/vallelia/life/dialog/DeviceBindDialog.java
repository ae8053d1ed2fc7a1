package com.vallelia.life.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.utils.ImageLoaderUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.R;
import com.vallelia.life.customview.DotView;
import com.vallelia.life.customview.authcodeview.AuthCodeView;
import com.vallelia.life.module.main.DeviceManagerStyleKt;
import com.vallelia.life.util.BrandHelperKt;
import com.vallelia.life.util.NewBrandUtil;

import java.util.Arrays;

/**
 * Dialog that walks through device connect, bind, auth-code entry, bind success and init-check
 * states, swapping one lazily inflated ViewStub layout per state. It cannot be cancelled by back
 * press or outside touch, so every exit goes through a listener callback and
 * dismissAllowingStateLoss.
 */
public class DeviceBindDialog extends BaseDialogFragment implements AuthCodeView.InputListener, View.OnClickListener {
    private static final String STATE = "state";
    private static final String MAC_FORMAT = "Mac: ";
    private static final String DEVICE_ID = "device_id";

    // 绑定设备 - 状态
    /**
     * 连接中
     */
    public static final int STATE_CONNECTING = 1;
    /**
     * 连接失败
     */
    public static final int STATE_CONNECT_FAILED = 2;
    /**
     * 连接超时
     */
    public static final int STATE_CONNECT_TIMEOUT = 3;
    /**
     * 绑定中
     */
    public static final int STATE_BINDING = 4;
    /**
     * 绑定确认
     */
    public static final int STATE_BIND_CONFIRM = 5;
    /**
     * 绑定失败
     */
    public static final int STATE_BIND_FAILED = 6;
    /**
     * 绑定超时
     */
    public static final int STATE_BIND_TIMEOUT = 7;
    /**
     * 输入验证码
     */
    public static final int STATE_INPUT_AUTH_CODE = 8;
    /**
     * 绑定完成
     */
    public static final int STATE_BIND_FINISH = 9;
    /**
     * 立即输入信息 - 需要输入用户信息
     */
    public static final int STATE_TO_INPUT_USER_INFO = 10;
    /**
     * 初始化检查
     */
    public static final int STATE_CHECK_INIT = 11;
    /**
     * 初始化检查失败
     */
    public static final int STATE_CHECK_INIT_FAILED = 12;

    @BindView(R.id.stub_binding_connecting)
    ViewStub mStubBindingConnecting;
    @BindView(R.id.stub_bind_connect_failed)
    ViewStub mStubBindConnectFailed;
    @BindView(R.id.stub_bind_confirm)
    ViewStub mStubBindConfirm;
    @BindView(R.id.stub_bind_success)
    ViewStub mStubBindSuccess;
    @BindView(R.id.stub_init_checking)
    ViewStub mStubInitChecking;
    @BindView(R.id.stub_init_check_failed)
    ViewStub mStubInitCheckFailed;
    @BindView(R.id.img_bind_state)
    ImageView mImgBindState;
    @BindView(R.id.tv_bind_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.stub_auth_code)
    ViewStub mStubAuthCode;
    private ImageView mImgBindConfirm;
    private TextView mTvBindFaildeRetry;
    private TextView mTvBindCancel;
    @BindView(com.watch.life.R.id.img_top_bg)
    ImageView mImgTopBg;
    private TextView mTvBindConfirmMac;
    private TextView mTvBindSuccessTip;
    private TextView mTvBindSuccessFinish;
    private TextView mTvAuthCodeError;
    private TextView mTvCheckingDesc;
    private TextView mTvInitCheckFailed;

    private AuthCodeView mAuthCodeView;
    private LinearLayout mLayAuthCodeVerification;
    private LinearLayout mLayConnectingBinding;
    private LinearLayout mLayConnectBindFailed;
    private RelativeLayout mLayBindConfirm;
    private LinearLayout mLayAuthCode;
    private LinearLayout mLayBindSuccess;
    private LinearLayout mLayInitChecking;
    private LinearLayout mLayInitCheckFailed;
    private Runnable mRunnable;

    private boolean mNeedInputUserInfo;
    private DotView mBindingDotView;
    private int mClickFailedIconCount;

    @BindView(com.watch.life.R.id.tv_title)
    TextView mTvTitle;
    private ProgressBar mAuthCodeProgressBar;
    private ProgressBar mInitCheckingProgressBar;

    private DeviceBindListener mDeviceBindListener;

    /**
     * Static, so it is shared by every instance. It is overwritten each time initData runs, and
     * the brand lookups always use whichever device ID was set last.
     */
    private static String deviceId;

    private InitFailedCallback mInitFailedCallback;
    /**
     * Factory that stores the state and device ID in the arguments so initData can apply them. It
     * also marks the dialog non-cancelable.
     */
    public static DeviceBindDialog getInstance(int state, String deviceId) {
        DeviceBindDialog dialog = new DeviceBindDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(STATE, state);
        bundle.putString(DEVICE_ID, deviceId);
        dialog.setArguments(bundle);
        dialog.setStyle(BaseDialogFragment.STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_device_bind;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // The device ID must be stored before setState, because the failed view reads it to choose
        // the brand background.
        deviceId = bundle.getString(DEVICE_ID);
        int state = bundle.getInt(STATE);
        setState(state);

    }
    @Override
    protected void initUI(View view) {
        super.initUI(view);
        // Width is 0 until the first real layout pass, so the brand background waits for a pass
        // with width > 0. The listener then removes itself so the background is applied only once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getWidth() > 0) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    brandChanged();
                }
            }
        });
    }
    /**
     * The brand lookup returns a pair. When element 0 marks an icon, element 1 is an image URL
     * loaded with rounded corners. Otherwise element 1 may be a color string for Color.parseColor.
     * Any other result, or any exception (for example an unparsable color), hides the top
     * background.
     */
    private void brandChanged() {
        boolean isBrandChanged = false;
        try {
            String[] deviceBindBg = NewBrandUtil.getDeviceBindBg(DeviceManagerStyleKt.getCurrentConnectDeviceInfoBrand(deviceId));
            if (deviceBindBg != null && deviceBindBg.length == 2 && BrandHelperKt.isIcon(deviceBindBg[0]) && !TextUtils.isEmpty(deviceBindBg[1])) {
                isBrandChanged = true;
                ImageLoaderUtil.loadImgFillet(mImgTopBg, deviceBindBg[1], ResourceUtil.getDimens(R.dimen.sw_dp_30));
            } else if (deviceBindBg != null && BrandHelperKt.isColor(deviceBindBg[1])) {
                mImgTopBg.setBackgroundColor(Color.parseColor(deviceBindBg[1]));
                isBrandChanged = true;
            } else {
                isBrandChanged = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isBrandChanged = false;
        }
        if (isBrandChanged) {
            if (mImgTopBg.getVisibility() != View.VISIBLE) {
                mImgTopBg.setVisibility(View.VISIBLE);
            }
        } else {
            mImgTopBg.setVisibility(View.GONE);
        }
    }


    /*================================对外暴露方法================================*/

    /**
     * 设置状态
     * @param state 状态
     */
    public void setState(int state) {
        // Every state change first hides all layouts inflated so far, so only the layout for the
        // new state is visible.
        hideAllLayout();
        switch (state) {
            case STATE_CONNECTING:
            case STATE_BINDING:
                showConnectingOrBindingView(state);
                break;
            case STATE_CONNECT_FAILED:
            case STATE_CONNECT_TIMEOUT:
            case STATE_BIND_FAILED:
            case STATE_BIND_TIMEOUT:
                showConnectOrBindFailedView(state);
                break;
            case STATE_BIND_CONFIRM:
                showBindConfirmView();
                break;
            case STATE_INPUT_AUTH_CODE:
                showAuthCodeView();
                break;
            case STATE_TO_INPUT_USER_INFO:
                showBindSuccessView(true);
                break;
            case STATE_BIND_FINISH:
                showBindSuccessView(false);
                break;
            case STATE_CHECK_INIT:
                showInitCheckingView();
                break;
            case STATE_CHECK_INIT_FAILED:
                showInitCheckFailedView();
                break;
            // Unknown state values fall back to the plain connecting view.
            default:
                showConnectingOrBindingView(STATE_CONNECTING);
                break;
        }
    }

    private void showAuthCodeView() {
        initAuthCodeLayout();
        mImgBindState.setVisibility(View.GONE);
        mTvTitle.setText("");
        mLayAuthCode.setVisibility(View.VISIBLE);
    }

    /**
     * Init checking reuses the bind-success layout with its tip and finish button hidden. Clearing
     * mNeedInputUserInfo makes a later finish tap report onClickBindFinish.
     */
    private void showInitCheckingView() {
        initInitCheckingLayout();
        initBindSuccessLayout();
        mNeedInputUserInfo = false;
        mImgBindState.setImageResource(R.mipmap.icon_bind_success);
        mImgBindState.setVisibility(View.VISIBLE);
        mImgBindState.setOnClickListener(null);
        mTvTitle.setText(R.string.key_1732);
        mLayBindSuccess.setVisibility(View.VISIBLE);
        mLayInitChecking.setVisibility(View.VISIBLE);
        mTvBindSuccessTip.setVisibility(View.GONE);
        mTvBindSuccessFinish.setVisibility(View.GONE);
    }

    private void showInitCheckFailedView() {
        initCheckFailed();
        initBindSuccessLayout();
        mLayInitCheckFailed.setVisibility(View.VISIBLE);
        mImgBindState.setImageResource(R.mipmap.icon_bind_success);
        mImgBindState.setVisibility(View.VISIBLE);
        mImgBindState.setOnClickListener(null);
        mNeedInputUserInfo = false;
        mTvTitle.setText(R.string.key_1732);
        mLayBindSuccess.setVisibility(View.VISIBLE);
        mTvBindSuccessTip.setVisibility(View.GONE);
        mTvBindSuccessFinish.setVisibility(View.GONE);
    }

    /**
     * Shows the finish button. needInputUserInfo decides whether tapping it reports
     * onClickTypeInUserInfo or onClickBindFinish.
     */
    private void showBindSuccessView(boolean needInputUserInfo) {
        initBindSuccessLayout();
        mNeedInputUserInfo = needInputUserInfo;
        mTvTitle.setText(R.string.key_1732);
        mImgBindState.setImageResource(R.mipmap.icon_bind_success);
        mImgBindState.setVisibility(View.VISIBLE);
        mImgBindState.setOnClickListener(null);
        mLayBindSuccess.setVisibility(View.VISIBLE);
        mTvBindSuccessTip.setVisibility(View.GONE);
        mTvBindSuccessFinish.setVisibility(View.VISIBLE);
        mTvBindSuccessFinish.setBackgroundResource(R.drawable.shape_rectangle_bg_theme_10_corner);
        mTvBindSuccessFinish.setTextColor(ResourceUtil.getColor(R.color.white));
        mTvBindSuccessFinish.setText(R.string.key_710);
    }

    private void showBindConfirmView() {
        initBindConfirmLayout();
        mImgBindState.setVisibility(View.GONE);
        mTvTitle.setText(formatBindConfirmTitle());
        mTvSubTitle.setVisibility(View.VISIBLE);
        mLayBindConfirm.setVisibility(View.VISIBLE);
    }

    private CharSequence formatBindConfirmTitle() {
        String result = getString(R.string.device_bind_confirm_tip);
        // Without the "[img]" placeholder in the localized string, the title is shown as plain
        // text.
        int startIndex = result.contains("[img]") ? result.indexOf("[img]") : -1;
        if (startIndex < 0) {
            return result;
        }
        SpannableString spannableString = new SpannableString(result);
        Drawable dr = ResourceUtil.getDrawable(R.mipmap.icon_bind_confirm);
        dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(dr);
        //图片替换包含的“[img]”五个字符，因此结束位置是起始位置加上“[img]”的长度
        spannableString.setSpan(imageSpan, startIndex, startIndex + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void showConnectOrBindFailedView(int state) {
        initBindConnectFailedLayout();
        if (mBindingDotView != null) {
            mBindingDotView.setCheckedIndex(1, true);
        }
        mLayConnectBindFailed.setVisibility(View.VISIBLE);
        mImgBindState.setImageResource(R.mipmap.icon_device_bind_failed);
        mImgBindState.setVisibility(View.VISIBLE);
        // Only in the failed state does the state icon take clicks; the other states clear its
        // listener. Those clicks feed the five-tap counter.
        mImgBindState.setOnClickListener(this);

        // Applies the brand background again because this state may be shown after the layout
        // listener has already run. Here there is no catch, and nothing is hidden when no brand
        // entry matches.
        String[] deviceBindBg = NewBrandUtil.getDeviceBindBg(DeviceManagerStyleKt.getCurrentConnectDeviceInfoBrand(deviceId));
        if (deviceBindBg != null && deviceBindBg.length == 2 && BrandHelperKt.isIcon(deviceBindBg[0]) && !TextUtils.isEmpty(deviceBindBg[1])) {
            ImageLoaderUtil.loadImgFillet(mImgTopBg, deviceBindBg[1], ResourceUtil.getDimens(R.dimen.sw_dp_30));
        } else if (deviceBindBg != null && BrandHelperKt.isColor(deviceBindBg[1])) {
            mImgTopBg.setBackgroundColor(Color.parseColor(deviceBindBg[1]));
        }
        switch (state) {
            case STATE_CONNECT_FAILED:
                mTvTitle.setText(R.string.key_1725);
                break;
            case STATE_CONNECT_TIMEOUT:
                mTvTitle.setText(R.string.key_1727);
                break;
            case STATE_BIND_FAILED:
                mTvTitle.setText(R.string.key_1731);
                break;
            case STATE_BIND_TIMEOUT:
                mTvTitle.setText(R.string.key_1730);
                break;
            default:
                break;
        }
    }

    private void showConnectingOrBindingView(int state) {
        initBindingConnectingLayout();
        mLayConnectingBinding.setVisibility(View.VISIBLE);
        mImgBindState.setVisibility(View.GONE);
        mTvSubTitle.setVisibility(View.VISIBLE);
        // STATE_BINDING picks the binding texts. Any other value, including STATE_CONNECTING,
        // picks the connecting texts.
        mTvSubTitle.setText(STATE_BINDING == state ? R.string.key_1729 : R.string.key_1724);
        mBindingDotView.startAnimation();
        mTvTitle.setText(STATE_BINDING == state ? R.string.key_1728 : R.string.key_1723);
    }

    /**
     * Each layout field stays null until its stub is inflated, so every field is null-checked.
     * mTvSubTitle is bound directly and needs no check.
     */
    private void hideAllLayout() {
        mTvSubTitle.setVisibility(View.GONE);
        if (mLayConnectingBinding != null) {
            mLayConnectingBinding.setVisibility(View.GONE);
        }
        if (mLayConnectBindFailed != null) {
            mLayConnectBindFailed.setVisibility(View.GONE);
        }
        if (mLayBindConfirm != null) {
            mLayBindConfirm.setVisibility(View.GONE);
        }
        if (mLayAuthCode != null) {
            mLayAuthCode.setVisibility(View.GONE);
        }
        if (mLayBindSuccess != null) {
            mLayBindSuccess.setVisibility(View.GONE);
        }
        if (mBindingDotView != null) {
            mBindingDotView.stopAnimation();
        }
        if (mLayInitChecking != null) {
            mLayInitChecking.setVisibility(View.GONE);
        }

        if (mLayInitCheckFailed != null) {
            mLayInitCheckFailed.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定确认页面显示设备图标和mac
     * @param shape 设备形状，1为圆形
     * @param mac 设备mac
     */
    public void setDeviceShapeAndMac(int shape, String mac) {
        mImgBindConfirm.setImageResource(shape == 1 ? R.mipmap.icon_watch_circle : R.mipmap.icon_watch_rectangle);
        mTvBindConfirmMac.setText(formatMac(mac));
    }

    /**
     * Strips ASCII and full-width colons and keeps the last four characters. Example:
     * "AA:BB:CC:DD:EE:FF" gives "Mac: EEFF". Empty or null input gives null.
     */
    private String formatMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return null;
        }
        mac = mac.replaceAll(":", "").replaceAll("：", "");
        mac = mac.length() > 4 ? mac.substring(mac.length() - 4) : mac;
        return MAC_FORMAT + mac;
    }

    /**
     * 设置验证码长度参数
     * @param availableLength 长度
     */
    public void setAuthCodeLength(int availableLength) {
        mAuthCodeView.clear();
        mLayAuthCodeVerification.setVisibility(View.INVISIBLE);
        mAuthCodeView.setInputEnable(true);
        mAuthCodeView.setCodeCount(availableLength);
    }

    /**
     * 显示验证码错误信息
     */
    public void showErrorCode(int remainCount) {
        if (mTvTitle == null) {
            return;
        }
        String title = mTvTitle.getText().toString();
        if (title.endsWith(String.valueOf(remainCount))) {
            return;
        }
        mTvTitle.setText(title + remainCount);
    }

    /**
     * 设置绑定监听
     * @param deviceBindListener 绑定监听
     */
    public void setDeviceBindListener(DeviceBindListener deviceBindListener) {
        mDeviceBindListener = deviceBindListener;
    }

    /**
     * Five taps on the failed icon fire on5ClicksFailedIcon. The first tap schedules a reset 3 s
     * later, so all five taps must fall within that window. For example, taps at 0 s, 1 s and 3.5
     * s start the count again at the third tap.
     */
    private void clickFailedIcon() {
        if (mImgBindState == null) {
            return;
        }
        if (mRunnable == null) {
            mRunnable = () -> mClickFailedIconCount = 0;
        }
        if (mClickFailedIconCount == 0) {
            // Removing before posting keeps at most one reset pending.
            mImgBindState.removeCallbacks(mRunnable);
            mImgBindState.postDelayed(mRunnable, 3000L);
        }
        mClickFailedIconCount++;
        if (mClickFailedIconCount < 5) {
            return;
        }
        // Unlike onClick's other paths, this call is not null-checked here; onClick returns early
        // when no listener is set.
        mDeviceBindListener.on5ClicksFailedIcon();
        mClickFailedIconCount = 0;
    }

    /****************验证码输入回调****************/

    @Override
    public void onInputted() {
        mTvAuthCodeError.setVisibility(View.GONE);
    }

    @Override
    public void onInputComplete(int[] codes) {
        CommonLogUtil.d("onInputComplete = " + Arrays.toString(codes));
        // Shows the verifying indicator and locks input until setAuthCodeLength re-enables it, so
        // a second code cannot be submitted while the first is being checked.
        mLayAuthCodeVerification.setVisibility(View.VISIBLE);
        hideKeyboardAndSaveData(mAuthCodeView.getWindowToken());
        mAuthCodeView.setInputEnable(false);
        if (mDeviceBindListener == null) {
            return;
        }
        mDeviceBindListener.onAuthCodeInputComplete(codes);
    }

    private void hideKeyboardAndSaveData(IBinder windowToken) {
        if (getActivity() == null) {
            return;
        }
        if (windowToken == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mImgBindState != null && mRunnable != null) {
            mImgBindState.removeCallbacks(mRunnable);
        }

    }

    @Override
    public void onClick(View v) {
        // With no listener set, every click is ignored, including finish and cancel, so the dialog
        // cannot be dismissed from here.
        if (mDeviceBindListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_finish:
                if (mNeedInputUserInfo) {
                    mDeviceBindListener.onClickTypeInUserInfo();
                } else {
                    mDeviceBindListener.onClickBindFinish();
                }
                // State-loss-tolerant dismiss, so a tap arriving after the host has saved its
                // state does not throw.
                dismissAllowingStateLoss();
                break;
            case com.watch.life.R.id.tv_retry:
                mDeviceBindListener.onClickRetry();
                break;
            case com.watch.life.R.id.tv_cancel:
                mDeviceBindListener.onClickCancelBind();
                dismissAllowingStateLoss();
                break;
            case R.id.img_bind_state:
                clickFailedIcon();
                break;
            default:
                break;
        }
    }


    /**
     * Each init method inflates its stub once and then nulls the field. The null field marks the
     * layout as already inflated, so repeated state changes skip inflation and reuse the cached
     * views.
     */
    private void initBindingConnectingLayout() {
        if (mStubBindingConnecting == null) {
            return;
        }
        mStubBindingConnecting.inflate();
        mStubBindingConnecting = null;
        mLayConnectingBinding = getView().findViewById(R.id.layout_connecting_or_binding);
        mBindingDotView = getView().findViewById(R.id.dot_view);
    }

    private void initBindConnectFailedLayout() {
        if (mStubBindConnectFailed == null) {
            return;
        }
        mStubBindConnectFailed.inflate();
        mStubBindConnectFailed = null;
        mLayConnectBindFailed = getView().findViewById(R.id.layout_connect_or_bind_failed);
        mTvBindFaildeRetry = getView().findViewById(com.watch.life.R.id.tv_retry);
        mTvBindCancel = getView().findViewById(com.watch.life.R.id.tv_cancel);
        mTvBindFaildeRetry.setOnClickListener(this);
        mTvBindCancel.setOnClickListener(this);
    }

    private void initBindConfirmLayout() {
        if (mStubBindConfirm == null) {
            return;
        }
        mStubBindConfirm.inflate();
        mStubBindConfirm = null;
        mLayBindConfirm = getView().findViewById(R.id.layout_bind_confirm_tip);
        mImgBindConfirm = getView().findViewById(R.id.iv_device);
        mTvBindConfirmMac = getView().findViewById(R.id.rtv_mac);
    }

    private void initBindSuccessLayout() {
        if (mStubBindSuccess == null) {
            return;
        }
        mStubBindSuccess.inflate();
        mStubBindSuccess = null;
        mLayBindSuccess = getView().findViewById(R.id.layout_bind_success);
        mTvBindSuccessTip = getView().findViewById(R.id.tv_type_in_tip);
        mTvBindSuccessFinish = getView().findViewById(R.id.tv_finish);
        // The finish button's click listener is attached only here, when the success stub is
        // inflated.
        mTvBindSuccessFinish.setOnClickListener(this);
        mTvBindSuccessFinish.setVisibility(View.VISIBLE);
    }

    private void initAuthCodeLayout() {
        if (mStubAuthCode == null) {
            return;
        }
        mStubAuthCode.inflate();
        mStubAuthCode = null;
        mLayAuthCode = getView().findViewById(R.id.layout_auth_code);
        mAuthCodeView = getView().findViewById(R.id.auth_code_view);
        mTvAuthCodeError = getView().findViewById(R.id.tv_auth_code_error);
        mLayAuthCodeVerification = getView().findViewById(R.id.layout_in_verification);
        mAuthCodeProgressBar = getView().findViewById(R.id.progress_bar_auth_code);
        mAuthCodeView.setInputListener(this);
    }

    private void initInitCheckingLayout() {
        if (mStubInitChecking == null) {
            return;
        }
        mStubInitChecking.inflate();
        mStubInitChecking = null;
        mLayInitChecking = getView().findViewById(com.watch.life.R.id.lay_init_checking);
        mInitCheckingProgressBar = getView().findViewById(R.id.progress_bar_init_checking);
        mTvCheckingDesc = getView().findViewById(R.id.tv_checking_desc);
    }

    private void initCheckFailed() {
        if (mStubInitCheckFailed == null) {
            return;
        }
        mStubInitCheckFailed.inflate();
        mStubInitCheckFailed = null;
        mLayInitCheckFailed = getView().findViewById(R.id.lay_init_check_failed);
        mTvInitCheckFailed = getView().findViewById(com.watch.life.R.id.tv_check_init_failed);
        // The tip string takes the retry and unbind words as its two format arguments. Their
        // positions in the result mark which character ranges become clickable.
        String tips = getString(R.string.key_4821);
        String retryText = getString(R.string.key_926);
        String unbindText = getString(R.string.key_284);
        tips = String.format(tips, retryText, unbindText);
        int retryIndex = tips.indexOf(retryText);
        int unbindIndex = tips.indexOf(unbindText);
        SpannableString spannableString = new SpannableString(tips);
        // Both clickable ranges share one link color, applied in updateDrawState after the default
        // link styling.
        final int specialColor = getContext().getColor(R.color.color_4F6EB9);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(specialColor);
            }
            @Override
            public void onClick(View widget) {
                if (mInitFailedCallback != null) {
                    mInitFailedCallback.retryInit();
                }
            }
        }, retryIndex, retryIndex + retryText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(specialColor);
            }
            @Override
            public void onClick(View widget) {
                if (mInitFailedCallback != null) {
                    mInitFailedCallback.unbindDevice();
                }
            }
        }, unbindIndex, unbindIndex + unbindText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvInitCheckFailed.setText(spannableString);
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpans.
        mTvInitCheckFailed.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 绑定监听
     */
    public interface DeviceBindListener {
        /**
         * 验证码输入完成
         * @param codes 输入的验证码
         */
        void onAuthCodeInputComplete(int[] codes);

        /**
         * 绑定完成
         */
        void onClickBindFinish();

        /**
         * 点击立即输入信息
         */
        void onClickTypeInUserInfo();

        /**
         * 点击重试
         */
        void onClickRetry();

        /**
         * 点击取消绑定
         */
        void onClickCancelBind();

        /**
         * Called after five taps on the failed-state icon within the reset window.
         */
        void on5ClicksFailedIcon();
    }

    /**
     * Receives taps on the retry and unbind links in the init-check-failed text. When it is unset,
     * those taps do nothing.
     */
    public interface InitFailedCallback {
        void retryInit();
        void unbindDevice();
    }

    public void setInitFailedCallback(InitFailedCallback callback) {
        mInitFailedCallback = callback;
    }


}
