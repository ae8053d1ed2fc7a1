// Stand-in for the Realtek DFU SDK's advertising parser (com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord),
// which no registry serves.
package com.realsil.sdk.core.bluetooth.scanner;

import android.util.SparseArray;

import com.realsil.sdk.core.utility.DataConverter;

public class SpecScanRecord {
    private final SparseArray<byte[]> manufacturerData;
    private final byte[] bytes;

    private SpecScanRecord(SparseArray<byte[]> manufacturerData, byte[] bytes) {
        this.manufacturerData = manufacturerData;
        this.bytes = bytes;
    }

    /**
     * Reads the advertising structures (length, type, data); type 0xFF holds a 16-bit
     * little-endian manufacturer id and then its data. Null for null or malformed bytes.
     */
    public static SpecScanRecord parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        SparseArray<byte[]> manufacturerData = new SparseArray<>();
        int pos = 0;
        while (pos < scanRecord.length) {
            int length = scanRecord[pos++] & 0xFF;
            if (length == 0) {
                break;
            }
            if (pos + length > scanRecord.length) {
                return null;
            }
            int type = scanRecord[pos] & 0xFF;
            if (type == 0xFF && length >= 3) {
                int id = (scanRecord[pos + 1] & 0xFF) | ((scanRecord[pos + 2] & 0xFF) << 8);
                byte[] data = new byte[length - 3];
                System.arraycopy(scanRecord, pos + 3, data, 0, data.length);
                manufacturerData.put(id, data);
            }
            pos += length;
        }
        return new SpecScanRecord(manufacturerData, scanRecord);
    }

    public byte[] getManufacturerSpecificData(int manufacturerId) {
        return manufacturerData.get(manufacturerId);
    }

    @Override
    public String toString() {
        return "SpecScanRecord{" + DataConverter.bytes2Hex(bytes) + "}";
    }
}
