// Stand-in for Google Play services' map (com.google.android.gms:play-services-maps), which needs
// the Google Play services program on the device; written from the calls of the app and of
// android-maps-utils' clustering.
package com.google.android.gms.maps.model;

/** Where the camera looks (the point at the view's centre) and at what zoom. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    /**
     * No tilt or bearing, unlike Google Maps.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
