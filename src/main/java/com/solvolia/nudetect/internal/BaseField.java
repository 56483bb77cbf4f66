/*
 * Defines field-type tags as distinct instances of an empty Type, equal only when they are the
 * same object.
 */
package com.solvolia.nudetect.internal;

public class BaseField
{
	public static class Type
	{
		public static final Type OBJECT = new Type();

		public static final Type DOUBLE = new Type();
		public static final Type INTEGER = new Type();

		public static final Type STRING = new Type();

		public static final Type EMAIL = new Type();
		public static final Type IP = new Type();
	}
}
