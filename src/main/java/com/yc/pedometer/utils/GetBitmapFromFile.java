package com.yc.pedometer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Decodes a picture file at a reduced size: the largest power-of-two reduction that still covers
 * the wanted width and height.
 */
public class GetBitmapFromFile {

    /** The decoded picture, or null when the file is missing or no picture. */
    public static Bitmap getBitmapFromFile(File file, int width, int height, Context context) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        // A 4000x3000 picture wanted at 900x700 halves while the result still covers it. 2000x1500
        // and 1000x750 pass, 500x375 does not, so the sample is 4. A wanted size of zero decodes
        // at full size.
        while (width > 0 && height > 0
                && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
