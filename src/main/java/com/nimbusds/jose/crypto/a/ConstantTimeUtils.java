package com.nimbusds.jose.crypto.a;

/**
 * Utilities for constant time comparisons.
 */
public class ConstantTimeUtils {


	/**
	 * Tests the equality of two bytes arrays in constant time.
	 *
	 * @param x The first byte array. May be zero-length.
	 * @param y The second byte array. May be zero-length.
	 *
	 * @return {@code true} if the two byte arrays are equal, else
	 *         {@code false}.
	 */
	public static boolean areEqual(final byte[] x, final byte[] y) {

		if (x.length != y.length) {
			return false;
		}

		int comp = 0;

		for (int i=0; i < x.length; i++) {

			comp |= x[i] ^ y[i];
		}

		// Done, if it falls through then the two byte arrays must be equal
		return comp == 0;
	}
}
