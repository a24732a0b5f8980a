package com.yc.pedometer.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;


import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a profile photo from the URL a sign-in provider or the profile gave. Blocking.
 */
public class GetHeadPortrait {
    private final String url;

    public GetHeadPortrait(String url, Context context) {
        this.url = url;
    }

    /** The decoded photo, or null when it cannot be fetched or decoded. */
    public Bitmap setHeadPortrait() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and each read give up after 15 s, so a host that does not answer cannot hold
            // the calling thread longer than that.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200 gives null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null when the bytes are not an image.
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException | RuntimeException e) {
            Log.i("GetHeadPortrait", String.valueOf(e));
            return null;
        } finally {
            if (connection != null) {
                // The connection is disconnected on every path, including the early returns.
                connection.disconnect();
            }
        }
    }
}
