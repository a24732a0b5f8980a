package com.qd.beatxp.pedometer.onlinedial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;

import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.utils.SPUtil;

import java.io.ByteArrayOutputStream;

/**
 * The custom watch face: the unzipped dial folder in use, the background and font colour the user
 * picked, and the face data sent to the watch.
 * A dial folder holds three PNGs at the watch's resolution: preview.png (the face as shipped),
 * background.png (its background) and element.png (time and date drawn white on transparent, tinted
 * with the chosen font colour over the background).
 * The face data is: dial type (1 byte), width and height (2 bytes each, big-endian), then every
 * pixel row by row as RGB565, big-endian.
 */
public class PicUtils {
    public static final String PREVIEW = "preview.png";
    public static final String BACKGROUND = "background.png";
    public static final String ELEMENT = "element.png";

    private static PicUtils instance;
    private String folderDial;
    private int pathStatus;// 1: folderDial is a folder on storage
    /**
     * A round dial ("2") until setDialType is called.
     */
    private String dialType = "2";// 1 square, 2 round, 3 rectangle
    private Bitmap background;// picked background, null for the dial's own
    private Integer fontColor;// picked font colour, null for the dial's own
    private byte[] customDialData;

    public static synchronized PicUtils getInstance() {
        if (instance == null) {
            instance = new PicUtils();
        }
        return instance;
    }

    /** True for a non-empty string of the digits 0-9 only. */
    public boolean isNumeric(String str) {
        // The whole string must be digits, so "-1", "1.0" and " 1" are not numeric.
        return !TextUtils.isEmpty(str) && str.matches("[0-9]+");
    }

    public void setFolderDial(String folderDial) {
        this.folderDial = folderDial;
    }

    public void setPathStatus(int pathStatus) {
        this.pathStatus = pathStatus;
    }

    public void setDialType(String dialType) {
        this.dialType = dialType;
    }

    /** The shipped preview of the dial unzipped at folder, or null when it has none. */
    public Bitmap getDefaultPreviewSDPath(String folder) {
        // decodeFile gives null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(folder + "/" + PREVIEW);
    }

    /** The shipped preview of the dial in use, or null while no dial folder is set. */
    public Bitmap getDialDefaultPreview(Context context) {
        if (pathStatus != 1 || TextUtils.isEmpty(folderDial)) {
            return null;
        }
        return getDefaultPreviewSDPath(folderDial);
    }

    public void resetDialBackgroundAndColor() {
        // The next draw uses the dial's own background and element colours again.
        background = null;
        fontColor = null;
    }

    /**
     * Keeps a new background (when given) and font colour (when changed), and draws the face with
     * them: the background, then the dial's elements. Null when the dial folder lacks a background.
     */
    public Bitmap changeDialBackgroundAndColor(Context context, Bitmap bg, boolean isFontColorChange, int color) {
        // A null bg keeps the background picked earlier, so a colour change alone keeps it.
        if (bg != null) {
            background = bg;
        }
        if (isFontColorChange) {
            fontColor = color;
        }
        Bitmap base = background != null ? background : BitmapFactory.decodeFile(folderDial + "/" + BACKGROUND);
        if (base == null) {
            return null;
        }
        // Drawn on a mutable ARGB_8888 copy: Canvas needs a mutable bitmap, and the kept
        // background stays clean for the next redraw.
        Bitmap face = base.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap element = BitmapFactory.decodeFile(folderDial + "/" + ELEMENT);
        if (element != null) {
            Paint paint = new Paint();
            if (fontColor != null) {
                // SRC_IN keeps the element's alpha and takes the paint colour, so white glyphs
                // become fontColor and transparent pixels stay transparent. Alpha is forced
                // opaque.
                paint.setColorFilter(new PorterDuffColorFilter(fontColor | 0xff000000, PorterDuff.Mode.SRC_IN));
            }
            // Drawn at 0,0 unscaled, so the element must match the background's size.
            new Canvas(face).drawBitmap(element, 0, 0, paint);
        }
        return face;
    }

    /**
     * Turns the face into the data the watch takes, scaled to the watch's resolution; false when
     * there is no face.
     */
    public boolean dealWithCustomDialData(Activity activity, Bitmap face) {
        // Cleared first, so a call that fails leaves no stale data for syncCustomDialData.
        customDialData = null;
        if (face == null) {
            return false;
        }
        int width = SPUtil.getInstance().getResolutionWidth();
        int height = SPUtil.getInstance().getResolutionHeight();
        // Scaled to the watch's resolution, e.g. a 480x480 crop becomes 240x240.
        if (face.getWidth() != width || face.getHeight() != height) {
            face = Bitmap.createScaledBitmap(face, width, height, true);
        }
        // A 5-byte header plus 2 bytes per pixel: 240x240 gives 115205 bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream(5 + width * height * 2);
        // A non-numeric dial type is written as 0. write(int) keeps only the low 8 bits.
        out.write(isNumeric(dialType) ? Integer.parseInt(dialType) : 0);
        // Big-endian: width 240 is written as 0x00, 0xF0.
        out.write(width >> 8);
        out.write(width);
        out.write(height >> 8);
        out.write(height);
        int[] pixels = new int[width * height];
        face.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int p : pixels) {
            // Red keeps its top 5 bits, green its top 6 and blue its top 5; alpha is dropped.
            // Example: 0xFFFF8040 gives 0xFC08.
            int rgb565 = ((p >> 8) & 0xf800) | ((p >> 5) & 0x07e0) | ((p >> 3) & 0x001f);
            out.write(rgb565 >> 8);
            out.write(rgb565);
        }
        customDialData = out.toByteArray();
        return true;
    }

    /** Sends the face data prepared last to the watch; false when none is prepared. */
    public boolean syncCustomDialData(Context context) {
        if (customDialData == null) {
            return false;
        }
        // The data stays after sending, so another call sends the same face again.
        WriteCommandToBLE.getInstance(context).sendOnlineDialData(customDialData);
        return true;
    }
}
