/*
 * Downloads an image URL on a background thread and decodes it into a Bitmap, which is both the
 * task result and stored in the bitmap field. A failed request, undecodable data or any exception
 * leaves the result null.
 */
package com.privador.android.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

final class BitmapLoadTask
        extends AsyncTask<Void, Void, Bitmap> {

    final String url;
    Bitmap bitmap;
    private final Logger log = new Logger(BackgroundTasks.class);

    BitmapLoadTask(String url) {
        this.url = url;
    }

    @Override
    protected Bitmap doInBackground(Void... requests) {
        try {
            NetworkClient client = new NetworkClient();
            NetworkClient.Response response = client.get(this.url);
            if (response.success) {
                // BitmapFactory returns null for bytes it cannot decode, so a successful response
                // can still yield no bitmap.
                bitmap = BitmapFactory.decodeByteArray(response.body, 0, response.body.length);
            }
        } catch (Exception e) {
            log.warning("Request failed: ", e);
        }

        return bitmap;
    }
}
