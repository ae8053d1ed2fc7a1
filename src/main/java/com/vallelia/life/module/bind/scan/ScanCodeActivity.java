/*
 * Runs a scan loop that handles one frame at a time. Once the preview surface exists and camera
 * permission is granted, openCamera starts the preview and requestFrame asks for a single frame.
 * That frame is decoded on a background thread and handled back on the main looper, where a miss
 * asks for the next one. Both onResume and surfaceCreated call openCamera, and its guards let only
 * a call that finds both conditions met open it; onPause and surfaceDestroyed release it. mUserId
 * and mIsSelf name the account the watch is bound for, and they change as the user picks an
 * account.
 */
package com.vallelia.life.module.bind.scan;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.ImageLoaderUtil;
import com.vallelia.common.utils.PermissionUtil;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.module.bind.BindFamilyAccountAdapter;
import com.vallelia.life.util.AccoutDeviceManager;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.family.FamilyRouter;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Binds a watch from the QR code that it shows: the camera's frames are read until one holds a
 * QR code with the watch's Bluetooth address. Opened from the search screen (for a result, 600
 * with the watch under "intent_key") or from elsewhere (then the search screen is opened to bind
 * the watch). The account the watch is bound for can be switched to a family member.
 */
public class ScanCodeActivity extends BaseActivity implements SurfaceHolder.Callback, BindFamilyAccountAdapter.FamilyClick {

    private static final String TAG = "ScanCodeActivity";
    /**
     * Request code matched in requestPermissionsSuccess.
     */
    private static final int REQUEST_CAMERA = 500;
    /**
     * Six hex pairs, each optionally followed by a colon or dash, found anywhere in the text.
     * "AABBCCDDEEFF", "aa:bb:cc:dd:ee:ff" and "AA-BB-CC-DD-EE-FF" all match, and the separators
     * need not be consistent.
     */
    private static final Pattern MAC = Pattern.compile("([0-9A-Fa-f]{2})[:-]?([0-9A-Fa-f]{2})[:-]?([0-9A-Fa-f]{2})[:-]?([0-9A-Fa-f]{2})[:-]?([0-9A-Fa-f]{2})[:-]?([0-9A-Fa-f]{2})");
    /**
     * Takes the value after name= at the start or after ?, &, ; or a comma, up to the next &, ; or
     * comma: "...?mac=X&name=W1&id=7" yields W1.
     */
    private static final Pattern NAME = Pattern.compile("(?:^|[?&;,])name=([^&;,]*)", Pattern.CASE_INSENSITIVE);
    /**
     * Digits only, after id= or deviceId= in the same positions; the key matches in any letter
     * case.
     */
    private static final Pattern DEVICE_ID = Pattern.compile("(?:^|[?&;,])(?:id|deviceId)=(\\d+)", Pattern.CASE_INSENSITIVE);

    ImageButton mTitleLeftBtn;
    ImageView mIvTorch;
    TextView mTvLight;
    TextView mTvScanNotFind;
    LinearLayout mFamilyUsell;
    View childLayout;
    RegularTextView family_useTv;
    RecyclerView mFamilyRecyclerView;
    RelativeLayout mMyAccountRl;
    ImageView myAccountSelectIv;
    ImageView myAccountIv;
    TextView mTvShowName;

    /**
     * A single thread, so frames are decoded one at a time in the order asked.
     */
    private final ExecutorService mDecoder = Executors.newSingleThreadExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Camera mCamera;
    private SurfaceHolder mHolder;
    private boolean mTorchOn;
    /**
     * Set once a valid code is handled and never cleared, so the camera stays closed for the rest
     * of this screen.
     */
    private boolean mDone;
    private long mUserId;
    private boolean mIsSelf;
    /**
     * True when opened from the search screen for a result; the watch then goes back as that
     * result instead of opening the search screen.
     */
    private boolean mFromDeviceBind;
    private boolean mIsFamilyHome;
    private BindFamilyAccountAdapter mFamilyAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Defaults come first, so a missing bundle or missing keys mean the user's own account.
        mUserId = RunTimeUtil.getInstance().getUserId();
        mIsSelf = true;
        if (bundle != null) {
            mUserId = bundle.getLong(FamilyRouter.EXTRA_FAMILY_USERID, mUserId);
            mIsSelf = bundle.getBoolean(FamilyRouter.EXTRA_SCAN_CODE_SELF, true);
            mFromDeviceBind = bundle.getBoolean(FamilyRouter.EXTRA_SCAN_CODE_FROM_DEVICE_BIND, false);
            mIsFamilyHome = bundle.getBoolean(FamilyRouter.EXTRA_FAMILY_IS_FAMILY_HOME, false);
        }
        showUserName();
        // The account is fixed when opened at first use or from the family home; then neither the
        // switcher nor the family entry is shown.
        initFamilyView(bundle != null && (bundle.getBoolean(FamilyRouter.IS_FROM_START_USE, false) || mIsFamilyHome));
        mIvTorch.setOnClickListener(v -> switchTorch());
        mTvScanNotFind.setOnClickListener(v -> {
            // Without the code the watch is found by searching, which the search screen does.
            if (!mFromDeviceBind) {
                FamilyRouter.jumpToSearchAndBind(this, mUserId, mIsSelf, mIsFamilyHome);
            }
            finish();
        });
        SurfaceView preview = findViewById(R.id.sv_scan_preview);
        mHolder = preview.getHolder();
        // The camera opens only after surfaceCreated, since setPreviewDisplay needs a valid
        // surface.
        mHolder.addCallback(this);
    }

    /**
     * The account switcher: the user's own account first, then each family member, when there are
     * members and the screen was not opened for one of them already.
     */
    private void initFamilyView(boolean accountFixed) {
        List<FamilyAccountInfo> members = accountFixed ? null : AccoutDeviceManager.getAllFamilyAccountInfoList(RunTimeUtil.getInstance().getUserId());
        boolean show = members != null && !members.isEmpty();
        childLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // There are three outcomes. A fixed account hides both rows. No members shows only the
        // family-add row. Members present show the switcher and hide the add row.
        mFamilyUsell.setVisibility(accountFixed || show ? View.GONE : View.VISIBLE);
        if (!show) {
            return;
        }
        UserInfo userInfo = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().getUserId());
        if (userInfo != null) {
            ImageLoaderUtil.loadCircleImage(myAccountIv, userInfo.getAvatarUrl(), R.mipmap.ic_avatar_default);
        }
        // The loop keeps the last member whose id matches. While the own account is chosen the
        // index stays -1, and the own account's tick is shown.
        int selected = -1;
        for (int i = 0; i < members.size(); i++) {
            if (!mIsSelf && members.get(i).getUserId() == mUserId) {
                selected = i;
            }
        }
        myAccountSelectIv.setVisibility(selected < 0 ? View.VISIBLE : View.GONE);
        mFamilyAdapter = new BindFamilyAccountAdapter(this, R.layout.item_family_info_pic, members, selected, this, true);
        mFamilyRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mFamilyRecyclerView.setAdapter(mFamilyAdapter);
    }

    private void showUserName() {
        if (mIsSelf) {
            mTvShowName.setVisibility(View.GONE);
            return;
        }
        FamilyAccountInfo member = GreenDaoUtil.getFamilyAccountInfo(mUserId);
        mTvShowName.setVisibility(View.VISIBLE);
        // A member missing from the database shows an empty name; otherwise the display name is
        // shown, or the secure email when the display name is empty.
        mTvShowName.setText(member == null ? "" : TextUtils.isEmpty(member.getDisplayName()) ? member.getSecureEmail() : member.getDisplayName());
    }

    @Override
    public void toAddFamilyAccount() {
        FamilyRouter.jumpToMemberActivity(this, 0);
    }

    @Override
    public void toBind(FamilyAccountInfo bean, int position) {
        // Choosing a member switches the target account, and the tick moves from the own account
        // to the member's item.
        mIsSelf = false;
        mUserId = bean.getUserId();
        myAccountSelectIv.setVisibility(View.GONE);
        mFamilyAdapter.updateSelectAccount(position);
        showUserName();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_leftBtn) {
            finish();
        } else if (id == R.id.family_useTv) {
            FamilyRouter.jumpToMemberActivity(this, 0);
        } else if (id == R.id.my_account_rl) {
            // Returns to the own account; the adapter is null when the switcher was never built.
            mIsSelf = true;
            mUserId = RunTimeUtil.getInstance().getUserId();
            myAccountSelectIv.setVisibility(View.VISIBLE);
            if (mFamilyAdapter != null) {
                mFamilyAdapter.updateSelectAccount(-1);
            }
            showUserName();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without permission the camera waits for requestPermissionsSuccess; with it, openCamera
        // still returns early until the surface is valid.
        if (!checkSelfPermission(PermissionUtil.getCameraPermission())) {
            requestPermissions(REQUEST_CAMERA, PermissionUtil.getCameraPermission());
        } else {
            openCamera();
        }
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        if (requestCode == REQUEST_CAMERA) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Released on every pause; onResume opens it again unless a code was already taken.
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow stops taking new frames and interrupts a decode in progress.
        mDecoder.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void openCamera() {
        // Returns early when the camera is already open, the scan is done, permission is lacking
        // or the surface is not valid, so the two callers never open the camera twice.
        if (mCamera != null || mDone || !checkSelfPermission(PermissionUtil.getCameraPermission())
                || mHolder == null || mHolder.getSurface() == null || !mHolder.getSurface().isValid()) {
            return;
        }
        try {
            mCamera = Camera.open();
            // Camera.open returns null on a device without a back-facing camera.
            if (mCamera == null) {
                return;
            }
            // Rotates only the shown preview; the frames handed to decode are not rotated.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
            requestFrame();
        } catch (Exception e) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getBindLogPath(), TAG, "open camera failed " + e);
            // Any failure in opening or preview setup releases what was opened, leaving mCamera
            // null so a later call may try again.
            releaseCamera();
        }
    }

    private void requestFrame() {
        if (mCamera == null || mDone) {
            return;
        }
        // A one-shot callback gives exactly one frame, and the next is asked for only after this
        // one is handled, so frames never queue up.
        mCamera.setOneShotPreviewCallback((data, camera) -> {
            // The preview size is read along with the frame because decode needs the frame's exact
            // dimensions.
            Camera.Size size = camera.getParameters().getPreviewSize();
            mDecoder.execute(() -> {
                String text = decode(data, size.width, size.height);
                mHandler.post(() -> {
                    // A frame with no code, or with text that is not a watch's, asks for the next
                    // frame. A frame handled after the camera was released finds mCamera null in
                    // requestFrame, and the loop stops there.
                    if (text == null || !onCodeScanned(text)) {
                        requestFrame();
                    }
                });
            });
        });
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The preview callback is cleared before stopPreview so no further frame feeds the
            // loop.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        // The torch goes off with the camera, so the flag and label are reset for the next open.
        mTorchOn = false;
        mTvLight.setText(R.string.light_on);
    }

    private void switchTorch() {
        // Ignored while no camera is open, for example before permission is granted.
        if (mCamera == null) {
            return;
        }
        mTorchOn = !mTorchOn;
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(mTorchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
        mTvLight.setText(mTorchOn ? R.string.light_off : R.string.light_on);
    }

    /**
     * The text of the QR code in a camera frame (its luminance plane first, as the preview's NV21
     * gives it), or null when the frame holds none.
     */
    static String decode(byte[] frame, int width, int height) {
        try {
            // Uses the first width×height bytes as luminance over the whole frame, uncropped and
            // not mirrored; for 640×480 that is 307200 bytes.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The watch of a QR code's text: its Bluetooth address (six hex pairs, with or without colons
     * or dashes), and the name and device id where the text gives them ("name=", "id=").
     */
    static BLEDevice parseDevice(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher mac = MAC.matcher(text);
        if (!mac.find()) {
            return null;
        }
        BLEDevice device = new BLEDevice();
        // The address is normalised to colon-separated upper case: "aabbccddeeff" becomes
        // "AA:BB:CC:DD:EE:FF".
        device.mDeviceAddress = String.format(Locale.US, "%s:%s:%s:%s:%s:%s", mac.group(1), mac.group(2),
                mac.group(3), mac.group(4), mac.group(5), mac.group(6)).toUpperCase(Locale.US);
        Matcher name = NAME.matcher(text);
        // A text without a name gives an empty name, not null.
        device.mDeviceName = name.find() ? name.group(1) : "";
        Matcher id = DEVICE_ID.matcher(text);
        if (id.find()) {
            try {
                device.mDeviceId = Integer.parseInt(id.group(1));
            } catch (NumberFormatException e) {
                // An id out of range is left unset; the address alone identifies the watch.
            }
        }
        return device;
    }

    /**
     * A code was read: when it is a watch's, it is handed to the search screen to be bound and
     * true returned; else the user is told and scanning goes on.
     */
    boolean onCodeScanned(String text) {
        BLEDevice device = parseDevice(text);
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getBindLogPath(), TAG, "scanned " + text + " -> " + device);
        if (device == null) {
            showToast(getString(R.string.scan_invalid));
            // Returning false keeps the loop going, so the toast shows again for every frame while
            // an unrelated code stays in view.
            return false;
        }
        // mDone is set before releasing, so no later openCamera, for instance from surfaceCreated,
        // restarts scanning.
        mDone = true;
        releaseCamera();
        if (mFromDeviceBind) {
            Intent data = new Intent();
            data.putExtra("intent_key", device);
            data.putExtra(FamilyRouter.EXTRA_FAMILY_IS_SELF, mIsSelf);
            data.putExtra(FamilyRouter.EXTRA_FAMILY_USERID, mUserId);
            // The result code is FamilyRouter.EXTRA_CODE_SCAN_QR, not RESULT_OK, and the chosen
            // account travels with the watch.
            setResult(FamilyRouter.EXTRA_CODE_SCAN_QR, data);
        } else {
            // Otherwise the search screen is opened with the parsed watch and the chosen account,
            // and this screen closes.
            FamilyRouter.jumpToSearchAndBind(this, device, mUserId, mIsSelf, mIsFamilyHome);
        }
        finish();
        return true;
    }
}
