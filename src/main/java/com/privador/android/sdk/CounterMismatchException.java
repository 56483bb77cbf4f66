/*
 * Checked exception with a fixed message reporting that the SDK and ACS counters differ.
 */
package com.privador.android.sdk;

class CounterMismatchException extends Exception {
  CounterMismatchException() {
    super("SDKCounterAtoS and ACSCounterAtoS do not match!");
  }
}
