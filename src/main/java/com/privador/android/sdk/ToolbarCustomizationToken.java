/*
 * Gson type used by CustomizationCopier to copy a ToolbarCustomization.
 */
package com.privador.android.sdk;

import com.google.gson.reflect.TypeToken;

import org.garmeza.threeds.core.ui.ToolbarCustomization;

final class ToolbarCustomizationToken extends TypeToken<ToolbarCustomization> {}
