// Stand-in for Google Play services' map (com.google.android.gms:play-services-maps), which needs
// the Google Play services program on the device; written from the calls of the app and of
// android-maps-utils' clustering.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's map, on the map fragment's view. It keeps the camera (target and zoom) and the
 * markers, and the view draws each marker's icon at its place on a plain background: no tiles, no
 * style, no animation. A camera update moves the camera at once, the zoom held between the minimum
 * zoom and 21 and the target inside the target bounds; move-started (the app's move:
 * REASON_DEVELOPER_ANIMATION), move and idle are then told on the main thread. A drag on the view
 * pans the camera (move-started with REASON_GESTURE, move, and idle when the finger lifts); a tap
 * on a marker's icon is a marker click, elsewhere a map click.
 */
public class GoogleMap {
    private static final float MAX_ZOOM = 21;

    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);
    private float minZoom;
    private LatLngBounds targetBounds;
    private MapStyleOptions style;
    private OnCameraIdleListener idleListener;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraMoveListener moveListener;
    private OnCameraMoveCanceledListener moveCanceledListener; // moves here are at once: none is cancelled
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera.target, camera.zoom, view.getWidth(), view.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
    }

    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        targetBounds = bounds;
    }

    /** The style is kept (the stand-in draws no style). */
    public boolean setMapStyle(MapStyleOptions style) {
        // Always true here, unlike Google Maps, which returns false when the style cannot be
        // parsed.
        this.style = style;
        return true;
    }

    public void moveCamera(CameraUpdate update) {
        move(update);
    }

    public void animateCamera(CameraUpdate update) {
        // Moves at once, the same as moveCamera, unlike Google Maps, which animates the camera.
        move(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    public void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) {
        moveCanceledListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    private void move(CameraUpdate update) {
        LatLng target = update.target;
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
        // No check that the view is laid out, unlike Google Maps, which throws
        // IllegalStateException for a bounds update on a map of size 0.
        if (update.bounds != null) {
            // The zoom at which the box fills the view less the padding, the box's centre at the view's.
            LatLng sw = update.bounds.southwest;
            LatLng ne = update.bounds.northeast;
            double across = Projection.x(ne.longitude, 0) - Projection.x(sw.longitude, 0);
            double down = Projection.y(sw.latitude, 0) - Projection.y(ne.latitude, 0);
            zoom = (float) (Math.log(Math.min((view.getWidth() - 2 * update.padding) / across,
                    (view.getHeight() - 2 * update.padding) / down)) / Math.log(2));
            target = new LatLng(Projection.latitude((Projection.y(sw.latitude, 0) + Projection.y(ne.latitude, 0)) / 2, 0),
                    (sw.longitude + ne.longitude) / 2);
        }
        place(target, zoom);
        main.post(new Runnable() {
            @Override
            public void run() {
                moveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
                moved();
                idle();
            }
        });
    }

    private void place(LatLng target, float zoom) {
        if (targetBounds != null) {
            target = new LatLng(
                    Math.max(targetBounds.southwest.latitude, Math.min(targetBounds.northeast.latitude, target.latitude)),
                    Math.max(targetBounds.southwest.longitude, Math.min(targetBounds.northeast.longitude, target.longitude)));
        }
        camera = new CameraPosition(target, Math.max(minZoom, Math.min(MAX_ZOOM, zoom)));
        view.invalidate();
    }

    private void moveStarted(int reason) {
        if (moveStartedListener != null) {
            moveStartedListener.onCameraMoveStarted(reason);
        }
    }

    private void moved() {
        if (moveListener != null) {
            moveListener.onCameraMove();
        }
    }

    // ---- from the map's view

    void dragStarted() {
        moveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
    }

    /** The finger moved by (dx, dy): the point under it stays under it. */
    void dragged(float dx, float dy) {
        place(getProjection().at(view.getWidth() / 2.0 - dx, view.getHeight() / 2.0 - dy), camera.zoom);
        moved();
    }

    void idle() {
        if (idleListener != null) {
            idleListener.onCameraIdle();
        }
    }

    /** A tap at (x, y): on the topmost marker icon there, else on the map. */
    void tapped(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Point at = projection.toScreenLocation(markers.get(i).getPosition());
            Bitmap icon = markers.get(i).icon();
            if (Math.abs(x - at.x) <= icon.getWidth() / 2f && y <= at.y && y >= at.y - icon.getHeight()) {
                if (markerClickListener != null) {
                    // Its return value is ignored, unlike Google Maps, where false also centres
                    // the camera on the marker and opens its info window.
                    markerClickListener.onMarkerClick(markers.get(i));
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    void draw(Canvas canvas) {
        Projection projection = getProjection();
        for (Marker marker : markers) {
            Point at = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.icon();
            canvas.drawBitmap(icon, at.x - icon.getWidth() / 2f, at.y - icon.getHeight(), null);
        }
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Implemented by android-maps-utils' marker manager; the stand-in's map shows no info windows. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** Implemented by android-maps-utils' marker manager; markers here are not dragged. */
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    /** Implemented by android-maps-utils' marker manager; the stand-in's map shows no info windows. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
