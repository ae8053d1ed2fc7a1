package dfu.usb;

/**
 * Empty defaults, so subclasses override only the callbacks they need.
 */
public abstract class DfuEventListener {
    public void onStateChanged(int newState) {
    }

    public void onDataReceived(byte[] data) {
    }
}
