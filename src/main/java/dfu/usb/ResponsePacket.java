package dfu.usb;

public class ResponsePacket {
    public int value;
    public byte[] payload;

    /**
     * Null below four bytes. Bytes 0-3 give value, little-endian (01 02 00 00 gives 513); the rest
     * is payload, null if none.
     */
    public static ResponsePacket parse(byte[] data) {
        if (data == null || data.length < 4)
            return null;

        ResponsePacket rp = new ResponsePacket();
        byte b0 = data[0];
        byte b1 = data[1];
        byte b2 = data[2];
        byte b3 = data[3];
        int i0 = ((int) b3) << 24 & 0xff000000;
        int i1 = ((int) b2) << 16 & 0xff0000;
        int i2 = ((int) b1) << 8 & 0xff00;
        int i3 = (int) b0 & 0xff;

        int cucumber = i0 | i1 | i2 | i3;
        rp.value = cucumber;
        if (data.length > 4) {
            rp.payload = new byte[data.length - 4];
            System.arraycopy(data, 4, rp.payload, 0, data.length - 4);
        }
        return rp;
    }

}
