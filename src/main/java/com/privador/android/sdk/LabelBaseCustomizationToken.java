/*
 * Gson type used by CustomizationCopier to copy a plain LabelCustomization.
 */
package com.privador.android.sdk;

import com.google.gson.reflect.TypeToken;

import org.garmeza.threeds.core.ui.LabelCustomization;

final class LabelBaseCustomizationToken extends TypeToken<LabelCustomization> {}
