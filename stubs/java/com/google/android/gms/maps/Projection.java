// Stand-in for Google Play services' map (com.google.android.gms:play-services-maps), which needs
// the Google Play services program on the device; written from the calls of the app and of
// android-maps-utils' clustering.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Between points on the earth and pixels of the map's view, for one camera: Web Mercator with
 * 256 px tiles (the world is 256 * 2^zoom px wide), the camera's target at the view's centre.
 */
public final class Projection {
    private final LatLng target;
    private final double zoom;
    private final int width;
    private final int height;

    Projection(LatLng target, double zoom, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        this.width = width;
        this.height = height;
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(at(0, height), at(width, 0)));
    }

    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(x(point.longitude, zoom) - x(target.longitude, zoom) + width / 2.0),
                (int) Math.round(y(point.latitude, zoom) - y(target.latitude, zoom) + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        return at(point.x, point.y);
    }

    /** The point under the view's pixel (x, y). */
    LatLng at(double x, double y) {
        return new LatLng(latitude(y(target.latitude, zoom) + y - height / 2.0, zoom),
                longitude(x(target.longitude, zoom) + x - width / 2.0, zoom));
    }

    static double x(double longitude, double zoom) {
        return (longitude + 180) / 360 * 256 * Math.pow(2, zoom);
    }

    static double y(double latitude, double zoom) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256 * Math.pow(2, zoom);
    }

    static double longitude(double x, double zoom) {
        return x / (256 * Math.pow(2, zoom)) * 360 - 180;
    }

    static double latitude(double y, double zoom) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / (256 * Math.pow(2, zoom))))));
    }
}
