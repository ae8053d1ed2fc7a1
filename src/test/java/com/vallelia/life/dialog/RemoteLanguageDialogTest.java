package com.vallelia.life.dialog;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.ble.health.db.DataManager2;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivityTest;
import com.vallelia.life.data.api.entity.RemoteLanguage;
import com.vallelia.life.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The language pack dialog downloads the pack that the server offers and hands it to the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteLanguageDialogTest {

    @Test
    public void downloadsTheLanguagePackAndHandsItToTheWatch() throws Exception {
        LocalServer server = new LocalServer(60_000);
        byte[] pack = new byte[3000];
        Arrays.fill(pack, (byte) 7);
        RemoteLanguage.LanguageInfo info = new RemoteLanguage.LanguageInfo();
        // putFile returns the URL where the bytes are served, and the dialog downloads from that
        // URL.
        info.fileUrl = server.putFile("language/lang_fr.bin", pack);

        // The default adapter is reported as enabled so the BLE manager can scan and connect.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WatchRadio.getInstance().reset();
        StandInWatch watch = WatchRadio.getInstance().getWatch();
        DataManager2.getInstance().close();
        BLEManager.onApplicationCreate(RuntimeEnvironment.getApplication());
        BLEManager.scanAndConnect(watch.getMac());
        // The queued main-looper work runs here, so the connection finishes before binding starts.
        idle();
        BLEManager.bindWithNoRetry();
        idle();

        RemoteLanguageDialogFragment dialog = RemoteLanguageDialogFragment.Companion.getInstance(false, 3, info);
        dialog.show(Robolectric.setupActivity(BaseActivityTest.ScreenActivity.class).getSupportFragmentManager(), "language");
        idle();
        View root = dialog.requireView();
        assertEquals("key_6692", text(root, R.id.tv_switch_title));
        assertEquals("français", text(root, R.id.tv_switch_language_name));

        root.findViewById(R.id.lay_switch_language).performClick();
        // Download and transfer do not finish inside the click. The loop waits up to 200 × 25 ms =
        // 5 s, running the main looper each time, until the success layout is visible.
        for (int i = 0; i < 200 && root.findViewById(R.id.layout_success).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            idle();
        }
        // The watch must hold the 3000 bytes of 7 under the file name taken from the served path.
        assertArrayEquals(pack, watch.getFile("lang_fr.bin"));
        assertEquals("key_594", text(root, R.id.tv_action_success));
        server.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs every task currently queued on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
