/*
 * Creates a fresh AttributeLoader bound to the given context on each call.
 */
package com.privador.android.sdk;

import android.content.Context;

final class AttributeLoaderFactory {

    public static AttributeLoader create(Context context) {
        return new AttributeLoader(context);
    }
}
