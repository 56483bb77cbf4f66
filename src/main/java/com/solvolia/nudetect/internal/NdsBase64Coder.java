/*
 * Encodes bytes as Base64 text using the standard alphabet with '=' padding and decodes such text
 * back. The URL-safe variants delegate to these, swapping '+' and '/' for '-' and '_' and dropping
 * padding.
 */
package com.solvolia.nudetect.internal;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class NdsBase64Coder {

    //region Constants
    private final static char[] BASE64CODES = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    //endregion

    //region Constructors
    private NdsBase64Coder() {}
    //endregion

    public static char[] encode(byte[] data) {
        if(data != null) {
            String base64 = "";
            String padding = "";
            // Each step packs up to three bytes into a 24-bit value; a missing byte stays zero and
            // adds one '='. Example: the single byte 0x4D gives 0x4D0000, which splits into
            // indexes 19, 16, 0 and 0, giving "TQAA"; the two padding marks then replace the last
            // two characters, giving "TQ==". A null or empty input gives an empty result.
            for (int i = 0; i < data.length; i+=3) {
                int srcBytes = (data[i] & 0xff) << 16;
                int secondIndex = i + 1;
                if (secondIndex < data.length) {
                    srcBytes = srcBytes | ((data[secondIndex] & 0xff) << 8);
                } else {
                    padding += "=";
                }

                int thirdIndex = i + 2;
                if (thirdIndex < data.length) {
                    srcBytes = srcBytes | (data[thirdIndex] & 0xff);
                } else {
                    padding += "=";
                }

                int cypher1 = (srcBytes >> 18) & 0x3f;
                int cypher2 = (srcBytes >> 12) & 0x3f;
                int cypher3 = (srcBytes >> 6) & 0x3f;
                int cypher4 = srcBytes & 0x3f;
                base64 += String.valueOf(BASE64CODES[cypher1]) +
                          BASE64CODES[cypher2] +
                          BASE64CODES[cypher3] +
                          BASE64CODES[cypher4];
            }
            base64 = base64.substring(0, base64.length() - padding.length());
            base64 += padding;
            return base64.toCharArray();
        } else {
            return new char[0];
        }
    }

    public static byte[] decode(String base64) {
        if(base64 != null && !base64.isEmpty()) {
            StringBuilder zeroPaddings = new StringBuilder();
            int i = 0;
            // Trailing '=' characters are counted and stripped, then replaced by at most two 'A's,
            // which decode as zero bits; the extra bytes they produce are cut off at the end.
            // Example: "TQ==" becomes "TQAA", which decodes to 0x4D, 0, 0, and trimming two bytes
            // leaves 0x4D.
            while (i++ < base64.length() - 1 && base64.charAt(base64.length() - i) == '=') {
                zeroPaddings.append('A');
            }
            String paddings = zeroPaddings.substring(0, Math.min(zeroPaddings.length(), 2));
            base64 = base64.substring(0, base64.length() - zeroPaddings.length());
            base64 += paddings;
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            int subStringIndex = 0;
            // Only whole four-character groups are read, so a trailing partial group is ignored; a
            // group holding any character outside the alphabet writes nothing.
            while(subStringIndex < base64.length() - 3) {
                int index1 = new String(BASE64CODES).indexOf(String.valueOf(base64.charAt(subStringIndex)));
                int index2 = new String(BASE64CODES).indexOf(String.valueOf(base64.charAt(subStringIndex + 1)));
                int index3 = new String(BASE64CODES).indexOf(String.valueOf(base64.charAt(subStringIndex + 2)));
                int index4 = new String(BASE64CODES).indexOf(String.valueOf(base64.charAt(subStringIndex + 3)));

                if(-1 != index1 && -1 != index2 && -1 != index3 && -1 != index4 ) {
                    int indexes = (index1 << 18) +
                                  (index2 << 12) +
                                  (index3 << 6) +
                                  index4;
                    result.write((char)((indexes >>> 16) & 0xff)); // Triple Byte
                    result.write((char)((indexes >>> 8) & 0xff)); // Triple Byte
                    result.write((char) (indexes & 0xff)); // Triple Byte
                }
                subStringIndex = subStringIndex + 4;
            }
            byte[] data = result.toByteArray();
            return Arrays.copyOfRange(data,0, Math.max(0, data.length - paddings.length()));
        } else {
            return new byte[0];
        }
    }

    public static char[] urlEncode(byte[] data) {
        String base64 = new String(encode(data));
        // Remove all padding
        base64 = base64.replaceAll("=+$", "");
        // Replace URL-unsafe characters
        base64 = base64.replaceAll("\\+", "-");
        base64 = base64.replaceAll("/", "_");
        return base64.toCharArray();
    }

    public static byte[] urlDecode(String s)
    {
        String base64 = s;
        // Restore standard Base64 characters
        base64 = base64.replaceAll("-", "+");
        base64 = base64.replaceAll("_", "/");
        // Add padding
        switch (base64.length() % 4) {
            case 0:
                break;
            case 2:
                base64 += "==";
                break;
            case 3:
                base64 += "=";
                break;
            default:
                return new byte[0];
        }
        return decode(base64);
    }
}
