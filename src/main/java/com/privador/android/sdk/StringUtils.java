/*
 * Static string helpers used across the SDK for number formatting, Base64 decoding, hex encoding,
 * SHA-256 digests and emptiness checks. The shared stringComparator orders strings with null
 * treated as empty.
 */
package com.privador.android.sdk;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.Locale;

final class StringUtils {
  static final Comparator<String> stringComparator = new StringComparator();
  static String defaultCharset = "UTF-8";

  /**
   * Rounds to three decimals with a dot separator. For example, 1.23456 gives "1.235".
   */
  static String formatDouble(double d) {
    return String.format(Locale.US, "%.3f", d).replace(",", ".");
  }

  /**
   * Uses Float.toString, so 2.5f gives "2.5" and very large or small values use exponent notation.
   */
  static String formatFloat(float f) {
    return ((Float) f).toString().replace(",", "");
  }

  static String nullToEmpty(String str) {
    return str == null ? "" : str;
  }

  /**
   * A null input throws IllegalArgumentException. Decoded bytes are read as UTF-8.
   */
  static String decodeBase64(String encodedStr, int base64Options) {
    if (encodedStr == null) {
      throw new IllegalArgumentException("encodedStr should not be null");
    }
    byte[] decoded = Base64.decode(encodedStr, base64Options);
    try {
      return new String(decoded, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Each byte is split into high and low nibbles, each masked with 0x0F to avoid sign extension.
   * So byte -1 gives "ff", and output is lowercase with two characters per byte.
   */
  static String toHex(byte[] bytes) {
    int bytesLength = bytes.length;
    StringBuilder sb = new StringBuilder(bytesLength * 2);
    for (int i = 0; i < bytesLength; i++) {
      byte b = bytes[i];
      sb.append(Integer.toHexString((b >> 4) & 0x0F));
      sb.append(Integer.toHexString(b & 0x0F));
    }
    return sb.toString();
  }

  /**
   * Decodes URL-safe Base64, where '-' and '_' replace '+' and '/', with NO_WRAP.
   */
  static String decodeUrlSafeBase64(String modifiedFileNameBase64) {
    int urlSafeFlags = Base64.URL_SAFE | Base64.NO_WRAP;
    return StringUtils.decodeBase64(modifiedFileNameBase64, urlSafeFlags);
  }

  static String sha256Hex(byte[] bytes) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      digest.reset();
      byte[] resultBytes = digest.digest(bytes);
      return StringUtils.toHex(resultBytes);
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Converts the input with the platform default charset before hashing.
   */
  static String sha256HexOf(String input) {
    byte[] inputBytes = input.getBytes();
    return sha256Hex(inputBytes);
  }

  static boolean isNotEmpty(String str) {
    return !isEmpty(str);
  }

  /**
   * True for null or a zero-length string.
   */
  static boolean isEmpty(String str) {
    return TextUtils.isEmpty(str);
  }
}
