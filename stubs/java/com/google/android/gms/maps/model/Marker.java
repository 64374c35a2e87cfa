// Stand-in for Google Play services' map (com.google.android.gms:play-services-maps), which needs
// the Google Play services program on the device; written from the calls of the app and of
// android-maps-utils' clustering.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Collection;

/**
 * A marker on the stand-in's map, kept with its options (position, icon, title and snippet) and
 * whether its info window is shown (the info window itself is not drawn). The map's view draws
 * its icon with the icon's bottom centre at the position; remove() takes it off the map.
 */
public final class Marker {
    private final Collection<Marker> map;
    private final View view;
    private LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private final String snippet;
    private boolean infoWindowShown;

    /** Made by the stand-in's GoogleMap.addMarker: map is its markers, view the view drawing them. */
    public Marker(MarkerOptions options, Collection<Marker> map, View view) {
        this.map = map;
        this.view = view;
        this.position = options.position;
        this.icon = options.icon != null ? options.icon : BitmapDescriptorFactory.defaultMarker();
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        view.invalidate();
    }

    /** The icon's bitmap, for the stand-in's map view. */
    public Bitmap icon() {
        return icon.bitmap;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void remove() {
        map.remove(this);
        view.invalidate();
    }
}
