/*
 * Renders a view into an ARGB_8888 bitmap, writes it as a PNG to a path the caller supplies, and
 * returns the bitmap. The two scrolling variants size the bitmap to the summed heights of the
 * container's children, so content beyond the visible area is drawn as well. getViewBitmap instead
 * captures the view through its drawing cache. Each method first makes sure the app's external
 * cache directory exists; the output path itself is used exactly as given.
 */
package com.yc.pedometer.bodyfat.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShoot {

    // 保存到sdcard
    public static Bitmap getScrollViewBitmap(NestedScrollView nestScrollView, String picpath) {
        // The File is turned into its path string by concatenation, and mkdirs runs only when that
        // directory does not exist yet.
        String SDCardRoot = MyApplication.getContext().getExternalCacheDir() + "";
        File file = new File(SDCardRoot);
        if (!file.exists()) {
            file.mkdirs();
        }
        /*生成长图*/
        //获取scrollview实际高度
        int h = 0;
        // The height is the sum of the children's heights rather than the view's own height, so
        // the full scrolled content fits. For example, one 3000 px child inside a 1200 px-high
        // view gives a 3000 px bitmap. Bitmap.createBitmap rejects a zero width or height, so the
        // view must be laid out and must have content.
        for (int i = 0; i < nestScrollView.getChildCount(); i++) {
            h += nestScrollView.getChildAt(i).getHeight();
        }
        /* 获取scrollview的快照 */
        Bitmap bitmap = Bitmap.createBitmap(nestScrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        nestScrollView.draw(canvas);

        // 将Bitmap转换成png图片 并存到picpath
        FileOutputStream fos = null;
        try {
            // If the file cannot be opened, the error is printed and the PNG step is skipped, but
            // the drawn bitmap is still returned.
            fos = new FileOutputStream(picpath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fos != null) {
            try {
                // PNG is lossless, so the quality value 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
            }
        }
        return bitmap;
    }

    // 保存到sdcard
    public static Bitmap getRecyclerviewBitmap(RecyclerView recyclerView, String picpath) {
        String SDCardRoot = MyApplication.getContext().getExternalCacheDir() + "";
        File file = new File(SDCardRoot);
        if (!file.exists()) {
            file.mkdirs();
        }
        /*生成长图*/
        //获取recyclerview子项的总高度
        int h = 0;
        // getChildCount counts only the children currently attached to the RecyclerView. Items
        // that were scrolled out and recycled add nothing to the height and are not drawn.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            h += recyclerView.getChildAt(i).getHeight();
        }
        /* 获取recyclerview的快照 */
        Bitmap bitmap = Bitmap.createBitmap(recyclerView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        recyclerView.draw(canvas);

        // 将Bitmap转换成png图片 并存到picpath
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(picpath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fos != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
            }
        }
        return bitmap;
    }

    /**
     * Returns a copy of the drawing-cache bitmap, so it stays usable after destroyDrawingCache.
     */
    public static Bitmap getViewBitmap(View view, String SavePath) {
        String SDCardRoot = MyApplication.getContext().getExternalCacheDir() + "";
        File file = new File(SDCardRoot);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The drawing cache has to be enabled and built before getDrawingCache is called. That
        // call may return null, in which case nothing is written and null is returned.
        view.setDrawingCacheEnabled(true);
        //启用DrawingCache并创建位图
        view.buildDrawingCache();
        Bitmap cache = view.getDrawingCache();
        Bitmap bitmap = cache == null ? null : cache.copy(Bitmap.Config.ARGB_8888, false);
        if (bitmap != null) {
            try {
                FileOutputStream fos = new FileOutputStream(SavePath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);//png类型
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        view.destroyDrawingCache();
        return bitmap;
    }
}
