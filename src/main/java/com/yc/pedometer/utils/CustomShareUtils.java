package com.yc.pedometer.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a picture of a screen part (a scroll view whole, with its hidden rows) through the
 * system share sheet. The picture is written to the app's Pictures folder and handed out through
 * the app's FileProvider.
 */
public class CustomShareUtils {
    private static CustomShareUtils instance;
    private Activity activity;

    /**
     * Every call rebinds the activity, so the shared instance holds the last activity given until
     * the next call.
     */
    public static synchronized CustomShareUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new CustomShareUtils();
        }
        instance.activity = activity;
        return instance;
    }

    public void shareApk(View view) {
        Bitmap bitmap = capture(view);
        // The file name never changes, so each share overwrites the previous picture.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return;
        }
        // The authority has to match the app's declared FileProvider, case included, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** The view drawn on white; a scroll container is drawn at its content's full height. */
    private static Bitmap capture(View view) {
        int height = view.getHeight();
        // Only a container with one child whose class name contains "ScrollView" takes its child's
        // height, which includes rows scrolled out of view.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 1
                && view.getClass().getSimpleName().contains("ScrollView")) {
            height = Math.max(height, ((ViewGroup) view).getChildAt(0).getHeight());
        }
        // Each side is at least 1 because createBitmap refuses a zero width or height, as for a
        // view not laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
