// Stand-in for the Realtek DFU SDK's error (com.realsil.sdk.dfu.DfuException), which no registry
// serves: a message with the DFU error number that the listeners get.
package com.realsil.sdk.dfu;

public class DfuException extends Exception {
    private final int errorNumber;

    public DfuException(String message, int errorNumber) {
        super(message);
        this.errorNumber = errorNumber;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    @Override
    public String toString() {
        return "DfuException{" + getMessage() + ", errorNumber=" + errorNumber + "}";
    }
}
