// Small working replacement for Android-Image-Cropper's CropImageActivity: the crop screen; saves the chosen part as a JPEG in the cache and returns its file Uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final int RESULT_ERROR = 204;
    private static final int MAX_SIDE = 2048;
    private CropImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        cropView = new CropImageView(this);
        cropView.setGuidelines(CropImageView.Guidelines.valueOf(in.hasExtra(CropImage.EXTRA_GUIDELINES)
                ? in.getStringExtra(CropImage.EXTRA_GUIDELINES) : CropImageView.Guidelines.OFF.name()));
        if (in.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false)) {
            cropView.setAspectRatio(in.getIntExtra(CropImage.EXTRA_ASPECT_X, 1), in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1));
        }
        cropView.setMinCropResultSize(in.getIntExtra(CropImage.EXTRA_MIN_W, 0), in.getIntExtra(CropImage.EXTRA_MIN_H, 0));
        Bitmap source = decode(in.getParcelableExtra(CropImage.EXTRA_SOURCE));
        if (source == null) {
            finishWith(RESULT_ERROR, null);
            return;
        }
        cropView.setImageBitmap(source);

        // Cancel and OK buttons under the image take the place of the library's action-bar menu,
        // so there are no rotate or flip actions.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this), done = new Button(this);
        cancel.setText(android.R.string.cancel);
        done.setText(android.R.string.ok);
        cancel.setOnClickListener(v -> finishWith(RESULT_CANCELED, null));
        done.setOnClickListener(v -> crop());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(done, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    /** Reads the image, sampled down so that no side is much above MAX_SIDE. */
    private Bitmap decode(Uri uri) {
        if (uri == null) return null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream is = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(is, null, o);
            }
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= MAX_SIDE) o.inSampleSize *= 2;
            try (InputStream is = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(is, null, o);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The crop, the scaling and the JPEG write all run on the main thread, where the library does
     * this work in a background task.
     */
    private void crop() {
        Bitmap bitmap = cropView.getCroppedImage();
        Intent in = getIntent();
        int reqW = in.getIntExtra(CropImage.EXTRA_REQ_W, 0), reqH = in.getIntExtra(CropImage.EXTRA_REQ_H, 0);
        if (bitmap != null && reqW > 0 && reqH > 0) {
            if (CropImageView.RequestSizeOptions.RESIZE_EXACT.name().equals(in.getStringExtra(CropImage.EXTRA_REQ_OPTION))) {
                bitmap = Bitmap.createScaledBitmap(bitmap, reqW, reqH, true);
            } else if (bitmap.getWidth() > reqW || bitmap.getHeight() > reqH) {
                float s = Math.min(reqW / (float) bitmap.getWidth(), reqH / (float) bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * s)),
                        Math.max(1, Math.round(bitmap.getHeight() * s)), true);
            }
        }
        try {
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            finishWith(RESULT_OK, Uri.fromFile(file));
        } catch (Exception e) {
            finishWith(RESULT_ERROR, null);
        }
    }

    private void finishWith(int resultCode, Uri uri) {
        Intent data = new Intent();
        if (uri != null) data.putExtra(CropImage.EXTRA_RESULT, uri);
        setResult(resultCode, data);
        finish();
    }
}
