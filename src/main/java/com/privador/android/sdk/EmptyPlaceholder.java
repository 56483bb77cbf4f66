/*
 * Declares an empty package-private class with no members.
 */
package com.privador.android.sdk;

class EmptyPlaceholder {
}
