// Stand-in for the Realtek DFU SDK's CRC (util.CrcCalculator), which no registry serves: CRC-16
// with polynomial 0x1021, initial value 0xFFFF, no reflection (CRC-16/CCITT-FALSE).
package util;

public final class CrcCalculator {
    private CrcCalculator() {
    }

    /** The CRC of length bytes from offset, 0 to 0xFFFF: "123456789" gives 0x29B1. */
    public static int calculate(byte[] data, int offset, int length) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
