/*
 * Applies a UiCustomization to the challenge views and activity. The constructor splits it into
 * label, text box, toolbar and theme parts, while button settings are looked up per ButtonType on
 * each call. Each customize method changes only what is set, treating null strings and zero sizes,
 * radii and resource ids as not set; with a null UiCustomization every method does nothing. Colour
 * strings go through Color.parseColor, which throws IllegalArgumentException on text it cannot
 * parse, such as "#12345".
 */
package com.privador.android.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privador.android.sdk.customization.ButtonResourceCustomization;
import com.privador.android.sdk.customization.LabelResourceCustomization;
import com.privador.android.sdk.customization.TextBoxResourceCustomization;

import java.lang.reflect.Field;
import java.util.Map;

import org.garmeza.threeds.core.ui.ButtonCustomization;
import org.garmeza.threeds.core.ui.ButtonType;
import org.garmeza.threeds.core.ui.LabelCustomization;
import org.garmeza.threeds.core.ui.TextBoxCustomization;
import org.garmeza.threeds.core.ui.ToolbarCustomization;
import org.garmeza.threeds.core.ui.UiCustomization;

final class CustomizationApplier {
    private static final String tag = CustomizationApplier.class.getSimpleName();
    private final Logger logger = new Logger(CustomizationApplier.class);

    private Context context;
    /**
     * Kept only for per-type button lookups; the other parts are cached in the fields below.
     */
    private UiCustomization uiCustomization;
    private LabelCustomization labelCustomization;
    private TextBoxCustomization textBoxCustomization;
    private ToolbarCustomization toolbarCustomization;
    /**
     * Style resource id for applyTheme; null leaves the activity theme alone.
     */
    private Integer theme;

    CustomizationApplier(Context context, UiCustomization uiCustomization) {
        this.context = context;
        if (uiCustomization != null) {
            this.uiCustomization = uiCustomization;
            labelCustomization = uiCustomization.getLabelCustomization();
            textBoxCustomization = uiCustomization.getTextBoxCustomization();
            toolbarCustomization = uiCustomization.getToolbarCustomization();
            theme = uiCustomization.getTheme();
        }
    }

    /**
     * Context.getDrawable exists from Lollipop (API 21) on, so older devices use the Resources
     * variant; both throw Resources.NotFoundException for an unknown id.
     */
    private Drawable loadDrawable(int resourceId) {
        Drawable drawable;

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getResources().getDrawable(resourceId);
        } else {
            drawable = context.getDrawable(resourceId);
        }

        return drawable;
    }

    /**
     * Replaces the transparent fill set by the caller; for example, "#FF0000" gives an opaque red
     * fill.
     */
    private void applyBackgroundColor(String backgroundColor, GradientDrawable drawable) {
        drawable.setColor(Color.parseColor(backgroundColor));
    }

    // System fonts are looked up in Typeface's hidden font map; any other name is treated as an asset path.
    @SuppressWarnings("unchecked")
    private void applyFont(String fontName, TextView textView) {
        try {
            Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);

            // sSystemFontMap is static, so the Typeface passed to get is ignored; a name found
            // among its keys is created by family name.
            Field field = Typeface.class.getDeclaredField("sSystemFontMap");
            field.setAccessible(true);
            Map<String, Typeface> map = (Map<String, Typeface>) (field.get(typeface));

            if (map != null && map.keySet().contains(fontName)) {
                textView.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
            } else {
                applyFontFromAssets(fontName, textView);
            }
        } catch (NoSuchFieldException nsfe) {
            // A missing field is logged before falling back, while other failures, such as refused
            // access, fall back silently.
            logger.error("Looks like android implementation was changed", nsfe);
            applyFontFromAssets(fontName, textView);
        } catch (Exception ex) {
            applyFontFromAssets(fontName, textView);
        }
    }

    /**
     * fontName is a path inside the app's assets, for example "fonts/Title.ttf"; a missing or
     * unreadable file is logged and the view keeps its current typeface.
     */
    private void applyFontFromAssets(String fontName, TextView textView) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontName);

            if (typeface != null) {
                textView.setTypeface(typeface);
            }
        } catch (Exception ex) {
            logger.error("Invalid path to font in assets was given", ex);
        }
    }

    /**
     * textColor must be in a form Color.parseColor accepts, for example "#RRGGBB" or "#AARRGGBB".
     */
    private void applyTextColor(String textColor, TextView textView) {
        textView.setTextColor(Color.parseColor(textColor));
    }

    /**
     * Background precedence: a non-zero resource id on a ButtonResourceCustomization wins.
     * Otherwise a rectangle is drawn when a colour or a corner radius is set; otherwise the button
     * keeps its background. Font, text colour and size are applied independently afterwards.
     */
    void customizeButton(Button button, ButtonType buttonType) {
        if (uiCustomization == null) {
            return;
        }

        ButtonCustomization buttonCustomization = this.uiCustomization.getButtonCustomization(buttonType);

        if (buttonCustomization != null) {
            Drawable background;

            if (buttonCustomization instanceof ButtonResourceCustomization &&
                    ((ButtonResourceCustomization) buttonCustomization).getBackgroundResourceId() != 0) {
                ButtonResourceCustomization resBasedCustomization =
                        (ButtonResourceCustomization) buttonCustomization;
                background = loadDrawable(resBasedCustomization.getBackgroundResourceId());
                button.setBackground(background);
            } else if (buttonCustomization.getCornerRadius() != 0 ||
                    buttonCustomization.getBackgroundColor() != null) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                background = gradientDrawable;
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                // Starts transparent so a radius-only customization rounds the corners without
                // filling the button; radius 8 with "#0000FF" yields a blue rectangle with 8-pixel
                // corners.
                gradientDrawable.setColor(Color.TRANSPARENT);

                if (buttonCustomization.getBackgroundColor() != null) {
                    applyBackgroundColor(buttonCustomization.getBackgroundColor(), gradientDrawable);
                }

                if (buttonCustomization.getCornerRadius() != 0) {
                    // GradientDrawable takes the radius in pixels.
                    gradientDrawable.setCornerRadius(buttonCustomization.getCornerRadius());
                }

                button.setBackground(background);
            }

            if (buttonCustomization.getTextFontName() != null) {
                applyFont(buttonCustomization.getTextFontName(), button);
            }

            if (buttonCustomization.getTextColor() != null) {
                applyTextColor(buttonCustomization.getTextColor(), button);
            }

            if (buttonCustomization.getTextFontSize() != 0) {
                // setTextSize(float) reads the value in scaled pixels, so 16 means 16sp.
                button.setTextSize(buttonCustomization.getTextFontSize());
            }
        }
    }

    /**
     * Font size, colour and font are applied first, so the early return below still leaves them in
     * effect. The background then comes from a non-zero resource id, or from a bordered rectangle
     * when radius, border width or border colour is set.
     */
    void customizeEditText(EditText editText) {
        if (textBoxCustomization != null) {
            Drawable drawable;

            if (textBoxCustomization.getTextFontSize() != 0) {
                editText.setTextSize(textBoxCustomization.getTextFontSize());
            }

            if (textBoxCustomization.getTextColor() != null) {
                applyTextColor(textBoxCustomization.getTextColor(), editText);
            }

            if (textBoxCustomization.getTextFontName() != null) {
                applyFont(textBoxCustomization.getTextFontName(), editText);
            }

            if (textBoxCustomization instanceof TextBoxResourceCustomization &&
                    ((TextBoxResourceCustomization) textBoxCustomization).getBackgroundResourceId() != 0) {
                drawable = loadDrawable(((TextBoxResourceCustomization) textBoxCustomization).getBackgroundResourceId());
            } else {
                if (textBoxCustomization.getCornerRadius() == 0 && textBoxCustomization.getBorderWidth() == 0 &&
                        textBoxCustomization.getBorderColor() == null) {
                    // With no radius, border width or border colour, the existing background is
                    // kept.
                    return;
                }

                GradientDrawable gradientDrawable = new GradientDrawable();
                drawable = gradientDrawable;
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(Color.TRANSPARENT);
                // A border width without a colour draws in black; width 2 with no colour gives a
                // 2-pixel black stroke.
                String borderColor = (textBoxCustomization.getBorderColor() != null) ? textBoxCustomization.getBorderColor() : "#000000";
                gradientDrawable.setStroke(textBoxCustomization.getBorderWidth(), Color.parseColor(borderColor));

                if (textBoxCustomization.getCornerRadius() != 0) {
                    gradientDrawable.setCornerRadius(textBoxCustomization.getCornerRadius());
                }
            }

            editText.setBackground(drawable);
        }
    }

    /**
     * Styles the tagged header with the heading font, colour and size, while customizeText uses
     * the body values of the same LabelCustomization; both share the resource background.
     */
    void customizeLabel(TextView textView) {
        if (labelCustomization != null) {
            if (labelCustomization.getHeadingTextFontName() != null) {
                applyFont(labelCustomization.getHeadingTextFontName(), textView);
            }

            if (labelCustomization.getHeadingTextColor() != null) {
                applyTextColor(labelCustomization.getHeadingTextColor(), textView);
            }

            if (labelCustomization.getHeadingTextFontSize() != 0) {
                textView.setTextSize(labelCustomization.getHeadingTextFontSize());
            }

            if (labelCustomization instanceof LabelResourceCustomization &&
                    ((LabelResourceCustomization) labelCustomization).getBackgroundResourceId() != 0) {
                textView.setBackground(loadDrawable(((LabelResourceCustomization) labelCustomization).getBackgroundResourceId()));
            }
        }
    }

    /**
     * applyStyle with force true overrides attributes already in the activity theme; only views
     * inflated afterwards see the change, so call it before inflating the layout.
     */
    void applyTheme(AppCompatActivity activity) {
        if (theme != null) {
            Resources.Theme appTheme = activity.getTheme();
            appTheme.applyStyle(theme, true);
        }
    }

    /**
     * Only the title view gets text colour, font and size, while the cancel button receives just
     * its text; a background colour needs the activity's support action bar.
     */
    void customizeToolbar(ChallengeFlowActivity activity) {
        if (toolbarCustomization != null) {
            TextView titleView = activity.getTitleView();
            Button cancelButton = activity.cancelButton;

            if (toolbarCustomization.getBackgroundColor() != null) {
                activity.getSupportActionBar().setBackgroundDrawable(
                        new ColorDrawable(Color.parseColor(toolbarCustomization.getBackgroundColor())));
            }

            if (toolbarCustomization.getHeaderText() != null) {
                titleView.setText(toolbarCustomization.getHeaderText());
            }

            if (toolbarCustomization.getButtonText() != null) {
                cancelButton.setText(toolbarCustomization.getButtonText());
            }

            if (toolbarCustomization.getTextColor() != null) {
                applyTextColor(toolbarCustomization.getTextColor(), titleView);
            }

            if (toolbarCustomization.getTextFontName() != null) {
                applyFont(toolbarCustomization.getTextFontName(), titleView);
            }

            if (toolbarCustomization.getTextFontSize() != 0) {
                titleView.setTextSize(toolbarCustomization.getTextFontSize());
            }
        }
    }

    /**
     * Body-text counterpart of customizeLabel, used for every registered TextView without the
     * header tag.
     */
    void customizeText(TextView textView) {
        if (labelCustomization != null) {
            if (labelCustomization.getTextFontName() != null) {
                applyFont(labelCustomization.getTextFontName(), textView);
            }

            if (labelCustomization.getTextColor() != null) {
                applyTextColor(labelCustomization.getTextColor(), textView);
            }

            if (labelCustomization.getTextFontSize() != 0) {
                textView.setTextSize(labelCustomization.getTextFontSize());
            }

            if (labelCustomization instanceof LabelResourceCustomization &&
                    ((LabelResourceCustomization) labelCustomization).getBackgroundResourceId() != 0) {
                textView.setBackground(loadDrawable(((LabelResourceCustomization) labelCustomization).getBackgroundResourceId()));
            }
        }
    }
}
