/*
 * Covers the screens before the search. One test taps the bracelet choice and checks that
 * PreSearchActivity receives blue_type 2, then that its bottom button opens SearchAndBindActivity
 * with show_skip passed on while the pre-search screen finishes. The other test draws QR codes
 * into camera-sized frames with ZXing and feeds them to ScanCodeActivity.decode and onCodeScanned.
 * It then checks the result intent that goes back to the caller.
 */
package com.vallelia.life.module.bind.scan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.life.R;
import com.vallelia.life.module.bind.ChoiceBlueTypeActivity;
import com.vallelia.life.module.bind.PreSearchActivity;
import com.vallelia.life.module.bind.SearchAndBindActivity;
import com.vallelia.life.util.family.FamilyRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens before the search: the kind of device, how to get it ready, and the QR code that the
 * watch shows, read from a camera frame and handed back to the search screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void braceletChoiceThenPreSearchOpensTheSearch() {
        ChoiceBlueTypeActivity choice = Robolectric.buildActivity(ChoiceBlueTypeActivity.class,
                new Intent(app, ChoiceBlueTypeActivity.class).putExtra("show_skip", true)).setup().get();
        // One second of looper time lets delayed setup run before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        choice.findViewById(R.id.item_bracelet).performClick();
        ShadowLooper.idleMainLooper();
        Intent pre = shadowOf(app).getNextStartedActivity();
        assertEquals(PreSearchActivity.class.getName(), pre.getComponent().getClassName());
        assertEquals(2, pre.getIntExtra("blue_type", 0));

        PreSearchActivity preSearch = Robolectric.buildActivity(PreSearchActivity.class, pre).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        preSearch.findViewById(R.id.rtv_btn_bottom).performClick();
        ShadowLooper.idleMainLooper();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchAndBindActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("show_skip", false));
        assertTrue(preSearch.isFinishing());
    }

    /** A camera frame (NV21: its luminance plane first) that shows this text as a QR code. */
    private static byte[] frameOf(String text, int size) throws Exception {
        // The matrix is size by size pixels, one cell for each luminance byte.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 needs width*height*3/2 bytes; for 200, that is 40,000 luminance bytes plus 20,000
        // chroma bytes left at zero.
        byte[] frame = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Rows are written one after another, with dark modules as 0 and light ones as
                // 255. BitMatrix.get takes x first.
                frame[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void theSearchScreensScanReadsTheWatchsCodeAndHandsItBack() throws Exception {
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        // For family user 7, the scan screen is started for result with code 600.
        FamilyRouter.jumpToScanCodeActivityResult(search, 7L, true, true, false, false);
        ShadowActivity.IntentForResult started = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(600, started.requestCode);
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class, started.intent).setup().get();

        // A frame of uniform bytes holds no code, so decode returns null.
        assertNull(ScanCodeActivity.decode(new byte[200 * 200 * 3 / 2], 200, 200));
        // Text that does not follow the watch's mac, name and id form is rejected with false.
        assertFalse(scan.onCodeScanned("https://example.org/not-a-watch"));
        String text = ScanCodeActivity.decode(frameOf("mac=c81a2b3c4d5e&name=Watch S1&id=7521", 200), 200, 200);
        assertTrue(scan.onCodeScanned(text));

        assertEquals(600, shadowOf(scan).getResultCode());
        BLEDevice device = (BLEDevice) shadowOf(scan).getResultIntent().getSerializableExtra("intent_key");
        // The bare mac c81a2b3c4d5e comes back upper-case with colons between pairs, the id is
        // parsed to an int, and the name keeps its space.
        assertEquals("C8:1A:2B:3C:4D:5E", device.mDeviceAddress);
        assertEquals("Watch S1", device.mDeviceName);
        assertEquals(7521, device.mDeviceId);
        // The result uses code 600, matching the request, and carries family user 7 back.
        assertEquals(7L, shadowOf(scan).getResultIntent().getLongExtra("family_userid", 0));
        assertTrue(scan.isFinishing());
    }
}
