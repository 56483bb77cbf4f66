/*
 * Gson type for copying a TextBoxResourceCustomization with its background resource id.
 */
package com.privador.android.sdk;

import com.google.gson.reflect.TypeToken;
import com.privador.android.sdk.customization.TextBoxResourceCustomization;

final class TextBoxResourceCustomizationToken extends TypeToken<TextBoxResourceCustomization> {}
