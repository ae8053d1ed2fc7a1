// Stand-in for the Realtek DFU SDK's image load settings (com.realsil.sdk.dfu.image.LoadParams),
// which no registry serves.
package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.model.OtaDeviceInfo;

public class LoadParams {
    public final int primaryIcType;
    public final String filePath;
    public final int fileIndicator;
    public final OtaDeviceInfo otaDeviceInfo;
    public final boolean versionCheckEnabled;
    public final boolean bankCheckEnabled;

    private LoadParams(Builder builder) {
        primaryIcType = builder.primaryIcType;
        filePath = builder.filePath;
        fileIndicator = builder.fileIndicator;
        otaDeviceInfo = builder.otaDeviceInfo;
        versionCheckEnabled = builder.versionCheckEnabled;
        bankCheckEnabled = builder.bankCheckEnabled;
    }

    public static class Builder {
        private int primaryIcType;
        private String filePath;
        private int fileIndicator = -1;
        private OtaDeviceInfo otaDeviceInfo;
        private boolean versionCheckEnabled;
        private boolean bankCheckEnabled;

        public Builder setPrimaryIcType(int primaryIcType) {
            this.primaryIcType = primaryIcType;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setFileIndicator(int fileIndicator) {
            this.fileIndicator = fileIndicator;
            return this;
        }

        public Builder setOtaDeviceInfo(OtaDeviceInfo otaDeviceInfo) {
            this.otaDeviceInfo = otaDeviceInfo;
            return this;
        }

        public Builder setVersionCheckEnabled(boolean versionCheckEnabled) {
            this.versionCheckEnabled = versionCheckEnabled;
            return this;
        }

        public Builder setBankCheckEnabled(boolean bankCheckEnabled) {
            this.bankCheckEnabled = bankCheckEnabled;
            return this;
        }

        public LoadParams build() {
            return new LoadParams(this);
        }
    }
}
