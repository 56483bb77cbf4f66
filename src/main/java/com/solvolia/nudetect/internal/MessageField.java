/*
 * Adds message field-type tags to the base ones; every constant is a plain BaseField.Type built
 * once at class load, and since Type has no state and overrides neither equals nor toString, tags
 * compare by reference and print as Object's default text.
 */
package com.solvolia.nudetect.internal;

public class MessageField
{
	/**
	 * Extending BaseField.Type makes the base tags reachable through this name too, so
	 * MessageField.Type.STRING and BaseField.Type.STRING are one object.
	 */
	public static class Type extends BaseField.Type
	{
		/**
		 * Declared and built as the base type rather than this subclass, so instanceof
		 * MessageField.Type is false for every tag here and in BaseField.
		 */
		public static final BaseField.Type BOOLEAN = new BaseField.Type();

		public static final BaseField.Type ACS_INTERFACE = new BaseField.Type();
		public static final BaseField.Type ACSUI_TEMPLATE = new BaseField.Type();
		public static final BaseField.Type CONSENT = new BaseField.Type();
		public static final BaseField.Type API_VERSION_TYPE = new BaseField.Type();
		public static final BaseField.Type UUID = new BaseField.Type();
		public static final BaseField.Type URL = new BaseField.Type();
		public static final BaseField.Type MESSAGE_EXTENSION_ATTRIBUTES = new BaseField.Type();
		public static final BaseField.Type EMV_ERROR_MESSAGE = new BaseField.Type();
		public static final BaseField.Type ERROR_CODE = new BaseField.Type();
		public static final BaseField.Type ERROR_COMPONENT = new BaseField.Type();
		public static final BaseField.Type MSG_TYPE = new BaseField.Type();
		public static final BaseField.Type MESSAGE_VERSION_TYPE = new BaseField.Type();
		public static final BaseField.Type BASE64 = new BaseField.Type();
		public static final BaseField.Type CANCEL_INDICATOR = new BaseField.Type();
		public static final BaseField.Type MESSAGE_CATEGORY_TYPE = new BaseField.Type();
		public static final BaseField.Type TRANSACTION_STATUS = new BaseField.Type();
		public static final BaseField.Type TRANSACTION_REASON = new BaseField.Type();
		public static final BaseField.Type BOOLEAN_YES_NO = new BaseField.Type();
		public static final BaseField.Type ACS_RENDERING_TYPE = new BaseField.Type();
		public static final BaseField.Type AUTHENTICATION_TYPE = new BaseField.Type();
		public static final BaseField.Type BASE64_URL = new BaseField.Type();
		public static final BaseField.Type WHITELIST_STATUS = new BaseField.Type();
		public static final BaseField.Type WHITELIST_STATUS_SOURCE = new BaseField.Type();
		public static final BaseField.Type ERROR = new BaseField.Type();
		public static final BaseField.Type CHALLENGE_OUTCOME = new BaseField.Type();
		public static final BaseField.Type RESULTS_RESPONSE = new BaseField.Type();
		public static final BaseField.Type IMAGE_SIZES = new BaseField.Type();
		/**
		 * UNKNOWN is just another distinct instance; nothing in this class maps unrecognized input
		 * to it.
		 */
		public static final BaseField.Type UNKNOWN = new BaseField.Type();
	}
}
