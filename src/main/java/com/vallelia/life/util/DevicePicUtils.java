/*
 * For each device address, keeps in SPUtils the name of the face it wears and, as JSON, the market
 * entry of each face; face pictures sit under the app's files directory. initDialPic loads the
 * entry's imageUrl and initDialPicWallPaper decodes the stored file. Both fall back to
 * showDialDefault, which loads the device's image URL, or a frame drawable chosen by device type
 * when there is none.
 */
package com.vallelia.life.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.GsonUtil;
import com.vallelia.common.utils.ImageLoaderUtil;
import com.vallelia.life.R;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.data.api.entity.DialMarket;

import java.io.File;

/**
 * The picture of a device as the device pages show it: the device's picture, with the face it
 * wears drawn into its screen. The face of each device (its file name on the watch, and the
 * market's entry of it) is kept by address; a wallpaper face ("wallpaper.z") has its picture in
 * the app's files.
 */
public class DevicePicUtils {

    private static final String TAG = "DevicePicUtils";
    /**
     * The face name is kept under KEY_DIAL plus the address. A face's market entry is kept under
     * KEY_DIAL_INFO plus the address, "_" and the face name, so each face has its own entry.
     */
    private static final String KEY_DIAL = "device_dial_";
    private static final String KEY_DIAL_INFO = "device_dial_info_";

    public static void saveLog(String message) {
        saveLog(false, message);
    }

    public static void saveLog(boolean fromInfo, String message) {
        // Lines are prefixed "info " when fromInfo is true and "list " otherwise.
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDialLogPath(), TAG, (fromInfo ? "info " : "list ") + message);
    }

    /**
     * The file name of the face the device of this address wears; null while unknown.
     */
    public static String spGetDial(String mac) {
        String dial = (String) SPUtils.get(KEY_DIAL + mac, "");
        // An empty stored value, which is also what a missing key yields, becomes null.
        return TextUtils.isEmpty(dial) ? null : dial;
    }

    public static void spSaveDial(String mac, String dialName, boolean wallpaper) {
        // A wallpaper face is always saved as "wallpaper.z", whatever dialName holds.
        SPUtils.put(KEY_DIAL + mac, wallpaper ? "wallpaper.z" : dialName);
    }

    public static DialMarket.DialType.Dial spGetDialInfo(String mac, String dialName) {
        return GsonUtil.fromJson((String) SPUtils.get(KEY_DIAL_INFO + mac + "_" + dialName, ""), DialMarket.DialType.Dial.class);
    }

    public static void spSaveDialInfo(String mac, String dialName, DialMarket.DialType.Dial dial) {
        // A null entry is stored as "" and overwrites any earlier entry.
        SPUtils.put(KEY_DIAL_INFO + mac + "_" + dialName, dial == null ? "" : GsonUtil.toJson(dial));
    }

    /**
     * The picture of the face of this name, kept in the app's files for the device of this address.
     */
    public static File getDialPicFile(String mac, String dialName) {
        // Colons are dropped from the address for the folder name, so "A1:B2" with face "d1" gives
        // dial_pic/A1B2/d1.png. A null address puts the file directly in dial_pic.
        File dir = new File(IdoApp.getAppContext().getFilesDir(), "dial_pic/" + (mac == null ? "" : mac.replace(":", "")));
        return new File(dir, dialName + ".png");
    }

    public static boolean isExistDialPic(String mac, String dialName) {
        return getDialPicFile(mac, dialName).isFile();
    }

    /**
     * The device's own picture, without a face.
     */
    public static void showDialDefault(boolean fromInfo, DeviceListEntity.DeviceInfo deviceInfo, RelativeLayout layout, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // A device with an image URL has it loaded, with the type's frame drawable as the default.
        // Without a URL, or without device info, the frame drawable is set directly.
        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getImageUrl())) {
            ImageLoaderUtil.loadImage(imageView, deviceInfo.getImageUrl(), defaultPic(deviceInfo));
        } else {
            imageView.setImageResource(defaultPic(deviceInfo));
        }
    }

    /**
     * The device's picture with the market face's picture.
     */
    public static void initDialPic(boolean fromInfo, DeviceListEntity.DeviceInfo deviceInfo, RelativeLayout layout, ImageView imageView,
                                   DialMarket.DialType.Dial dial, float width, String mac, String dialName, boolean isBracelet,
                                   Context context, float alpha) {
        // A missing entry, an empty imageUrl or a null view falls back to the device's own
        // picture.
        if (dial == null || TextUtils.isEmpty(dial.imageUrl) || imageView == null) {
            showDialDefault(fromInfo, deviceInfo, layout, imageView);
            return;
        }
        imageView.setAlpha(alpha);
        ImageLoaderUtil.loadImage(imageView, dial.imageUrl, defaultPic(deviceInfo));
    }

    /**
     * The device's picture with the wallpaper face kept in the app's files.
     */
    public static void initDialPicWallPaper(boolean fromInfo, DeviceListEntity.DeviceInfo deviceInfo, RelativeLayout layout, ImageView imageView,
                                            float width, String mac, String dialName, boolean isBracelet, Context context, float alpha) {
        // decodeFile gives null for a missing file or one that is not an image, and a null view
        // skips decoding; both cases lead to the fallback.
        Bitmap bitmap = imageView == null ? null : BitmapFactory.decodeFile(getDialPicFile(mac, dialName).getAbsolutePath());
        if (bitmap == null) {
            showDialDefault(fromInfo, deviceInfo, layout, imageView);
            return;
        }
        imageView.setAlpha(alpha);
        imageView.setImageBitmap(bitmap);
    }

    private static int defaultPic(DeviceListEntity.DeviceInfo deviceInfo) {
        // Device type 3 gets the bracelet frame and type 5 the watch frame; any other type, or
        // null info, gets the circle frame.
        return deviceInfo != null && deviceInfo.type == 3 ? R.drawable.dial_frame_bracelet_bg
                : deviceInfo != null && deviceInfo.type == 5 ? R.drawable.dial_frame_watch_bg : R.drawable.dial_frame_circle_bg;
    }
}
