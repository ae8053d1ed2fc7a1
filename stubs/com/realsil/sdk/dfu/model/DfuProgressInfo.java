// Stand-in for the Realtek DFU SDK's progress record (com.realsil.sdk.dfu.model.DfuProgressInfo),
// which no registry serves: which image of the file is going and how many of its bytes are sent.
package com.realsil.sdk.dfu.model;

import java.util.Locale;

public class DfuProgressInfo {
    private int currentFileIndex;
    private int nextFileIndex;
    private int maxFileCount;
    private int curImageId;
    private int imageVersion;
    private int imageSizeInBytes;
    private int bytesSent;
    private int activeImageSize;
    private boolean throughputEnabled;
    private long startTime;

    /** Starts the count of one image: its id, version and size, nothing sent yet. */
    public void initialize(int imageId, int imageVersion, int imageSizeInBytes, boolean throughputEnabled) {
        this.curImageId = imageId;
        this.imageVersion = imageVersion;
        this.imageSizeInBytes = imageSizeInBytes;
        this.throughputEnabled = throughputEnabled;
        this.bytesSent = 0;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    /** The current image is sent; the next one follows it in the file. */
    public void sendOver() {
        nextFileIndex = currentFileIndex + 1;
    }

    public boolean isFileSendOver() {
        return bytesSent >= imageSizeInBytes;
    }

    public boolean isLastImageFile() {
        return currentFileIndex + 1 >= maxFileCount;
    }

    public int getRemainSizeInBytes() {
        return Math.max(imageSizeInBytes - bytesSent, 0);
    }

    public void addBytesSent(int bytes) {
        bytesSent += bytes;
    }

    public void addImageSizeInBytes(int bytes) {
        imageSizeInBytes += bytes;
    }

    public int getBytesSent() {
        return bytesSent;
    }

    public void setBytesSent(int bytesSent) {
        this.bytesSent = bytesSent;
    }

    public int getImageSizeInBytes() {
        return imageSizeInBytes;
    }

    public int getCurImageId() {
        return curImageId;
    }

    public int getCurrentFileIndex() {
        return currentFileIndex;
    }

    public void setCurrentFileIndex(int currentFileIndex) {
        this.currentFileIndex = currentFileIndex;
    }

    public int getNextFileIndex() {
        return nextFileIndex;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    public void setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    public void setActiveImageSize(int activeImageSize) {
        this.activeImageSize = activeImageSize;
    }

    @Override
    public String toString() {
        long elapsed = startTime == 0 ? 0 : System.currentTimeMillis() - startTime;
        return String.format(Locale.US,
                "DfuProgressInfo{file %d/%d, image 0x%04X v%d, %d/%d bytes, active %d, %d ms%s}",
                currentFileIndex + 1, maxFileCount, curImageId, imageVersion, bytesSent,
                imageSizeInBytes, activeImageSize, elapsed,
                throughputEnabled && elapsed > 0 ? ", " + bytesSent * 1000L / elapsed + " B/s" : "");
    }
}
