/*
 * Gson type used by CustomizationCopier to copy a plain ButtonCustomization.
 */
package com.privador.android.sdk;

import com.google.gson.reflect.TypeToken;

import org.garmeza.threeds.core.ui.ButtonCustomization;

final class ButtonBaseCustomizationToken extends TypeToken<ButtonCustomization> {}
