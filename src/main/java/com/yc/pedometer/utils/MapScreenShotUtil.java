/*
 * Produces a shareable image from a map capture and a second view, for either AMap or GoogleMap.
 * Each screenshot overload receives the map bitmap asynchronously, turns view1 into a bitmap with
 * getViewChache, and passes both to splicing. splicing stacks the two bitmaps inside the caller's
 * RelativeLayout and, after a delay, renders that layout into one bitmap with getCutBitmap. Every
 * outcome, success or failure, goes to the single listener field, so
 * setOnMapScreenShotFinishListener must be called before screenshot.
 */
package com.yc.pedometer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.google.android.gms.maps.GoogleMap;
import com.yc.pedometer.log.LogUtils;

public class MapScreenShotUtil {

    private final String TAG = "MapScreenShotUtil";

    /**
     * Receives each result from both map paths and from splicing; the callbacks call it directly,
     * so it has to be set first.
     */
    private OnMapScreenShotFinishListener mOnMapScreenShotFinishListener;

    public void screenshot(final Context context, final AMap amap, final RelativeLayout splicing_parent_view, final View view1) {

        amap.getMapScreenShot(new AMap.OnMapScreenShotListener() {

            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                //暂不使用
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
                // Status 1 means AMap finished rendering the map; any other status is reported as
                // a failure together with the raw map bitmap.
                if (status == 1) {
                    Bitmap view1_bitmap = getViewChache(view1);
                    if (view1_bitmap != null) {
                        splicing(context, bitmap, splicing_parent_view, view1_bitmap);
                    } else {
                        LogUtils.i(TAG, "创建分享图片失败");
                        mOnMapScreenShotFinishListener.onMapScreenShotFinish(false, bitmap);
                    }
                } else {
                    LogUtils.i(TAG, "地图尚未渲染完成");
                    mOnMapScreenShotFinishListener.onMapScreenShotFinish(false, bitmap);
                }

            }
        });
    }

    public void screenshot(final Context context, final GoogleMap amap, final RelativeLayout splicing_parent_view, final View view1) {

        amap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                // The GoogleMap callback carries no status, and splicing reports a null bitmap as
                // a failure.
                Bitmap view1_bitmap = getViewChache(view1);
                if (view1_bitmap != null) {
                    splicing(context, bitmap, splicing_parent_view, view1_bitmap);
                } else {
                    LogUtils.i(TAG, "创建分享图片失败");
                    mOnMapScreenShotFinishListener.onMapScreenShotFinish(false, bitmap);
                }
            }
        });
    }

    /**
     * Clears the parent, then adds the map image filling it and the view image pinned to its
     * bottom edge, so view1 covers the lower part of the map.
     */
    protected void splicing(Context context, Bitmap bitmap, final RelativeLayout splicing_parent_view, Bitmap view1_bitmap) {
        if (bitmap != null) {
            splicing_parent_view.removeAllViews();
            ImageView img1 = getRelImageView(context);
            ImageView img2 = getRelImageView2(context);
            img1.setImageBitmap(bitmap);
            img2.setImageBitmap(view1_bitmap);
            splicing_parent_view.addView(img1);
            splicing_parent_view.addView(img2);
            // The 500 ms delay gives the new children time to be measured and laid out before
            // createResultsBitmap reads the parent's measured size.
            splicing_parent_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //截取图
                    Bitmap resultsBitmap = createResultsBitmap(splicing_parent_view);
                    mOnMapScreenShotFinishListener.onMapScreenShotFinish(true, resultsBitmap);
                    LogUtils.i(TAG, "截图拼接完成，回调到分享");
                }
            }, 500);
        } else {
            LogUtils.i(TAG, "创建分享图片失败");
            mOnMapScreenShotFinishListener.onMapScreenShotFinish(false, bitmap);
        }
    }


    /**
     * 最终保存的bitmap
     *
     * @param splicing_parent_view
     * @return最终保存的bitmap
     */
    private Bitmap createResultsBitmap(RelativeLayout splicing_parent_view) {
        // Passing null for viewLocation draws the whole layout at its measured size, with no crop.
        Bitmap bmp = getCutBitmap(splicing_parent_view, splicing_parent_view.getMeasuredWidth(), splicing_parent_view.getMeasuredHeight(), null);
        LogUtils.i(TAG, "把view创建成bitmap =" + bmp);
        //这里可以对bitmap进行想要的操作，改变颜色，分享等等
        return bmp;
    }


    /**
     * 获取View Cache
     *
     * @param v
     * @return
     */
    public Bitmap getViewChache(View v) {
        Bitmap bmp = null;
        try {
            // The cache is built and read into a new bitmap before destroyDrawingCache frees it.
            // Any Throwable leaves bmp null, which both screenshot callbacks report as a failure.
            v.buildDrawingCache();
            v.setDrawingCacheEnabled(true);
            bmp = Bitmap.createBitmap(v.getDrawingCache());
            v.destroyDrawingCache();
        } catch (Throwable e) {

        }
        return bmp;
    }

    /**
     * 创建ImageView
     *
     * @param context
     * @return
     */
    public static ImageView getRelImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // MATCH_PARENT in both directions makes the map image fill the parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    /**
     * 创建ImageView
     *
     * @param context
     * @return
     */
    public static ImageView getRelImageView2(Context context) {
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width follows the parent and height wraps the image; ALIGN_PARENT_BOTTOM keeps it at the
        // bottom, drawn over the map because it is added second.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }


    /**
     * 获取Bitmap指定大小View
     *
     * @param view
     * @return
     */
    public Bitmap getCutBitmap(View view, int width, int height, int[] viewLocation) {
        Bitmap cropbitmap = null;
        try {
            // ARGB_4444 uses 2 bytes per pixel, so 1080×1920 takes about 4.1 MB. Any exception,
            // such as a zero width or height, returns null.
            cropbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(cropbitmap);
            view.draw(canvas);
            if (viewLocation != null) {
                // When given, viewLocation is {x, y, width, height} of the crop within the drawn
                // bitmap.
                cropbitmap = Bitmap.createBitmap(cropbitmap, viewLocation[0], viewLocation[1], viewLocation[2], viewLocation[3], null, false);
            }
        } catch (Exception e) {
            cropbitmap = null;
        }
        LogUtils.d(TAG, "这里可以对bitmap进行想要的操作 =" + cropbitmap);
        return cropbitmap;
    }

    /**
     * 截图成功回调接口
     *
     */
    public interface OnMapScreenShotFinishListener {
        /**
         * isOk is true only from the delayed splice. On failure resultsBitmap is the raw map
         * bitmap, which may be null.
         */
        void onMapScreenShotFinish(boolean isOk, Bitmap resultsBitmap);
    }

    public void setOnMapScreenShotFinishListener(OnMapScreenShotFinishListener listener) {
        this.mOnMapScreenShotFinishListener = listener;
    }
}
