package com.privador.android.sdk.customization;

import org.garmeza.threeds.core.ui.TextBoxCustomization;

/**
 * A text box customization whose background is a drawable resource of the app.
 */
public class TextBoxResourceCustomization extends TextBoxCustomization {

    private int backgroundResourceId;

    public int getBackgroundResourceId() {
        return backgroundResourceId;
    }

    public void setBackgroundResourceId(int backgroundResourceId) {
        this.backgroundResourceId = backgroundResourceId;
    }
}
