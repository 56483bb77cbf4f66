/*
 * Gson type for copying a LabelResourceCustomization so its background resource id survives.
 */
package com.privador.android.sdk;

import com.google.gson.reflect.TypeToken;
import com.privador.android.sdk.customization.LabelResourceCustomization;

final class LabelCustomizationToken extends TypeToken<LabelResourceCustomization> {}
