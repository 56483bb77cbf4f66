package com.privador.android.sdk.customization;

import org.garmeza.threeds.core.ui.ButtonCustomization;

/**
 * A button customization whose background is a drawable resource of the app.
 */
public class ButtonResourceCustomization extends ButtonCustomization {

    private int backgroundResourceId;

    public int getBackgroundResourceId() {
        return backgroundResourceId;
    }

    public void setBackgroundResourceId(int backgroundResourceId) {
        this.backgroundResourceId = backgroundResourceId;
    }
}
