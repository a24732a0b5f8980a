// Stand-in for AMap 3D map SDK's AMap: keeps the overlays added to it and draws polylines as lines and markers as dots, fitted into its MapView.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        /** status 1: the map was drawn; 0: the view has no size yet and bitmap is null. */
        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final List<CircleOptions> circles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private LatLngBounds shownArea;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * Only stored in this stub, and nothing draws the own-position dot, unlike AMap, which shows
     * it on the map.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * Only an update's bounds are kept here, so a zoom-only update from zoomTo leaves the shown
     * area as it was, unlike AMap, which changes the zoom level.
     */
    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            shownArea = update.bounds;
        }
        view.invalidate();
    }

    /**
     * Jumps at once, like moveCamera, in this stub, unlike AMap, which animates the camera.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** The line is copied as it is now; later changes to the options do not change it. */
    public void addPolyline(PolylineOptions options) {
        PolylineOptions copy = new PolylineOptions().width(options.getWidth()).color(options.getColor());
        if (options.getColorValues() != null) {
            copy.colorValues(new ArrayList<>(options.getColorValues()));
        }
        for (LatLng point : options.getPoints()) {
            copy.add(point);
        }
        polylines.add(copy);
        view.invalidate();
    }

    /**
     * Returns nothing in this stub, unlike AMap, which returns the Marker it adds.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
    }

    /**
     * Circles are kept but never drawn, and the view is not redrawn, in this stub, unlike AMap,
     * which shows the circle and returns a Circle.
     */
    public void addCircle(CircleOptions options) {
        circles.add(options);
    }

    public void getMapScreenShot(OnMapScreenShotListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap shot = null;
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(shot));
            }
            listener.onMapScreenShot(shot);
            listener.onMapScreenShot(shot, shot == null ? 0 : 1);
        });
    }

    void clear() {
        polylines.clear();
        markers.clear();
        circles.clear();
    }

    /** Plain equirectangular projection of the camera's area (or of all overlay points) into the view, with a 10% margin. */
    void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(0xFFEEEBE3);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int count = 0;
        for (PolylineOptions line : polylines) {
            for (LatLng point : line.getPoints()) {
                builder.include(point);
                count++;
            }
        }
        for (MarkerOptions marker : markers) {
            builder.include(marker.getPosition());
            count++;
        }
        if (count == 0 && shownArea == null) {
            return;
        }
        LatLngBounds area = shownArea != null ? shownArea : builder.build();
        double cosLat = Math.cos(Math.toRadians((area.southwest.latitude + area.northeast.latitude) / 2));
        double spanX = Math.max((area.northeast.longitude - area.southwest.longitude) * cosLat, 1e-6);
        double spanY = Math.max(area.northeast.latitude - area.southwest.latitude, 1e-6);
        float margin = Math.min(width, height) * 0.1f;
        double scale = Math.min((width - 2 * margin) / spanX, (height - 2 * margin) / spanY);
        float offsetX = (float) (width - spanX * scale) / 2;
        float offsetY = (float) (height - spanY * scale) / 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (PolylineOptions line : polylines) {
            List<LatLng> points = line.getPoints();
            List<Integer> colors = line.getColorValues();
            paint.setStrokeWidth(line.getWidth());
            for (int i = 1; i < points.size(); i++) {
                paint.setColor(colors != null && i < colors.size() ? colors.get(i) : line.getColor());
                canvas.drawLine(x(points.get(i - 1), area, cosLat, scale, offsetX), y(points.get(i - 1), area, scale, offsetY),
                        x(points.get(i), area, cosLat, scale, offsetX), y(points.get(i), area, scale, offsetY), paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE53935);
        for (MarkerOptions marker : markers) {
            canvas.drawCircle(x(marker.getPosition(), area, cosLat, scale, offsetX), y(marker.getPosition(), area, scale, offsetY), 12, paint);
        }
    }

    private static float x(LatLng point, LatLngBounds area, double cosLat, double scale, float offsetX) {
        return (float) ((point.longitude - area.southwest.longitude) * cosLat * scale) + offsetX;
    }

    private static float y(LatLng point, LatLngBounds area, double scale, float offsetY) {
        return (float) ((area.northeast.latitude - point.latitude) * scale) + offsetY;
    }
}
