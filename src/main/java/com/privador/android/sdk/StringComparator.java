/*
 * Orders strings lexicographically, treating null as "". As a result, null ties with "" and sorts
 * before any non-empty string.
 */
package com.privador.android.sdk;

import java.util.Comparator;

final class StringComparator implements Comparator<String> {
  public int compareStrings(String o1, String o2) {
    return StringUtils.nullToEmpty(o1).compareTo(StringUtils.nullToEmpty(o2));
  }

  public int compare(String o1, String o2) {
    return compareStrings(o1, o2);
  }
}
