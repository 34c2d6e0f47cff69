package com.jalrolix.cs.ndkaes;

import android.util.Base64;

/**
 * JNI를 이용한 AES Class (native enc, dec..)<br>
 * 
 */
public class NdkAes {

    final private static String TAG = "NdkAes";

    /**
     * Set only when the native library loads; otherwise encrypt and decrypt always return null
     * instead of throwing.
     */
    private static boolean mUsable = false;

    static {
        try {
            System.loadLibrary("ndk_aes");
            mUsable = true;
        } catch (UnsatisfiedLinkError e) {
        }
    }

    private static final int ENCRYPT = 0;
    private static final int DECRYPT = 1;
    private static final String CHARSET = "UTF-8";

    private native static byte[] nativeCrypt(byte[] plainText, int mode);

    /**
     * 암호화
     * @param plainText 일반 Text
     * @param isBase64 변환형태 Base64 ? Hex String
     * @return String 암호화된 문자열
     */
    public static String encrypt(String plainText, boolean isBase64) {
        if (!mUsable)
            return null;

        if (plainText == null || plainText.length() < 1)
            return null;

        String rtn = null;

        // 1. String to Byte
        byte[] plainBytes = null;
        try {
            plainBytes = plainText.getBytes(CHARSET);

            // 2. encrypt (native)
            byte[] result = nativeCrypt(plainBytes, ENCRYPT);

            if (isBase64) {
                // 3. Byte to Base64(ASCII)
                rtn = Base64.encodeToString(result, Base64.NO_WRAP);
            } else {
                rtn = bytes2HexStr(result);
            }

        } catch (Exception ex) {
            // Any failure, including a native error, becomes null, just like empty input.
            return null;
        }
        return rtn;
    }

    /**
     * 복호화
     * @param encText 암호화 문자열(Base64, Hex String)
     * @param isBase64 변환형태 Base64 ? Hex String
     * @return String 평문
     */
    public static String decrypt(String encText, boolean isBase64) {
        if (!mUsable)
            return null;

        if (encText == null || encText.length() < 1)
            return null;

        String rtn = null;

        // 1. Base64(ASCII) / Hex String to Byte
        byte[] encBytes = null;
        try {
            if (isBase64) {
                // NO_WRAP matches the single-line Base64 that encrypt produces.
                encBytes = Base64.decode(encText, Base64.NO_WRAP);
            } else {
                encBytes = hexStr2Bytes(encText);
            }

            // 2. decrypt (native)
            byte[] result = nativeCrypt(encBytes, DECRYPT);

            // 3. Byte to String
            rtn = new String(result, CHARSET);

        } catch (Exception ex) {
            return null;
        }
        return rtn;
    }

    /**
     * Hex String to Byte[]
     * @param hexStr 변환할 HexString
     * @return byte[] Byte Array
     */
    public static byte[] hexStr2Bytes(String hexStr) {
        // An empty string returns null, but a null string throws.
        if (hexStr.length() < 1)
            return null;
        // An odd-length string drops its last character, so "abc" gives one byte.
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            // A non-hex character throws NumberFormatException, which decrypt turns into null.
            int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
            // For "ff": 15 * 16 + 15 = 255, stored as byte -1.
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    /**
     * Byte to Hex String 변환
     * @param data 변환할 Byte Array
     * @param outStyle 각 바이트 앞 "0x", 뒤 ", " 구분자 추가 여부
     * @return String
     */
    public static String bytes2HexStr(byte[] data, boolean outStyle) {
        if (data == null || data.length == 0)
            return null;
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            if (outStyle) {
                buf.append("0x");
            }
            if ((data[i] & 0xFF) < 16) {
                buf.append("0");
            }
            buf.append(Long.toHexString(data[i] & 0xFF));
            if (outStyle) {
                buf.append(", ");
            }
        }
        return buf.toString();
    }
    
    public static String bytes2HexStr(byte[] data) {
        if (data == null || data.length == 0)
            return null;
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // toHexString leaves out the leading zero, so 0x0A would become "a"; this pads it to
            // "0a".
            if ((data[i] & 0xFF) < 16) {
                buf.append("0");
            }
            // Masking with 0xFF stops sign extension, so byte -1 prints "ff", not sixteen f's.
            buf.append(Long.toHexString(data[i] & 0xFF));
        }
        return buf.toString();
    }

}
