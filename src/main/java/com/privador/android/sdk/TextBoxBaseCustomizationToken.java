/*
 * Gson type used by CustomizationCopier to copy a plain TextBoxCustomization.
 */
package com.privador.android.sdk;

import com.google.gson.reflect.TypeToken;

import org.garmeza.threeds.core.ui.TextBoxCustomization;

final class TextBoxBaseCustomizationToken extends TypeToken<TextBoxCustomization> {}
