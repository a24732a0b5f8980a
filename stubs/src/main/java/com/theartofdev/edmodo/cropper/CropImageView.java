// Small working replacement for Android-Image-Cropper's CropImageView: shows the image under a crop window that is dragged to move and by a corner to resize.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    /**
     * Only OFF and ON exist here; the library also has ON_TOUCH, its default, which shows the
     * lines only while the window is touched.
     */
    public enum Guidelines { OFF, ON }

    /**
     * The library's NONE, SAMPLING and RESIZE_FIT options are missing, so only these two can be
     * requested.
     */
    public enum RequestSizeOptions { RESIZE_INSIDE, RESIZE_EXACT }

    private final Paint border = new Paint(), shade = new Paint(), lines = new Paint();
    private final RectF image = new RectF(), crop = new RectF();
    private final float touchRadius;
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.OFF;
    private float aspect; // width / height, 0 = free
    private int minWidth, minHeight; // in image pixels
    private float scale = 1f, lastX, lastY;
    private int corner = -1; // 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, 4 move

    public CropImageView(Context context) {
        super(context);
        float dp = getResources().getDisplayMetrics().density;
        touchRadius = 24 * dp;
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(2 * dp);
        lines.setColor(0xAAFFFFFF);
        lines.setStrokeWidth(dp);
        shade.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** Fixes the window's width:height; 0 for either frees it. */
    public void setAspectRatio(int aspectX, int aspectY) {
        aspect = aspectX > 0 && aspectY > 0 ? aspectX / (float) aspectY : 0f;
    }

    public void setMinCropResultSize(int minWidth, int minHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (bitmap == null || w == 0 || h == 0) return;
        scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        float iw = bitmap.getWidth() * scale, ih = bitmap.getHeight() * scale;
        image.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
        // start with the largest window of the ratio, 90 % of the image, centred
        float cw = iw * 0.9f, ch = ih * 0.9f;
        if (aspect > 0) {
            if (cw / ch > aspect) cw = ch * aspect; else ch = cw / aspect;
        }
        crop.set(image.centerX() - cw / 2, image.centerY() - ch / 2, image.centerX() + cw / 2, image.centerY() + ch / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, null, image, null);
        canvas.drawRect(image.left, image.top, image.right, crop.top, shade);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, shade);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, shade);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, shade);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = crop.left + crop.width() * i / 3, y = crop.top + crop.height() * i / 3;
                canvas.drawLine(x, crop.top, x, crop.bottom, lines);
                canvas.drawLine(crop.left, y, crop.right, y, lines);
            }
        }
        canvas.drawRect(crop, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                corner = -1;
                // Only the four corners and the inside are hit-tested; the library also lets each
                // edge be dragged on its own.
                float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.left, crop.bottom}, {crop.right, crop.bottom}};
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= touchRadius) corner = i;
                }
                if (corner < 0 && crop.contains(x, y)) corner = 4;
                break;
            case MotionEvent.ACTION_MOVE:
                if (corner == 4) move(x - lastX, y - lastY);
                else if (corner >= 0) resize(x, y);
                invalidate();
                break;
            default:
                corner = -1;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void move(float dx, float dy) {
        dx = Math.max(image.left - crop.left, Math.min(image.right - crop.right, dx));
        dy = Math.max(image.top - crop.top, Math.min(image.bottom - crop.bottom, dy));
        crop.offset(dx, dy);
    }

    /** Moves the touched corner to (x, y) within the image, keeping the opposite corner, the ratio and the minimum size. */
    private void resize(float x, float y) {
        boolean left = corner == 0 || corner == 2, top = corner == 0 || corner == 1;
        float fixedX = left ? crop.right : crop.left, fixedY = top ? crop.bottom : crop.top;
        float maxW = left ? fixedX - image.left : image.right - fixedX;
        float maxH = top ? fixedY - image.top : image.bottom - fixedY;
        float minW = Math.min(Math.max(minWidth * scale, touchRadius), maxW);
        float minH = Math.min(Math.max(minHeight * scale, touchRadius), maxH);
        float w = Math.max(minW, Math.min(maxW, Math.abs(x - fixedX)));
        float h = Math.max(minH, Math.min(maxH, Math.abs(y - fixedY)));
        if (aspect > 0) {
            w = Math.min(w, maxH * aspect);
            h = w / aspect;
        }
        crop.set(left ? fixedX - w : fixedX, top ? fixedY - h : fixedY, left ? fixedX : fixedX + w, top ? fixedY : fixedY + h);
    }

    /** The part of the image under the crop window, at the image's own resolution. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        int x = Math.max(0, Math.round((crop.left - image.left) / scale));
        int y = Math.max(0, Math.round((crop.top - image.top) / scale));
        int w = Math.max(1, Math.min(bitmap.getWidth() - x, Math.round(crop.width() / scale)));
        int h = Math.max(1, Math.min(bitmap.getHeight() - y, Math.round(crop.height() / scale)));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }
}
