package dfu.usb;

/**
 * The operations of a USB DFU session. The threads are driven through their own methods, so it
 * declares none.
 */
public interface DfuOperations {
}
