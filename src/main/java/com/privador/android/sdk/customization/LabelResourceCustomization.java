package com.privador.android.sdk.customization;

import org.garmeza.threeds.core.ui.LabelCustomization;

/**
 * A label customization whose background is a drawable resource of the app.
 */
public class LabelResourceCustomization extends LabelCustomization {

    private int backgroundResourceId;

    public int getBackgroundResourceId() {
        return backgroundResourceId;
    }

    public void setBackgroundResourceId(int backgroundResourceId) {
        this.backgroundResourceId = backgroundResourceId;
    }
}
