package com.vallelia.life.module.device.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.BitmapUtil;
import com.vallelia.common.utils.BmpUtil;
import com.vallelia.common.utils.FileDialDefinedUtil;
import com.vallelia.common.utils.FileUtil;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.life.R;
import com.vallelia.life.SolmeZaApp;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.data.DownloadManager;
import com.vallelia.life.data.api.entity.DialDefinedFunctionEntity;
import com.vallelia.life.data.api.entity.MyDialListEntity;
import com.vallelia.life.data.device.remote.DeviceManager;
import com.vallelia.life.module.device.view.DialDefinedView;
import com.vallelia.life.module.home.BaseHomeFragmentPresenter;
import com.vallelia.life.module.home.stateinfo.DeviceConnectHelper;
import com.vallelia.life.transmitter.FileTransmitter;
import com.vallelia.life.transmitter.IconTransmitterListener;
import com.vallelia.life.transmitter.task.DialTransferTask;
import com.vallelia.life.transmitter.task.TransferTask;
import com.vallelia.life.util.DialDefinedUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.eventbus.EventBusHelper;
import com.vallelia.smartrefresh.layout.util.SmartUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DialDefinedFunctionPresenter extends BaseDialSizePresenter<DialDefinedView> implements DownloadManager.DownloadListener {
    public static final int PROGRESS_TYPE_DOWNLOAD = 1;
    public static final int PROGRESS_TYPE_DIAL_SETTING = 2;
    public static final String DIAL_NAME_SPEC_NAME = ".iwf";
    private static final String DIAL_PKG_SPEC_NAME = ".zip";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mDialName;
    private String mDialFilePath;
    private long mDialId;
    private String mSid;
    private boolean mDeleteServerData;
    private boolean isUse;
    private static final long DIAL_TIMEOUT = 30 * 1000;
    private long mDialFunctionExceptionId = -1;
    private boolean needUploadLog;

    private final IconTransmitterListener mPlateCallBack = new IconTransmitterListener() {
        @Override
        public void onTransferStart(int moduleType, int percent) {
            if (moduleType != 7) {
                return;
            }
            // The exception record is created only once per transfer. The -1 sentinel marks "none
            // open", and the success, failure and shutdown paths close it and reset it to -1.
            if (mDialFunctionExceptionId < 0) {
                mDialFunctionExceptionId = DeviceConnectHelper.getInstance().addFunctionException(RunTimeUtil.getInstance().getUserId(), 1, true);
            }

            saveDialLog("~~~~~~~~~translateDial~~~~~~~~~onStart");
            needUploadLog = true;
            // Upload log states used here are 1 download finished, 2 transfer started, 3 first
            // progress, 4 success and 5 failure.
            uploadDialLog2Server(2);
            mHandler.post(() -> {
                if (!isAttachView()) {
                    return;
                }
                getView().onProgress(PROGRESS_TYPE_DIAL_SETTING, 0);
            });
        }

        @Override
        public void onTransferProgress(int moduleType, int percent, int totalSize) {
            if (moduleType != 7) {
                return;
            }

            saveDialLog("~~~~~~~~~translateDial~~~~~~~~~onProgress : " + totalSize);
            // needUploadLog is set on start and cleared here, so state 3 is reported once per
            // transfer, on the first progress with a nonzero size.
            if (totalSize > 0 && needUploadLog) {
                needUploadLog = false;
                uploadDialLog2Server(3);
            }
            mHandler.post(() -> {
                if (!isAttachView()) {
                    return;
                }
                getView().onProgress(PROGRESS_TYPE_DIAL_SETTING, totalSize);
            });

            // totalSize is treated as a percentage. Reaching 100 ends the global install flag
            // before the success callback arrives.
            if (totalSize >= 100) {
                BaseHomeFragmentPresenter.mIsInstallDial = false;
            }
        }

        @Override
        public void onTransferSuccess(int moduleType, int errorCode) {
            if (moduleType != 7) {
                return;
            }
            // The listener is removed on success so later transfers of other modules stop reaching
            // this presenter. realTranslateDial re-adds it.
            FileTransmitter.getInstance().removeListener(mPlateCallBack);
            if (mDialFunctionExceptionId > -1) {
                DeviceConnectHelper.getInstance().removeFunctionException(1, mDialFunctionExceptionId);
                mDialFunctionExceptionId = -1;
            }

            saveDialLog("~~~~~~~~~translateDial~~~~~~~~~onSuccess");
            uploadDialLog2Server(4);
            BaseHomeFragmentPresenter.mIsInstallDial = false;
            getInstalledDialInfo();
            mHandler.post(() -> {
                if (!isAttachView()) {
                    return;
                }
                getView().onDialInstallSuccess();
            });
        }

        @Override
        public void onTransferFailed(int moduleType, int reason) {
            if (moduleType != 7) {
                return;
            }
            if (mDialFunctionExceptionId > -1) {
                DeviceConnectHelper.getInstance().addEndFunctionExceptionInfo(mDialFunctionExceptionId);
                mDialFunctionExceptionId = -1;
            }

            onFailed(reason);
        }

        @Override
        public void onTransferShutdown(List<TransferTask> task) {
            // A shutdown may cancel several tasks at once. The dial path reacts only if one of
            // them is module type 7, and reports it as failure reason -1.
            boolean isSendDial = false;
            for (TransferTask tas : task) {
                if (tas.getModuleType() == 7) {
                    isSendDial = true;
                }
            }
            if (isSendDial) {
                if (mDialFunctionExceptionId > -1) {
                    DeviceConnectHelper.getInstance().addEndFunctionExceptionInfo(mDialFunctionExceptionId);
                    mDialFunctionExceptionId = -1;
                }
                onFailed(-1);
            }
        }
    };

    /**
     * Failure handling always clears the global install flag first. It then reports nothing while
     * the device is defragmenting its dial storage, because the defrag result will restart or fail
     * the install.
     */
    private void onFailed(int reason) {
        saveDialLog("~~~~~~~~~translateDial~~~~~~~~~onFailed:" + reason);
        BaseHomeFragmentPresenter.mIsInstallDial = false;
        //可能是在等待磁盘清理的回调，这种情况不上报失败
        if (isDeviceInDialDefrag()) {
            saveDialLog("正在等待设备整理磁盘！");
            return;
        }

        // 内存不足时单独提示
        if (reason == DIAL_INSTALL_FAIL_NOT_MEMORY) {
            mHandler.post(() -> {
                if (!isAttachView()) {
                    return;
                }
                getView().onInstallFailByNotMemory();
            });
        } else {
            uploadDialLog2Server(5);
            getInstalledDialInfo();
            mHandler.post(() -> {
                if (!isAttachView()) {
                    return;
                }
                getView().onDialInstallFailed();
            });
        }
    }


    private boolean isDownDial;
    public void setIsDownDial(boolean downDial) {
        isDownDial = downDial;
    }
    @Override
    protected void onDeviceDiskDefragResult(boolean result, String reason) {
        super.onDeviceDiskDefragResult(result, reason);
        saveDialLog("onDeviceDiskDefragResult, result = " + result + ", reason = " + reason);
        // A successful defrag retries the transfer on the main thread with the last stored path
        // and name. A failed defrag ends as reason -2.
        if (result) {
            mHandler.post(() -> {
                if (!isAttachView()) {
                    return;
                }
                getView().onDeviceDiskDefragResult(true);
                realTranslateDial(mDialFilePath, mDialName);
            });
        } else {
            onFailed(-2);
        }
    }

    @Override
    protected void onSetPlateComplete(boolean result) {
        super.onSetPlateComplete(result);
        saveDialLog("~~~~~~~~~onSetPlateComplete~~~~~~~~~" + result);
        // The switch timeout is cancelled as soon as the device answers, so onSetPlateComplete
        // runs once per switch.
        mHandler.removeCallbacks(mSwitchDialRunnable);
        getInstalledDialInfo();
        CommonLogUtil.d("onDialSwitched isAttachView : " + isAttachView() + "，isSetting ：" + BaseHomeFragmentPresenter.mIsInstallDial);
        // The view hears about the switch only while an install or switch is in progress. The flag
        // is cleared either way.
        if (isAttachView() && BaseHomeFragmentPresenter.mIsInstallDial) {
            BaseHomeFragmentPresenter.mIsInstallDial = false;
            getView().onDialSwitched(result);
        }

        BaseHomeFragmentPresenter.mIsInstallDial = false;
    }

    private boolean isInstallDial;
    private boolean isNoMemory;
    private String mRandomName;

    @Override
    protected void deleteDialResult(boolean result) {
        super.deleteDialResult(result);
        saveDialLog("~~~~~~~~~deleteDialResult~~~~~~~~~" + result);
        mHandler.removeCallbacks(mDialRemoveRunnable);
        // Deleting the old dial is the first step of a new-SDK install. Only a successful delete
        // proceeds to the transfer, and a failed one falls through to onDeleteDial(false).
        if (isInstallDial && result) {
            realTranslateDial(mDialFilePath, mDialName);
        } else {
            // In the low-memory path the freed name is dropped from the local list before the dial
            // is added to the account with installed = false.
            if (isNoMemory && result) {
                //走到这里证明已经删除表盘成功
                mDialNameList.remove(mRandomName);
                addDefinedDial2Account(false);
            } else if (mDeleteServerData && result) {
                deleteDialFromServer();
            } else {
                BaseHomeFragmentPresenter.mIsInstallDial = false;
                if (isAttachView()) {
                    getView().onDeleteDial(result);
                }
            }
        }
    }

    /**
     * Timeout fallback: if the device never confirms the switch within DIAL_TIMEOUT, the switch is
     * reported as failed.
     */
    private final Runnable mSwitchDialRunnable = () -> {
        if (BaseHomeFragmentPresenter.mIsInstallDial) {
            saveDialLog("~~~~~~~~~切换表盘超时~~~~~~~~~");
            onSetPlateComplete(false);
        }
        BaseHomeFragmentPresenter.mIsInstallDial = false;
    };


    /**
     * Delete timeout: if no delete result arrives within 30 s, the delete is reported as failed to
     * the view.
     */
    private final Runnable mDialRemoveRunnable = () -> {
        BaseHomeFragmentPresenter.mIsInstallDial = false;
        saveDialLog("~~~~~~~~~删除表盘超时~~~~~~~~~");
        if (isAttachView()) {
            getView().onDeleteDial(false);
        }
    };


    public void getDefinedEntity(Context context, String otaFaceName) {
        BLEDevice deviceInfo = getDeviceInfo();
        // The dial's JSON is read from the app-side copy unpacked for this device and dial. A
        // missing file is reported to the view as null.
        File file = new File(FileDialDefinedUtil.jsonDirFunctionAppFile(context, deviceInfo.mDeviceId, otaFaceName));
        saveDialLog("解压成功：开始解析" + file.getAbsolutePath());
        if (!file.exists()) {
            saveDialLog("解压成功：开始解析文件不存在");
            getView().getDefinedEntity(null);
            return;
        }
        byte[] bytes = FileUtil.readFile(file);
        String filestring = new String(bytes);
        DialDefinedFunctionEntity definedEntity = null;
        if (isAttachView()) {
            try {
                saveDialLog("json  content:" + filestring);
                // Parsing or size lookup failures show a generic error toast and never reach the
                // view callback.
                definedEntity = new Gson().fromJson(filestring, DialDefinedFunctionEntity.class);
                if (definedEntity != null) {
                    String selectedStyle = definedEntity.getSelect().getStyle();
                    getDialRealSizeByDialStyle(otaFaceName, deviceInfo.mDeviceId, selectedStyle, definedEntity);
                }
                getView().getDefinedFuctionEntity(definedEntity);
            } catch (Exception e) {
                e.printStackTrace();
                saveDialLog("json格式化错误或不是DialDefinedEntityNew固定的格式类型 fileString=" + filestring);
                NormalToast.showToast(context.getString(R.string.key_65));
            }
        }
    }

    /**
     * The real package size is only queried on devices that support dial storage defrag. Errors
     * while resolving the path are swallowed.
     */
    public void getDialRealSizeByDialStyle(String otaFaceName, int deviceId, String selectedStyle, DialDefinedFunctionEntity definedEntity) {
        if (isSupportDialDiskDefrag()) {
            saveDialLog("支持设备表盘空间整理: " + selectedStyle);
            if (definedEntity != null) {
                try {
                    String dialPackagePath = getSelectDialStyle(otaFaceName, deviceId, definedEntity, selectedStyle);
                    saveDialLog("默认表盘路径包路径：" + dialPackagePath);
                    getDialRealSize(dialPackagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getSelectDialStyle(String otaFaceName, int deviceId, DialDefinedFunctionEntity definedEntity, String selectedStyle) {
        String dirPath = FileDialDefinedUtil.jsonDirFunction(SolmeZaApp.getApp().getApplicationContext(), deviceId, otaFaceName);
        String zipPath = "";
        // zipName selects the package file: 0 uses the selected style, 1 the first default
        // function's type, and anything else the explicit dial zip name. Case 1 requires at least
        // one default function.
        if (definedEntity.getZipName() == 0) {
            zipPath = dirPath + File.separator + selectedStyle + DIAL_PKG_SPEC_NAME;
        } else if (definedEntity.getZipName() == 1) {
            zipPath = dirPath + File.separator + definedEntity.getFuncInfo().getDefaultFuncs().get(0).getFuncType() + ".zip";
        } else {
            zipPath = dirPath + File.separator + definedEntity.getDialZipName() + ".zip";
        }
        return zipPath;
    }

    public void unpackZip(Context context, MyDialListEntity.DialInfo dialInfo) {
        BLEDevice deviceInfo = getDeviceInfo();
        //zip 存在
        if (FileDialDefinedUtil.checkFileExist(FileDialDefinedUtil.saveZipDir(context), dialInfo.getOtaFaceName())) {
            saveDialLog("zip 存在,开始解压");
            // The old per-device JSON directory is removed before unpacking, so the parse below
            // sees only this dial's files.
            FileDialDefinedUtil.removeFile(FileDialDefinedUtil.jsonDir(context, deviceInfo.mDeviceId));
            FileDialDefinedUtil.unpackCopyZip(FileDialDefinedUtil.jsonDirNew(context, deviceInfo.mDeviceId) + File.separator, FileDialDefinedUtil.saveZipDir(context) + dialInfo.getOtaFaceName() + ".zip");
        }
        getDefinedEntity(context, dialInfo.getOtaFaceName());
    }

    public void changeDialConfigure(Context context, MyDialListEntity.DialInfo dialInfo, DialDefinedFunctionEntity definedEntity, int position,
                                    View llExample, int backgroundPosition, int sceneNum, boolean isNewSdk) {
        saveDialLog("自定义表盘 开始编辑zip文件 表盘Id" + dialInfo.getId());
        // The global install flag is raised before editing. onSetPlateComplete and the transfer
        // callbacks clear it.
        BaseHomeFragmentPresenter.mIsInstallDial = true;
        BLEDevice deviceInfo = getDeviceInfo();

        //预览图路径
        String saveDirectory = FileDialDefinedUtil.jsonDirFunction(context, deviceInfo.mDeviceId, dialInfo.getOtaFaceName());
        //固件执行数据
        String srcDirPath = FileDialDefinedUtil.firewareFunctionDir(context, deviceInfo.mDeviceId, dialInfo.getOtaFaceName());
        try {
            //压缩包路径
            String zipPath = "";
            // The zip name rule must match getSelectDialStyle. zipName 0 uses the style name, 1
            // uses the first default function type, and any other value uses getDialZipName().
            if (definedEntity.getZipName() == 0) {
                String definedDialStyle = definedEntity.getStyles().get(position).getName();
                zipPath = saveDirectory + File.separator + definedDialStyle + ".zip";
            } else if (definedEntity.getZipName() == 1) {
                zipPath = saveDirectory + File.separator + definedEntity.getFuncInfo().getDefaultFuncs().get(0).getFuncType() + ".zip";
            } else {
                zipPath = saveDirectory + File.separator + definedEntity.getDialZipName() + ".zip";
            }

            File zipFile = new File(zipPath);
            //判断固件执行文件是否存在 存在就先删除
            if (new File(srcDirPath).exists()) {
                FileDialDefinedUtil.deleteDirectory(srcDirPath);
            }
            //判断下载的压缩包是否存在
            if (zipFile.exists()) {
                FileDialDefinedUtil.deleteDirectory(srcDirPath);
                boolean unpackCopyZip = FileDialDefinedUtil.unpackCopyZip(srcDirPath + File.separator, zipPath);
                saveDialLog("解压zip:" + unpackCopyZip);
                // A failed unpack aborts before any JSON is patched.
                if (!unpackCopyZip) {
                    NormalToast.showToast(context.getString(R.string.key_65));
                    return;
                }
            }
            File definedJsonFile = new File(srcDirPath + File.separator + "iwf.json");
            List<DialDefinedFunctionEntity.PaletteColor> palettes = definedEntity.getPalettes();
            String[] list = null;
            DialDefinedFunctionEntity.PaletteColor colorBean = null;
            // colorselect must be a valid index into palettes. A null colorBean skips all palette
            // writes.
            if (palettes != null && palettes.size() > 0) {
                int colorselect = definedEntity.getSelect().getColorselect();
                colorBean = palettes.get(colorselect);
                list = colorBean.getNum().split("\\*");
            }
            List<DialDefinedFunctionEntity.BackgroundInfo> backgrounds = definedEntity.getBackgrounds();
            List<DialDefinedFunctionEntity.CounterTimersBean> counterTimers = definedEntity.getCounterTimers();
            List<DialDefinedFunctionEntity.DefaultFuns> defaultFuns = null;
            if (definedEntity.getFuncInfo() != null) {
                defaultFuns = definedEntity.getFuncInfo().getDefaultFuncs();
                if (defaultFuns != null && defaultFuns.size() > 0) {
                    String appCopyPath = FileDialDefinedUtil.appFireWareIcons(context, deviceInfo.mDeviceId, dialInfo.getOtaFaceName()) + File.separator + "app/";
                    String appCopyToPath = srcDirPath + File.separator + "app/";
                    // With counter timers present, the "count" filter is passed when clearing the
                    // app folder. Otherwise the folder is cleared with an empty filter before the
                    // default function icons are copied in.
                    if (counterTimers != null) {
                        FileDialDefinedUtil.deleteDirectory(appCopyToPath, "count");
                    } else {
                        FileDialDefinedUtil.deleteDirectory(appCopyToPath, "");
                    }
                    for (int i = 0; i < defaultFuns.size(); i++) {
                        String nameFormat = defaultFuns.get(i).getFuncType() + "." + definedEntity.getApp().getFormat();
                        saveDialLog("拷贝文件:" + (appCopyPath + nameFormat));
                        FileDialDefinedUtil.copyFile(appCopyPath + nameFormat, appCopyToPath + nameFormat);
                    }
                }
            }

            // The background is replaced only when more than one is offered. With a single
            // background the unpacked default stays in place.
            if (backgrounds != null && backgrounds.size() > 1) {
                //bg相对路径
                String bgCopyPath = FileDialDefinedUtil.appFireWareIcons(context, deviceInfo.mDeviceId, dialInfo.getOtaFaceName()) + File.separator + "bg/";
                //bg固件路径
                String bgCopyToPath = srcDirPath + File.separator;
                // The image name is stripped of .bmp/.png and given the app's format. With format
                // "bmp", "sky.png" becomes "sky.bmp".
                String nameFormat = backgrounds.get(backgroundPosition).getImage().replace(".bmp", "").replace(".png", "") + "." + definedEntity.getApp().getFormat();
                saveDialLog("拷贝文件:" + (bgCopyPath + nameFormat));
                // The target name depends on the source suffix. A file ending in "_565.<format>"
                // is copied to image1_565.bmp and any other background to image.bmp.
                if (nameFormat.endsWith("_565." + definedEntity.getApp().getFormat())) {
                    FileDialDefinedUtil.copyFile(bgCopyPath + nameFormat, bgCopyToPath + "image1_565.bmp");
                } else {
                    FileDialDefinedUtil.copyFile(bgCopyPath + nameFormat, bgCopyToPath + "image.bmp");
                }
            }
            if (!definedJsonFile.exists()) {
                saveDialLog("固件json不存在");
                NormalToast.showToast(context.getString(R.string.key_65));
                return;
            }
            String jsonString = new String(FileUtil.readFile(definedJsonFile));
            JSONObject rootObj = null;
            try {
                rootObj = new JSONObject(jsonString);
                if (colorBean != null) {
                    // paletteindex is updated only if the device JSON already defines it.
                    if (rootObj.has("paletteindex")) {
                        rootObj.put("paletteindex", colorBean.getIndex());
                    }
                }
                int g = 0;
                DialDefinedFunctionEntity.ClockInfo clockInfo = definedEntity.getClock();
                int c = 0;

                // Each "item" entry in the device JSON is patched in array order. Palette,
                // counter, function and clock values are each applied only to items that already
                // carry the matching key, so keys are never added.
                for (int f = 0; f < rootObj.optJSONArray("item").length(); f++) {
                    JSONObject item = rootObj.optJSONArray("item").optJSONObject(f);
                    if (colorBean != null) {
                        if (item.has("palette")) {
                            // When the palette's colors contain "*", each item f takes its own
                            // entry from the split num list. For num "3*5*7", item 0 gets 3, item
                            // 1 gets 5 and item 2 gets 7. Otherwise every item gets the single
                            // parsed num.
                            if (colorBean.getColors().contains("*")) {
                                item.put("palette", Integer.parseInt(list[f]));
                            } else {
                                item.put("palette", Integer.parseInt(colorBean.getNum()));
                            }
                        }
                    }
                    if (counterTimers != null && counterTimers.size() > 1 && item.has("data")) {
                        DialDefinedFunctionEntity.CounterTimersBean countSelected = counterTimers.get(c);
                        item.put("data", countSelected.getTimers().get(countSelected.getDefaultIndex()));
                        // The first item with "data" takes counterTimers[0]. Every later "data"
                        // item takes counterTimers[1], so at most two counter selections are
                        // written per dial.
                        c = 1;
                    }
                    // g indexes defaultFuns and advances only when an item is actually rewritten.
                    // Functions are therefore matched in order to editable "app"/"content" items,
                    // and items left over once g reaches defaultFuns.size() keep their values.
                    if (defaultFuns != null && defaultFuns.size() > 0 && g < defaultFuns.size()) {
                        DialDefinedFunctionEntity.DefaultFuns defaultFun = defaultFuns.get(g);
                        if (defaultFun.getModifyContent() == 0) { //app 字段
                            // An item with "fixed" is locked unless fixed == 0. An item without
                            // "fixed" is always editable.
                            boolean isEdit = true;
                            if (item.has("fixed")) {
                                isEdit = false;
                            }
                            if (item.has("fixed") && item.getInt("fixed") == 0) {
                                isEdit = true;
                            }
                            if (item.has("app") && isEdit) {
                                item.put("app", defaultFun.getFuncType());
                                g++;
                            }

                        } else if (defaultFun.getModifyContent() == 1) {
                            if (item.has("content")) {
                                item.put("content", defaultFun.getFuncType());
                                g++;
                            }

                        }
                    }
                    if (clockInfo != null && !TextUtils.isEmpty(clockInfo.getGetAbbreviation())) {
                        if (item.has("city")) {
                            item.put("city", clockInfo.getGetAbbreviation());
                        }
                        if (item.has("offsetmin")) {
                            item.put("offsetmin", clockInfo.getOffSetTime());
                        }
                    }


                }
            } catch (JSONException e) {
                saveDialLog("写入颜色到固件json错误");
                NormalToast.showToast(context.getString(R.string.key_65));
                e.printStackTrace();
            }

            if (rootObj == null) {
                saveDialLog("json 文件内容null");
                NormalToast.showToast(context.getString(R.string.key_65));
                return;
            }
            // The patched JSON replaces iwf.json in the working folder before that folder is
            // zipped.
            FileUtil.writeFile(definedJsonFile, rootObj.toString());


            DialDefinedFunctionEntity.Imagegroupsize imagegroupsize = definedEntity.getImagegroupsize();
            if (imagegroupsize != null) {
                final boolean replacePreview = definedEntity.getApp().isReplacePreview();
                File preView = new File(saveDirectory, "preview.png");
                // Preview capture is asynchronous, so install starts from inside the callback once
                // preview.png exists. The else branch calls the same install directly when no
                // image group size is given.
                BitmapUtil.getBitmapFromView(context, llExample, SmartUtil.dp2px(26), fromBitmap -> {
                    Bitmap bitmap = BitmapUtil.zoomImg(fromBitmap, imagegroupsize.getWidth(), imagegroupsize.getHeight());
                    BitmapUtil.saveBitmap(bitmap, preView, false);

                    // When replacePreview is set, the device-side preview.bmp is overwritten at
                    // its own existing dimensions. If that file cannot be decoded it is left
                    // untouched.
                    if (replacePreview) {
                        String filePath = srcDirPath + File.separator + "preview.bmp";
                        Bitmap decodeFile = BitmapFactory.decodeFile(filePath);
                        if (decodeFile != null) {
                            Bitmap resultBitmap = BitmapUtil.zoomImg(fromBitmap, decodeFile.getWidth(), decodeFile.getHeight());
                            BmpUtil.saveBmp(resultBitmap, filePath);
                        } else {
                            saveDialLog("fromBitmap is null");
                        }

                    }
                    saveDialConfigureAndInstall(context, deviceInfo, dialInfo, saveDirectory, srcDirPath, definedEntity, sceneNum, isNewSdk);

                });
            } else {
                saveDialConfigureAndInstall(context, deviceInfo, dialInfo, saveDirectory, srcDirPath, definedEntity, sceneNum, isNewSdk);
            }
        } catch (Exception e) {
            saveDialLog("definedEntity is null");
            BaseHomeFragmentPresenter.mIsInstallDial = false;
            if (isAttachView()) {
                getView().onDialInstallFailed();
            }
        }
    }

    public void saveDialConfigureAndInstall(Context context, BLEDevice deviceInfo, MyDialListEntity.DialInfo dialInfo, String saveDirectory, String srcDirPath, DialDefinedFunctionEntity definedEntity, int sceneNum, boolean isNewSdk) {
        try {
            // The edited entity is saved back so that reopening the editor shows the user's last
            // choices.
            String json = new Gson().toJson(definedEntity);
            FileUtil.writeFile(new File(FileDialDefinedUtil.jsonDirFunctionAppFile(context, deviceInfo.mDeviceId, dialInfo.getOtaFaceName())), json);
            ArrayList<String> filePaths = new ArrayList<>();
            filePaths.add("app");
            filePaths.add(dialInfo.getOtaFaceName() + ".zip");
            ArrayList<String> filePathList = new ArrayList<>();

            String zipPath = saveDirectory + File.separator + dialInfo.getOtaFaceName() + ".zip";
            // The old zip is removed first so the new archive is never appended to a stale one.
            FileDialDefinedUtil.removeFile(zipPath);
            FileDialDefinedUtil.zipDialFolder(srcDirPath + "/", zipPath, filePathList);
            saveDialLog("自定义表盘 结束编辑zip文件 表盘Id" + dialInfo.getId());
        } catch (Exception e) {
            saveDialLog("自定义表盘压缩失败");
        }
        // The file sent to the device comes from firewareFunctionZip for the scene number, not
        // from the zipPath just written.
        String filepath = FileDialDefinedUtil.firewareFunctionZip(context, sceneNum, dialInfo.getOtaFaceName());
        saveDialLog("自定义表盘上传路径filepath:" + filepath);
        installDial2Device(filepath, dialInfo.getOtaFaceName(), isNewSdk, false);
    }

    public void addDefinedDial2Account(boolean installed) {
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            return;
        }
        DeviceManager.addDial(getDeviceInfo(), mDialId, new DeviceManager.OnDeviceCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                saveDialLog("自定义表盘addDefinedDial2Account success");
                mHandler.post(() -> {
                    if (!isAttachView()) {
                        return;
                    }
                    getView().onAddAccountsuccess();
                });
                EventBusHelper.post(400);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                saveDialLog("自定义表盘addDefinedDial2Account  fail" + message);
                // A failed account add reports an install failure only when the dial was not yet
                // installed.
                if (!installed) {
                    if (isAttachView()) {
                        BaseHomeFragmentPresenter.mIsInstallDial = false;
                        getView().onDialInstallFailed();
                    }
                }
            }
        });
    }

    /**
     * Empty, "wallpaper.z", "local_" and "time_plate" names are replaced by getDialName(). Any
     * other name gets the .iwf suffix once, so "sport" becomes "sport.iwf" and "sport.iwf" stays
     * unchanged.
     */
    private String dialNameFormat(String dialName) {
        if (TextUtils.isEmpty(dialName)
                || "wallpaper.z".equals(dialName)
                || dialName.startsWith("local_")
                || dialName.startsWith("time_plate")) {
            dialName = getDialName();
        } else {
            if (!dialName.endsWith(DIAL_NAME_SPEC_NAME)) {
                dialName += DIAL_NAME_SPEC_NAME;
            }
        }
        return dialName;
    }


    /**
     * Both outcomes clear the global install flag. Success notifies the view and posts event 400
     * only when the server returns true.
     */
    private void deleteDialFromServer() {
        DeviceManager.deleteDial(getDeviceInfo(), mDialId, new DeviceManager.OnDeviceCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                BaseHomeFragmentPresenter.mIsInstallDial = false;
                if (result) {
                    EventBusHelper.post(400);
                    if (isAttachView()) {
                        getView().onDeleteDial(true);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                BaseHomeFragmentPresenter.mIsInstallDial = false;
                if (isAttachView()) {
                    getView().onDeleteDial(false);
                }
            }
        });
    }

    public void requestDialState(int actionId) {
        DeviceManager.requestDialState(getDeviceInfo(), actionId, new DeviceManager.OnDeviceCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (isAttachView()) {
                    getView().onGetDialState(result);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (isAttachView()) {
                    getView().onGetDialState(false);
                }
            }
        });
    }

    public void requestDialInfo(long dialId) {
        mDialId = dialId;
        BasicInfo basic = LocalDataManager.getBasicInfo();
        // The firmware's user-defined dial main version is sent only when basic info is cached.
        // Otherwise null is passed.
        DeviceManager.requestDialInfo(LanguageUtil.getSystemLanguage(), dialId,DialDefinedUtil.appFaceVersion,basic == null ? null : String.valueOf(basic.user_defined_dial_main_version),getDeviceInfo().version, new DeviceManager.OnDeviceCallback<MyDialListEntity.DialInfo>() {
            @Override
            public void onSuccess(MyDialListEntity.DialInfo dialInfo) {
                if (dialInfo != null) {
                    mSid = dialInfo.getSid();
                    if (isAttachView()) {
                        getView().onGetDialInfo(dialInfo);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                CommonLogUtil.d("requestDialInfo failed : " + message);
                if (isAttachView()) {
                    getView().onGetDialInfoFailed();
                }
            }
        });
    }

    public void downDialZip(MyDialListEntity.DialInfo dialInfo, boolean isUse, Context context) {
        mDialId = dialInfo.getId();
        BaseHomeFragmentPresenter.mIsInstallDial = false;
        mDialFilePath = initFilePath(dialInfo.getOtaFaceName(), context);
        this.isUse = isUse;
        if (!NetworkUtil.isConnected(SolmeZaApp.getApp())) {
            saveDialLog("downloadDialFile~~~~~~~~~网络不可用，下载失败");
            if (isAttachView()) {
                BaseHomeFragmentPresenter.mIsInstallDial = false;
                getView().onDownloadFailed();
            }
            return;
        }

        MyDialListEntity.DialInfo.OtaFaceVersion otaFaceVersion = dialInfo.getOtaFaceVersion();
        // Without version info the download cannot start, so failure is reported and the dial info
        // is requested again.
        if (otaFaceVersion == null) {
            BaseHomeFragmentPresenter.mIsInstallDial = false;
            getView().onDownloadFailed();
            requestDialInfo(mDialId);
            return;
        }
        String url = otaFaceVersion.getLinkUrl();


        if (TextUtils.isEmpty(url)) {
            saveDialLog("downloadDialFile~~~~~~~~~url不存在，重新获取");
            requestDialInfo(mDialId);
        }
        // The package is saved as <saveZipDir>/<otaFaceName>.zip, the path set up by initFilePath.
        DownloadManager.download(url, mDialFilePath, this);
    }


    /**
     * New-SDK installs and low-memory installs first delete a dial on the device and continue in
     * deleteDialResult. All other installs transfer at once.
     */
    public void installDial2Device(String filePath, String dialName, boolean mIsNewSdk, boolean isNoMemory) {
        mDialName = dialName;
        mDialFilePath = filePath;
        isInstallDial = mIsNewSdk;
        this.isNoMemory = isNoMemory;
        if (isInstallDial) {
            saveDialLog("~~~~~~~已安装，先删除当前表盘");
            mHandler.postDelayed(mDialRemoveRunnable, DIAL_TIMEOUT);
            BLEManager.deleteWatchPlate(dialNameFormat(dialName));
        } else if (isNoMemory) {
            saveDialLog("~~~~~~~~~installDial2Device~~~~~~~~~果空间不足，安装新表盘，先删除当前表盘");
            mHandler.postDelayed(mDialRemoveRunnable, DIAL_TIMEOUT);
            // The formatted name is kept so it can be removed from mDialNameList once the delete
            // succeeds.
            mRandomName = dialNameFormat(mDialName);
            BLEManager.deleteWatchPlate(mRandomName);
        } else {
            realTranslateDial(mDialFilePath, mDialName);
        }

    }

    public void realTranslateDial(String filePath, String dialName) {
        // The listener is removed and then added again so it is registered exactly once, however
        // often a transfer is started.
        FileTransmitter.getInstance().removeListener(mPlateCallBack);
        FileTransmitter.getInstance().addListener(mPlateCallBack);
        List<TransferTask> taskList = new ArrayList<>();

        // The transfer uses the mDialName field, which installDial2Device sets, rather than the
        // dialName parameter.
        taskList.add(new DialTransferTask(filePath, mDialName, false, 0));
        FileTransmitter.getInstance().execute(taskList);
    }

    public void removeDialFromDevice(String dialName, boolean deleteFromServer) {
        isInstallDial = false;
        BaseHomeFragmentPresenter.mIsInstallDial = true;
        mDialName = dialName;
        mDeleteServerData = deleteFromServer;
        // The device is asked to delete only names it is known to hold. Otherwise only the server
        // record is removed, if requested.
        if (mDialNameList.contains(dialName)) {
            mHandler.postDelayed(mDialRemoveRunnable, DIAL_TIMEOUT);
            BLEManager.deleteWatchPlate(dialName);
        } else {
            if (deleteFromServer) {
                deleteDialFromServer();
            } else {
                BaseHomeFragmentPresenter.mIsInstallDial = false;
                if (isAttachView()) {
                    getView().onDeleteDial(true);
                }
            }
        }
    }

    /**
     * Module 7 transfers are cancelled only while an install is flagged, so detaching during idle
     * does nothing.
     */
    private void cancelInstall() {
        if (BaseHomeFragmentPresenter.mIsInstallDial) {
            FileTransmitter.getInstance().cancel(7);
            BaseHomeFragmentPresenter.mIsInstallDial = false;
        }
    }


    private String initFilePath(String fileName, Context context) {
        getDeviceInfo();
        String zipPath = FileDialDefinedUtil.saveZipDir(context);
        File file = new File(zipPath);
        // The zip folder is created on demand. initFilePath also records the bare file name as
        // mDialName.
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        String filePath = fileName + DIAL_PKG_SPEC_NAME;
        mDialName = fileName;
        return zipPath + File.separator + filePath;
    }

    @Override
    public void onDownloadStart() {
        saveDialLog("~~~~~~~~~onDownloadStart~~~~~~~~~");
        mHandler.post(() -> {
            if (!isAttachView()) {
                return;
            }
            getView().onProgress(PROGRESS_TYPE_DOWNLOAD, 0);
        });
    }

    @Override
    public void onDownloadProgress(int progress) {
        saveDialLog("~~~~~~~~~onDownloadProgress~~~~~~~~~" + progress);
        mHandler.post(() -> {
            if (!isAttachView()) {
                return;
            }
            getView().onProgress(PROGRESS_TYPE_DOWNLOAD, progress);
        });

    }

    @Override
    public void onDownloadFinish(String filePath) {
        saveDialLog("~~~~~~~~~onDownloadFinish~~~~~~~~~" + filePath);
        mHandler.post(() -> {
            if (!isAttachView()) {
                return;
            }
            getView().onProgress(PROGRESS_TYPE_DOWNLOAD, 100);
            getView().onDownloadsuccess();
        });
        uploadDialLog2Server(1);
    }

    @Override
    public void onDownloadFailed(int errorCode, String message) {
        saveDialLog("~~~~~~~~~onDownloadFailed~~~~~~~~~" + message);
        BaseHomeFragmentPresenter.mIsInstallDial = false;
        mHandler.post(() -> {
            if (!isAttachView()) {
                return;
            }
            getView().onDownloadFailed();
        });
    }


    private void uploadDialLog2Server(int state) {
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            return;
        }
        DeviceManager.uploadDialLog(mDialId, getDeviceInfo().mDeviceAddress, state, mSid, new DeviceManager.OnDeviceCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                saveDialLog("上传表盘状态 < " + state + " > " + result);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                saveDialLog("上传表盘状态 < " + state + " > 失败：" + message);
            }
        });
    }

    @Override
    public int getDownloadRetryCount() {
        // The download is retried up to 3 times before onDownloadFailed.
        return 3;
    }

    @Override
    public void saveDialLog(String log) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDialLogPath(), log);
    }

    @Override
    public void detachView() {
        super.detachView();
        cancelInstall();
        FileTransmitter.getInstance().removeListener(mPlateCallBack);
    }

    /**
     * 用户是否需要收藏当前表盘
     *
     * @param type 1：收藏，其他：取消收藏
     */
    public void updateDialCollect(int type) {
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            return;
        }
        if (type == 1) {
            DeviceManager.addDialCollect(getDeviceInfo(), mDialId, new DeviceManager.OnDeviceCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    getView().onCollectDial(result);
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    getView().onCollectDial(false);
                }
            });
        } else {
            DeviceManager.cancelDialCollect(getDeviceInfo(), mDialId, new DeviceManager.OnDeviceCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    getView().onCollectDial(result);
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    getView().onCollectDial(false);
                }
            });
        }
    }
}
