package dfu.usb;

import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.utils.DfuHelper;

/**
 * Process-wide owner of the single UsbPort. Only one port is open at a time, and events go to
 * whichever listener was set last.
 */
public class UsbPortManager {
    public Context context;
    public UsbPort port = null;
    public DfuEventListener callback;

    public static volatile UsbPortManager instance;

    public DfuEventListener portCallback = new DfuEventListener() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            if (callback != null) {
                callback.onStateChanged(state);
            }
        }

        @Override
        public void onDataReceived(byte[] data) {
            // callback is read on every event, so setCallback takes effect from the next event on.
            super.onDataReceived(data);
            if (callback != null) {
                callback.onDataReceived(data);
            }
        }
    };

    public UsbPortManager(Context context) {
        this.context = context;
    }

    public static UsbPortManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DfuHelper.class) {
                if (instance == null) {
                    // The application context is stored because the singleton can outlive the
                    // Context that first requested it.
                    instance = new UsbPortManager(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    /**
     * @return 0 when a new port is opened, 1 if the port is already open, 2 if it is still connecting
     */
    public int openPort(final String address, int inEndpointAddr, int outEndpointAddr) {
        if (port != null) {
            // An open or connecting port is reused and no new port is created, so the new endpoint
            // addresses are ignored.
            if (port.getState() == 768) {
                ZLogger.w("DEVICE_ALREADY_OPEN ");
                return 1;
            } else if (port.getState() == 512) {
                ZLogger.w("UsbPort is already connecting");
                return 2;
            } else if (port.getState() == 0) {
                ZLogger.w("UsbPort is not open, try to closing port");
                port.close();
                port = null;
            }
        }

        // The manager's forwarding listener is passed here, not the caller's, so a later
        // setCallback redirects events without reopening.
        port = new UsbPort(context, 0, address, inEndpointAddr, outEndpointAddr, portCallback);
        port.open();

        return 0;
    }

    public void closePort() {
        if (port != null) {
            port.close();
            port = null;
        }
    }

    public void setCallback(DfuEventListener callback) {
        this.callback = callback;
    }

    public boolean sendCommand(int opCode, byte[] value) {
        if (port == null) {
            ZLogger.w("mPort == null");
            return false;
        }

        if (port.getState() == 768) {
            return port.sendCommand(opCode, value);
        }

        ZLogger.d("usb not connected");

        return false;
    }

    public boolean writeBytes(byte[] value) {
        if (port == null) {
            ZLogger.w("mPort == null");
            return false;
        }

        if (port.getState() == 768) {
            return port.writeBytes(value);
        }

        ZLogger.d("usb not connected");
        return false;
    }

    public boolean writeBytesLimited(byte[] data, int size) {
        if (data != null && data.length > 0) {
            // Sends a copy of the first min(length, size) bytes. Example: 20 bytes with size 16
            // sends 16. An empty array or a size of 0 or less returns false without writing.
            int transmitSize = Math.min(data.length, size);
            if (transmitSize > 0) {
                byte[] sendData = new byte[transmitSize];
                System.arraycopy(data, 0, sendData, 0, transmitSize);
                return writeBytes(sendData);
            }
        }
        return false;
    }
}
