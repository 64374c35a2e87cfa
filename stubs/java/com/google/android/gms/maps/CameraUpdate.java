// Stand-in for Google Play services' map (com.google.android.gms:play-services-maps), which needs
// the Google Play services program on the device; written from the calls of the app and of
// android-maps-utils' clustering.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move: to a target (zoom kept when NaN), or to fit a box inside the view less padding. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
