package com.qd.beatxp.pedometer.onlinedial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Bitmap and file helpers of the watch face screens.
 */
public class Rgb {
    private static Rgb instance;

    public static synchronized Rgb getInstance() {
        if (instance == null) {
            instance = new Rgb();
        }
        return instance;
    }

    /** The whole content of a downloaded face file. */
    public byte[] readBinToByte(Context context, String path) throws IOException {
        // Reads the whole file into memory. IOException when it cannot be read.
        return Files.readAllBytes(new File(path).toPath());
    }

    /** The bitmap masked to the circle inscribed in it (round watches); outside is transparent. */
    public Bitmap roundedCornerBitmap(Bitmap bitmap) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The radius is half the shorter side: a 240x200 bitmap gets radius 100, centred at
        // 120,100.
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f, paint);
        // SRC_IN keeps the bitmap's pixels only where the circle was drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /** The bitmap scaled by sx and sy (null stays null). */
    public Bitmap zoomBitmap(Bitmap bitmap, float sx, float sy) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        // Filtered scaling: sx 0.5 on a 480 px width gives 240.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
