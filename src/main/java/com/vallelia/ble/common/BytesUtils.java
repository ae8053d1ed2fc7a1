package com.vallelia.ble.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;

public class BytesUtils {

    private static String DEFAULT_CHARSET = "UTF-8";

    /**
     * Each byte is shifted by its distance from the end in bytes and masked to unsigned, so
     * {1, 2} gives (1 << 8) + 2 = 258.
     */
    public static int bytesToIntBE(byte[] bytes) {
        int value = 0;
        int endIdx = bytes.length - 1;
        for (int i = endIdx; i >= 0; i--) {
            int shift = (endIdx - i) * 8;
            value += (bytes[i] & 0xFF) << shift;
        }
        return value;
    }

    public static byte[] toUtf8Bytes(String str) {
        return stringToBytes(str, DEFAULT_CHARSET);
    }

    /**
     * Returns only the first hex digit's character, so 0x2A yields the byte for '2'.
     */
    public static byte intToHexCharByte(int value) {
        String hexString = Integer.toHexString(value);
        return (byte) hexString.charAt(0);
    }

    /**
     * Reads len bytes big-endian from offset and masks each to unsigned; {0x01, 0x02} gives 0x0102
     * = 258. Above 4 bytes the high bytes shift out of the int.
     */
    public static int bytesToIntBE(byte[] bytes, int offset, int len) {
        int value = 0;
        int remaining = len - 1;
        while (remaining >= 0) {
            value = (value << 8) | (bytes[offset] & 255);
            remaining--;
            offset++;
        }
        return value;
    }

    /**
     * Little-endian read that walks backwards from the last byte, so {0x02, 0x01} gives 0x0102 =
     * 258.
     */
    public static int bytesToIntLE(byte[] bytes, int offset, int len) {
        int value = 0;
        int i = 0;
        int idx = (offset + len) - 1;
        while (i < len) {
            value = (value << 8) | (bytes[idx] & 255);
            i++;
            idx--;
        }
        return value;
    }

    /**
     * Writes the low length bytes of value big-endian starting at startIdx; higher bytes are
     * dropped.
     */
    public static void writeLongTo(long value, byte[] arr, int startIdx, int length) {
        int i = length - 1;
        while (i >= 0) {
            arr[startIdx] = (byte) (value >> (i * 8));
            i--;
            startIdx++;
        }
    }

    /**
     * Stores value into arr for length bytes starting at startIdx.
     */
    public static void fillByte(byte[] arr, byte value, int startIdx, int length) {
        int i = startIdx + length;
        int count = 0;
        while (startIdx < i) {
            // store value at each position in the range
            arr[startIdx] = value;
            startIdx++;
            count++;
        }
    }

    /**
     * Always writes from out[0]; out must hold at least len bytes.
     */
    public static void copyBytes(byte[] src, byte[] out, int srcPos, int len) {
        for (int i = 0; i < len; i++) {
            out[i] = src[srcPos];
            srcPos++;
        }
    }

    /**
     * Only the low 8 bits are used, least significant first: 6 gives {0,1,1,0,0,0,0,0}.
     */
    public static byte[] intToBits(int value) {
        byte result = (byte) value;
        byte[] arrayOfInt = new byte[8];
        for (int i = 0; i <= 7; i++) {
            byte bit = (byte) (result & 1);
            arrayOfInt[i] = bit;
            result >>= 1;
        }
        return arrayOfInt;
    }

    /**
     * Big-endian into a new array; 0x0102 with length 3 gives {0x00, 0x01, 0x02}.
     */
    public static byte[] longToBytes(long value, int byteArrayLength) {
        byte[] byteArray = new byte[byteArrayLength];
        int offset = 0;
        int i = byteArrayLength - 1;

        while (i >= 0) {
            byteArray[offset] = (byte) (value >> (8 * i));
            i--;
            offset++;
        }

        return byteArray;
    }

    /**
     * Null or empty input returns null, not an empty array. Entries are lowercase and zero-padded
     * to two digits.
     */
    public static String[] bytesToHexArray(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        String[] str = new String[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            String hexString = Integer.toHexString(bytes[i] & 255);
            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }
            str[i] = hexString;
        }
        return str;
    }


    public static byte intToByte(int i) {
        return (byte) (i & 255);
    }

    /**
     * Big-endian; for lengths above 4 the shift count wraps modulo 32, so upper bytes repeat lower
     * ones.
     */
    public static byte[] intToBytes(int value, int byteArrayLength) {
        byte[] byteArray = new byte[byteArrayLength];
        int offset = 0;
        int i = byteArrayLength - 1;

        while (i >= 0) {
            byteArray[offset] = (byte) (value >> (8 * i));
            i--;
            offset++;
        }

        return byteArray;
    }

    /**
     * Same layout as intToBytes but in place; returns arr for chaining.
     */
    public static byte[] writeIntTo(int value, byte[] arr, int startIdx, int length) {
        int i = length - 1;
        while (i >= 0) {
            arr[startIdx] = (byte) (value >> (i * 8));
            i--;
            startIdx++;
        }
        return arr;
    }


    public static byte[] concatBytes(byte[] firstArray, byte[] secondArray) {
        byte[] mergedArray = new byte[firstArray.length + secondArray.length];
        System.arraycopy(firstArray, 0, mergedArray, 0, firstArray.length);
        System.arraycopy(secondArray, 0, mergedArray, firstArray.length, secondArray.length);
        return mergedArray;
    }

    /**
     * Expects colon-separated hex pairs; more than six parts overflow the array and a bad pair
     * throws NumberFormatException.
     */
    public static byte[] macToBytes(String macAddress) {
        byte[] bytes = new byte[6];
        String[] split = macAddress.split(":");
        for (int i = 0; i < split.length; i++) {
            bytes[i] = (byte) Integer.parseInt(split[i], 16);
        }
        return bytes;
    }

    /**
     * Returns null on any I/O failure; the stream stays open if read throws.
     */
    public static byte[] readFileBytes(String filePath) {
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Big-endian unsigned read; lengths above 8 push the early bytes out.
     */
    public static long bytesToLong(byte[] arr, int startIdx, int length) {
        long result = 0L;
        int i = length - 1;

        while (i >= 0) {
            result = (result << 8) | (arr[startIdx] & 0xFF);
            i--;
            startIdx++;
        }

        return result;
    }

    /**
     * Null or whitespace-only input gives an empty array; an unknown charset gives null.
     */
    public static byte[] stringToBytes(String origin, String charset) {
        byte[] target = null;
        try {
            if (origin == null || origin.trim().equals("")) {
                return new byte[]{};
            }
            target = origin.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * Returns "" if decoding fails.
     */
    public static String bytesToUtf8String(byte[] bytes) {
        String tempStr = "";
        try {
            tempStr = new String(bytes, DEFAULT_CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return tempStr;
    }


    public static byte[] encodeUtf8(String str) {
        return stringToBytes(str, DEFAULT_CHARSET);
    }

    /**
     * Adds 256 in two steps, so -1 becomes 255.
     */
    public static int toUnsignedInt(byte b) {
        int res = b;
        if (res < 0) {
            res += 0x80;
            res += 0x80;
        }

        return res;
    }

    /**
     * Returns null when the range runs past the end; output is uppercase with no separators.
     */
    public static String bytesToHexRange(byte[] bytes, int start, int count) {
        if (bytes.length < start + count) {
            return null;
        }

        String result = "";
        for (int i = 0; i < count; i++) {
            result += String.format("%02X", bytes[start + i]);
        }
        return result;
    }

    /**
     * @param <T> 数组类型，兼容多态
     */
    public static <T> T reverseArray(T reArray) {
        // Works on primitive and object arrays through reflection; the input is copied first and
        // stays unchanged.
        int len = Array.getLength(reArray);
        Class clazz = reArray.getClass().getComponentType();
        Object newArr = Array.newInstance(clazz, len);

        System.arraycopy(reArray, 0, newArr, 0, len);

        for (int i = 0; i < len / 2; i++) {
            Object temp = Array.get(newArr, i);
            Array.set(newArr, i, Array.get(newArr, len - i - 1));
            Array.set(newArr, len - i - 1, temp);
        }
        return (T)newArr;
    }

    /**
     * Null or empty input returns null; every byte, including the last, is followed by a space.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv).append(" ");
        }
        return stringBuilder.toString();
    }

}
