/*
 * Empty package-private class with no members or behavior.
 */
package com.privador.android.sdk;

class PlaceholderClass {
}
