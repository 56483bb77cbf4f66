package com.nimbusds.jose.crypto.a;

import java.math.BigInteger;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.EllipticCurve;

/**
 * Curve utilities.
 */
public class CurveUtils {


	/**
	 * Tests if the specified coordinates are points on the curve defined by
	 * the given parameters.
	 *
	 * @param x      The x-coordinate. Must not be {@code null}.
	 * @param y      The y-coordinate. Must not be {@code null}.
	 * @param params The curve parameters. Must not be {@code null}.
	 *
	 * @return {@code true} if the coordinates are found to be on the curve,
	 *         else {@code false}.
	 */
	public static boolean isPointOnCurve(final BigInteger x,
					     final BigInteger y,
					     final ECParameterSpec params) {

		// Check each side of the equation
		// y^2 = x^3 + ax + b (mod p)
		EllipticCurve curve = params.getCurve();
		BigInteger a = curve.getA();
		BigInteger b = curve.getB();
		BigInteger p = ((ECFieldFp) curve.getField()).getP();
		BigInteger ls = y.pow(2).mod(p);
		BigInteger rs = x.pow(3).add(a.multiply(x)).add(b).mod(p);
		return ls.equals(rs);
	}
}
