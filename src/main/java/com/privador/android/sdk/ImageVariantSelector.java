/*
 * Builds a bitmap holder from a JSON object of image URLs. It tries "extraHigh", then "high", then
 * "medium" and keeps the first one that BackgroundTasks.loadBitmap returns as non-null. Loading
 * happens inside fromJson, before the selector is returned.
 */
package com.privador.android.sdk;

import android.graphics.Bitmap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.ExecutionException;

/**
 * Loads the first available image of "extraHigh", "high" and "medium", in that order.
 */
final class ImageVariantSelector {

    private static final String TAG = ImageVariantSelector.class.getSimpleName();
    private final Logger logger = new Logger(ImageVariantSelector.class);

    private Bitmap bitmap;

    /**
     * A non-object element returns null rather than an empty selector, so callers must check for
     * null.
     */
    static ImageVariantSelector fromJson(JsonElement json) {

        if (json.isJsonObject()) {
            ImageVariantSelector variants = new ImageVariantSelector();
            variants.loadImage(json.getAsJsonObject());
            return variants;
        }

        return null;
    }

    private void loadImage(JsonObject object) {

        String imageUrl;

        try {

            if (object.has("extraHigh") && object.get("extraHigh").isJsonPrimitive()) {
                imageUrl = object.get("extraHigh").getAsString();
                bitmap = BackgroundTasks.loadBitmap(imageUrl);
            }

            // Each later variant is tried only while bitmap is still null. A missing "extraHigh"
            // key, a non-primitive value, or a load that returned null all fall through to "high".
            if (bitmap == null && object.has("high") && object.get("high").isJsonPrimitive()) {
                imageUrl = object.get("high").getAsString();
                bitmap = BackgroundTasks.loadBitmap(imageUrl);
            }

            if (bitmap == null && object.has("medium") && object.get("medium").isJsonPrimitive()) {
                imageUrl = object.get("medium").getAsString();
                bitmap = BackgroundTasks.loadBitmap(imageUrl);
            }

        } catch (InterruptedException | ExecutionException e) {
            // A thrown interrupt or execution failure ends the chain at that variant. Later
            // variants are not tried, and getBitmap returns null because no earlier variant had
            // succeeded.
            logger.warning("Can't get image", e);
        }

    }

    Bitmap getBitmap() {
        return bitmap;
    }

    private ImageVariantSelector() {
    }
}
