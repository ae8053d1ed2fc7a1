/*
 * A process-wide singleton that plays the radio side of one simulated watch. Scans and connects
 * succeed only while the radio is enabled and the watch is in range, and a connect also needs the
 * watch's address. Every listener callback and reply frame is posted to the main looper, not
 * delivered at once. A write drops its replies if the link has changed or gone before the posted
 * task runs. reset() must run between tests, or the singleton keeps its link, pairing and watch.
 */
package com.vallelia.ble.bluetooth.radio;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.vallelia.ble.protocol.handler.ProtocolHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Stand-in for the phone's Bluetooth radio (BLE scan, GATT link, classic SPP link), which this
 * host doesn't have. On the other side of it is one {@link StandInWatch}: the radio hears its
 * advertisement while it is in range, links to it by its address, and hands it the SDK's frames;
 * the watch's answers come back to ProtocolHandler on the main thread, as notifications would.
 * A GATT link that the firmware upgrade opens to the watch reaches its DFU side (StandInDfu).
 */
public class WatchRadio {

    public interface ScanListener {
        void onAdvertisement(String mac, int rssi, byte[] advData);
    }

    public interface LinkListener {
        void onConnected();

        void onFailed();

        void onDisconnected();
    }

    private static final WatchRadio instance = new WatchRadio();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private StandInWatch watch = new StandInWatch();
    private boolean enabled = true;
    private boolean inRange = true;
    private ScanListener scanListener;
    private LinkListener linkListener;
    private StandInWatch linked;
    private boolean sppLinked;
    private String pairedBtMac;

    public static WatchRadio getInstance() {
        return instance;
    }

    /**
     * The watch on the other side; a test puts records in it or reads what it was sent.
     */
    public StandInWatch getWatch() {
        return watch;
    }

    /**
     * A new watch, out of any link: what a test starts from.
     */
    public void reset() {
        linked = null;
        linkListener = null;
        scanListener = null;
        sppLinked = false;
        pairedBtMac = null;
        enabled = true;
        inRange = true;
        watch = new StandInWatch();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            disconnect();
        }
    }

    public void setWatchInRange(boolean inRange) {
        this.inRange = inRange;
    }

    public void startScan(ScanListener listener) {
        scanListener = listener;
        if (!enabled || !inRange) {
            return;
        }
        final StandInWatch heard = watch;
        handler.post(() -> {
            if (scanListener != null) {
                scanListener.onAdvertisement(heard.getMac(), heard.getRssi(), heard.advertisement());
            }
        });
    }

    public void stopScan() {
        scanListener = null;
    }

    public void connect(final String mac, final LinkListener listener) {
        handler.post(() -> {
            if (enabled && inRange && watch.getMac().equalsIgnoreCase(mac)) {
                linked = watch;
                linkListener = listener;
                listener.onConnected();
            } else {
                listener.onFailed();
            }
        });
    }

    /**
     * A GATT link opened to an address (by the firmware upgrade): the watch in range at that
     * address answers on it with its DFU side.
     */
    public void linkGatt(BluetoothGatt gatt) {
        if (enabled && inRange && watch.getMac().equalsIgnoreCase(gatt.getDevice().getAddress())) {
            watch.dfu.link(gatt);
        }
    }

    public boolean isConnected() {
        return linked != null;
    }

    public void disconnect() {
        if (linked == null) {
            return;
        }
        linked = null;
        sppLinked = false;
        final LinkListener listener = linkListener;
        linkListener = null;
        if (listener != null) {
            handler.post(listener::onDisconnected);
        }
    }

    /**
     * Hands a frame to the linked watch; false when there is no link.
     */
    public boolean write(byte[] frame) {
        final StandInWatch target = linked;
        if (target == null) {
            return false;
        }
        handler.post(() -> {
            if (linked != target) {
                return;
            }
            List<byte[]> replies = target.receive(ProtocolHandler.readId(frame), ProtocolHandler.readPayload(frame));
            for (byte[] reply : replies) {
                ProtocolHandler.onReceive(reply);
            }
        });
        return true;
    }

    /**
     * The linked watch asks the phone for something (StandInWatch.request); its frame reaches the
     * SDK as a notification would. False without a link.
     */
    public boolean watchRequests(String type, boolean start) {
        final StandInWatch target = linked;
        if (target == null) {
            return false;
        }
        final byte[] frame = target.request(type, start);
        handler.post(() -> ProtocolHandler.onReceive(frame));
        return true;
    }

    /**
     * Sets up the classic Bluetooth link to the linked watch (pairing it); false without a link.
     */
    public boolean connectSpp() {
        sppLinked = linked != null;
        if (sppLinked) {
            pairedBtMac = linked.getBtMac();
        }
        return sppLinked;
    }

    public String getBtMacAddress() {
        return pairedBtMac;
    }

    public void unpairBt() {
        pairedBtMac = null;
        sppLinked = false;
    }

    public void removeBond(String mac) {
        if (mac != null && (mac.equalsIgnoreCase(pairedBtMac) || mac.equalsIgnoreCase(watch.getMac()))) {
            unpairBt();
        }
    }

    /**
     * The linked watch writes its flash log to the path.
     */
    public void collectFlashLog(String path) {
        if (linked == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            out.write(linked.flashLog().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // the collector times out without the file
        }
    }
}
