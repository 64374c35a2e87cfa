// Stand-in for Google Play services' map (com.google.android.gms:play-services-maps), which needs
// the Google Play services program on the device; written from the calls of the app and of
// android-maps-utils' clustering.
package com.google.android.gms.maps;

/** Told the map once the map fragment's view is laid out. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
