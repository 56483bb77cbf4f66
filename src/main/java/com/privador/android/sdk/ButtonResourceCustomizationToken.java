/*
 * Gson type for copying a ButtonResourceCustomization so its background resource id survives.
 */
package com.privador.android.sdk;

import com.google.gson.reflect.TypeToken;
import com.privador.android.sdk.customization.ButtonResourceCustomization;

final class ButtonResourceCustomizationToken extends TypeToken<ButtonResourceCustomization> {}
