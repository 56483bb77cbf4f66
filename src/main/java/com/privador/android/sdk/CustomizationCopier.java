/*
 * copyUiCustomization walks the label, text box, every ButtonType and toolbar part, copies each
 * one present through a private helper, and carries the theme id across directly. Each helper
 * builds a new object by parsing back the JSON of the original, so later changes to the caller's
 * customization do not reach the copy.
 */
package com.privador.android.sdk;

import com.google.gson.Gson;
import com.privador.android.sdk.customization.ButtonResourceCustomization;
import com.privador.android.sdk.customization.LabelResourceCustomization;
import com.privador.android.sdk.customization.TextBoxResourceCustomization;

import org.garmeza.threeds.core.ui.ButtonCustomization;
import org.garmeza.threeds.core.ui.ButtonType;
import org.garmeza.threeds.core.ui.LabelCustomization;
import org.garmeza.threeds.core.ui.TextBoxCustomization;
import org.garmeza.threeds.core.ui.ToolbarCustomization;
import org.garmeza.threeds.core.ui.UiCustomization;

/*
Copies UI customizations through a Gson round trip, keeping the resource-based subclasses.
 */
final class CustomizationCopier {
    /**
     * Gson serializes by runtime class, so a resource subclass's id reaches the JSON; choosing the
     * matching token on the way back keeps it, where the base type would drop it.
     */
    private static ButtonCustomization copyButtonCustomization(ButtonCustomization origin) {
        Gson gson = new Gson();
        ButtonCustomization copy;

        // A ButtonResourceCustomization with a background id comes back as a
        // ButtonResourceCustomization with that same id.
        copy = gson.fromJson(gson.toJson(origin), (origin instanceof ButtonResourceCustomization)
                ? new ButtonResourceCustomizationToken().getType()
                : new ButtonBaseCustomizationToken().getType());

        return copy;
    }

    private static LabelCustomization copyLabelCustomization(LabelCustomization origin) {
        Gson gson = new Gson();

        return gson.fromJson(gson.toJson(origin), (origin instanceof LabelResourceCustomization)
                ? new LabelCustomizationToken().getType()
                : new LabelBaseCustomizationToken().getType());
    }

    private static TextBoxCustomization copyTextBoxCustomization(TextBoxCustomization origin) {
        Gson gson = new Gson();

        return gson.fromJson(gson.toJson(origin), (origin instanceof TextBoxResourceCustomization)
                ? new TextBoxResourceCustomizationToken().getType()
                : new TextBoxBaseCustomizationToken().getType());
    }

    /**
     * The toolbar has only one customization type, so one token serves.
     */
    private static ToolbarCustomization copyToolbarCustomization(ToolbarCustomization origin) {
        Gson gson = new Gson();

        return gson.fromJson(gson.toJson(origin), new ToolbarCustomizationToken().getType());
    }

    /**
     * target must be non-null; parts it lacks stay unset on the copy.
     */
    static UiCustomization copyUiCustomization(UiCustomization target) {
        UiCustomization copy = new UiCustomization();
        LabelCustomization labelCustomization = target.getLabelCustomization();
        TextBoxCustomization textBoxCustomization = target.getTextBoxCustomization();
        ButtonCustomization buttonCustomization;
        ToolbarCustomization toolbarCustomization;

        if (labelCustomization != null) {
            copy.setLabelCustomization(copyLabelCustomization(labelCustomization));
        }

        if (textBoxCustomization != null) {
            copy.setTextBoxCustomization(copyTextBoxCustomization(textBoxCustomization));
        }

        // Walking every ButtonType picks up each button customization, whichever button it was
        // registered for.
        for (ButtonType buttonType : ButtonType.values()) {
            buttonCustomization = target.getButtonCustomization(buttonType);

            if (buttonCustomization != null) {
                copy.setButtonCustomization(copyButtonCustomization(buttonCustomization), buttonType);
            }
        }

        toolbarCustomization = target.getToolbarCustomization();
        if (toolbarCustomization != null) {
            copy.setToolbarCustomization(copyToolbarCustomization(toolbarCustomization));
        }

        // The theme is a plain resource id, so it is carried over as is rather than through Gson.
        if (target.getTheme() != null) {
            copy.setTheme(target.getTheme());
        }

        return copy;
    }
}
